/*
 * Holds a result code, a message and a payload that wraps a list of WorkerInfo_ entries. The list
 * is kept and returned by reference, so callers that change it change this object, and it stays
 * null until set.
 */
package com.zenvevia.jizhang.jizhang.bean_;

import java.util.List;

public class Roster_ {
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
        private List<WorkerInfo_> list;

        public List<WorkerInfo_> getList() {
            return list;
        }

        public void setList(List<WorkerInfo_> list) {
            this.list = list;
        }
    }
}
