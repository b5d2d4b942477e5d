/*
 * Holds an upload result made of an integer code, a message string and a DataBean carrying one id
 * string. The id is read through getData().getId(), so a null data throws a NullPointerException
 * before the id is reached.
 */
package com.zenvevia.jizhang.jizhang.bean_;

public class UploadBill_ {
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

    public static class DataBean {
        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
