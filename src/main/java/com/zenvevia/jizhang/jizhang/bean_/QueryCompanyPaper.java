/*
 * Holds a result code, a message and a payload that wraps a list of Bill_ entries. Reading the
 * bills takes two steps, getData then getBillList, and either step yields null if that level was
 * never set.
 */
package com.zenvevia.jizhang.jizhang.bean_;

import java.util.List;

public class QueryCompanyPaper {
    private int code;
    private String msg;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<Bill_> billList;

        public List<Bill_> getBillList() {
            return billList;
        }

        public void setBillList(List<Bill_> billList) {
            this.billList = billList;
        }
    }
}
