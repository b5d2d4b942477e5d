/*
 * Holds only a data object with one boolean, with no code or message.
 */
package com.zenvevia.jizhang.jizhang.bean_;

public class IsCanUpload_ {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private boolean isCanUpload;

        /**
         * The getter is named isIsCanUpload for the field isCanUpload; an unset value reads false.
         */
        public boolean isIsCanUpload() {
            return isCanUpload;
        }

        public void setIsCanUpload(boolean isCanUpload) {
            this.isCanUpload = isCanUpload;
        }
    }
}
