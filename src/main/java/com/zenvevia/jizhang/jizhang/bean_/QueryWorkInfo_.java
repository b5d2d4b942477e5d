/*
 * Holds a result code, a message and a single WorkerInfo_ as data, the one-item counterpart of the
 * worker list in Roster_.
 */
package com.zenvevia.jizhang.jizhang.bean_;

public class QueryWorkInfo_ {
    private int code;
    private String msg;
    private WorkerInfo_ data;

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

    public WorkerInfo_ getData() {
        return data;
    }

    public void setData(WorkerInfo_ data) {
        this.data = data;
    }
}
