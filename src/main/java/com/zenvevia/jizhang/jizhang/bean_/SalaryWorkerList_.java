package com.zenvevia.jizhang.jizhang.bean_;

import java.util.List;

public class SalaryWorkerList_ {
    private int code;
    private List<SalaryWorker_> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<SalaryWorker_> getData() {
        return data;
    }

    public void setData(List<SalaryWorker_> data) {
        this.data = data;
    }

    public static class SalaryWorker_ {
        private String userId;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
