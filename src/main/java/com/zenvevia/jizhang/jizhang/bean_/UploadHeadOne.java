/*
 * Exposes an integer code and a DataBean with one headOne string through getters only, and no
 * method here assigns them.
 */
package com.zenvevia.jizhang.jizhang.bean_;

public class UploadHeadOne {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String headOne;

        public String getHeadOne() {
            return headOne;
        }
    }
}
