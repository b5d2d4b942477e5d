/*
 * Holds a result code, a message and an integer state with no payload; an unset code or state
 * reads as 0.
 */
package com.zenvevia.jizhang.jizhang.bean_;

public class Result_ {
    private int code;
    private String msg;
    private int state;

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

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
