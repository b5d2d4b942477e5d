/*
 * Exposes an integer code and a DataBean with one degreeeImg string through getters only, and no
 * method here sets either one.
 */
package com.zenvevia.jizhang.jizhang.bean_;

public class UploadDegreeeImg {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String degreeeImg;

        public String getDegreeeImg() {
            return degreeeImg;
        }
    }
}
