/*
 * Holds an integer result code and a list of CompanyDetailInfo_ entries as its data; the list is
 * stored and returned by reference and is null until set.
 */
package com.zenvevia.jizhang.jizhang.bean_;

import java.util.List;

public class QueryCompanyInfo_ {
    private int code;
    private List<CompanyDetailInfo_> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<CompanyDetailInfo_> getData() {
        return data;
    }

    public void setData(List<CompanyDetailInfo_> data) {
        this.data = data;
    }
}
