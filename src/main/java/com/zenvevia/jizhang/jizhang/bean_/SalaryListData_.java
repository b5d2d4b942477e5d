/*
 * Holds a response with an integer code and one SalaryList_ payload, read and written through
 * plain getters and setters.
 */
package com.zenvevia.jizhang.jizhang.bean_;

public class SalaryListData_ {
    private int code;
    private SalaryList_ data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public SalaryList_ getData() {
        return data;
    }

    public void setData(SalaryList_ data) {
        this.data = data;
    }
}
