/*
 * Holds a result code, a message and a payload with an integer shenbaoType and a createTime
 * string. Nothing parses the time or checks the type against a set of values.
 */
package com.zenvevia.jizhang.jizhang.bean_;

public class QueryPostWayData_ {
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
        /**
         * An unset shenbaoType reads as 0, the int default, exactly as a supplied value of 0 does.
         */
        private int shenbaoType;
        private String createTime;

        public int getShenbaoType() {
            return shenbaoType;
        }

        public void setShenbaoType(int shenbaoType) {
            this.shenbaoType = shenbaoType;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}
