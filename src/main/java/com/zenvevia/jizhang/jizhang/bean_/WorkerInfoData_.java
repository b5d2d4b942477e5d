/*
 * Holds a response with an integer code and one WorkerInfo_ payload, set and read through plain
 * getters and setters.
 */
package com.zenvevia.jizhang.jizhang.bean_;

public class WorkerInfoData_ {
    private int code;
    private WorkerInfo_ data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public WorkerInfo_ getData() {
        return data;
    }

    public void setData(WorkerInfo_ data) {
        this.data = data;
    }
}
