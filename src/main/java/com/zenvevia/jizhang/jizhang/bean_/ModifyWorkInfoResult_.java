/*
 * Holds an int code and a msg. Only code has a setter; msg can be read but has no setter in this
 * class.
 */
package com.zenvevia.jizhang.jizhang.bean_;

public class ModifyWorkInfoResult_ {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }
}
