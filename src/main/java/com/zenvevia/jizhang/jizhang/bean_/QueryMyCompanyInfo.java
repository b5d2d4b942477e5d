/*
 * Holds a result code, a message and one CompanyDetailInfo_ as data, the single-item form of the
 * list that QueryCompanyInfo_ carries.
 */
package com.zenvevia.jizhang.jizhang.bean_;

public class QueryMyCompanyInfo {
    private int code;
    private String msg;
    private CompanyDetailInfo_ data;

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

    public CompanyDetailInfo_ getData() {
        return data;
    }

    public void setData(CompanyDetailInfo_ data) {
        this.data = data;
    }
}
