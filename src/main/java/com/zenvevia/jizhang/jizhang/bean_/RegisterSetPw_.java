/*
 * Pairs an integer result code with a LoginData_ payload, both read and written through plain
 * get/set pairs.
 */
package com.zenvevia.jizhang.jizhang.bean_;

public class RegisterSetPw_ {
    private int code;
    private LoginData_ data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public LoginData_ getData() {
        return data;
    }

    public void setData(LoginData_ data) {
        this.data = data;
    }
}
