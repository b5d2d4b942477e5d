/*
 * Exposes an integer code and a DataBean with one diplomaImage string through getters only, and no
 * method here assigns them.
 */
package com.zenvevia.jizhang.jizhang.bean_;

public class UploadDiplomaImage {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String diplomaImage;

        public String getDiplomaImage() {
            return diplomaImage;
        }
    }
}
