/*
 * Reply to creating a company: an int code and a msg text, plus data whose only field is the
 * resulting CompanyDetailInfo_. code reads 0 until set, while msg and data stay null.
 */
package com.zenvevia.jizhang.jizhang.bean_;

public class CreateCompany_ {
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
     * Static nested holder; readers go through getData().getEnterpriseInfo(), and either step can
     * be null.
     */
    public static class DataBean {
        private CompanyDetailInfo_ enterpriseInfo;

        public CompanyDetailInfo_ getEnterpriseInfo() {
            return enterpriseInfo;
        }

        public void setEnterpriseInfo(CompanyDetailInfo_ enterpriseInfo) {
            this.enterpriseInfo = enterpriseInfo;
        }
    }
}
