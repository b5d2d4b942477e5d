/*
 * Holds a result code and a list of industry entries, each a pair of a code string and a name
 * string. The list sits directly in data rather than inside a wrapper object, so getData gives the
 * entries in one step.
 */
package com.zenvevia.jizhang.jizhang.bean_;

import java.util.List;

public class QueryIndustryNature_ {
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
        private String industryCode;
        private String industryName;

        public String getIndustryCode() {
            return industryCode;
        }

        public void setIndustryCode(String industryCode) {
            this.industryCode = industryCode;
        }

        public String getIndustryName() {
            return industryName;
        }

        public void setIndustryName(String industryName) {
            this.industryName = industryName;
        }
    }
}
