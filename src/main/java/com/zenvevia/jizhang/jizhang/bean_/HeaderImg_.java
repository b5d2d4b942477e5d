/*
 * Reply to a header image request: an int code and data that holds only headUrl. code reads 0 and
 * data is null until set.
 */
package com.zenvevia.jizhang.jizhang.bean_;

public class HeaderImg_ {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested holder; getData().getHeadUrl() reaches the address, and data may be null.
     */
    public static class DataBean {
        private String headUrl;

        public String getHeadUrl() {
            return headUrl;
        }

        public void setHeadUrl(String headUrl) {
            this.headUrl = headUrl;
        }
    }
}
