/*
 * Exposes an integer code and a DataBean holding one idcardImgFeverse string, all through getters
 * only, with no method here assigning them.
 */
package com.zenvevia.jizhang.jizhang.bean_;

public class UploadIdCardFeverse {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String idcardImgFeverse;

        public String getIdcardImgFeverse() {
            return idcardImgFeverse;
        }
    }
}
