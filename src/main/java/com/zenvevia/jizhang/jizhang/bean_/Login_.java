/*
 * Reply to a login: an int code, a msg text and a LoginData_ object. code reads 0 and the others
 * are null until set.
 */
package com.zenvevia.jizhang.jizhang.bean_;

public class Login_ {
    private int code;
    private String msg;
    private LoginData_ data;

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

    public LoginData_ getData() {
        return data;
    }

    public void setData(LoginData_ data) {
        this.data = data;
    }
}
