/*
 * Holds a response code and a list of DataBean entries, each carrying a single workFlowId string.
 * The list stays null until setData is called, so readers must check it before iterating.
 */
package com.zenvevia.jizhang.jizhang.bean_;

import java.util.List;

public class VoucherData_ {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String workFlowId;

        public String getWorkFlowId() {
            return workFlowId;
        }

        public void setWorkFlowId(String workFlowId) {
            this.workFlowId = workFlowId;
        }
    }
}
