/*
 * Reply wrapper: an int code, a msg and data with two Strings, batch and status. code reads 0 and
 * the rest stay null until set.
 */
package com.zenvevia.jizhang.jizhang.bean_;

public class MakeSalaryResult_ {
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

    /**
     * Static nested holder; batch is a String, and PostDesalary_ also has a String field named
     * batch.
     */
    public static class DataBean {
        private String batch;
        private String status;

        public String getBatch() {
            return batch;
        }

        public void setBatch(String batch) {
            this.batch = batch;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
