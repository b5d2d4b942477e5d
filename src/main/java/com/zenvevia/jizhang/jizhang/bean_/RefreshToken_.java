/*
 * Holds a result code and a payload whose only field is a token string; getData().getToken() reads
 * it and throws NullPointerException if data was never set.
 */
package com.zenvevia.jizhang.jizhang.bean_;

public class RefreshToken_ {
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

    public static class DataBean {
        private String token;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
