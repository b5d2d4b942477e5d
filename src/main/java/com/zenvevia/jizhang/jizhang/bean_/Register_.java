/*
 * Holds a result code, a message and a User_ as data; the fields are independent and are set
 * without any checks.
 */
package com.zenvevia.jizhang.jizhang.bean_;

public class Register_ {
    private int code;
    private String msg;
    private User_ data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public User_ getData() {
        return data;
    }

    public void setData(User_ data) {
        this.data = data;
    }
}
