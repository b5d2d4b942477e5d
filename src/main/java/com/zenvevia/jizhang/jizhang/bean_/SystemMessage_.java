/*
 * Models a message-list response: an integer code and a DataBean whose list holds
 * SystemMessageDataItem_ entries, each with an id, a title and a creation time kept as strings. A
 * reader goes from getData() to getList() to each item. Both data and list are null until set, so
 * each level must be checked before it is used.
 */
package com.zenvevia.jizhang.jizhang.bean_;

import java.util.List;

public class SystemMessage_ {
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
     * Puts the item list inside its own object, so the messages sit one level below data and not
     * directly in it.
     */
    public static class DataBean {
        private List<SystemMessageDataItem_> list;

        public List<SystemMessageDataItem_> getList() {
            return list;
        }

        public void setList(List<SystemMessageDataItem_> list) {
            this.list = list;
        }
    }

    public static class SystemMessageDataItem_ {
        private String messageId;
        private String messageTitle;
        /**
         * Kept as a plain string, and this class does no parsing or format check on it.
         */
        private String createTime;

        public String getMessageId() {
            return messageId;
        }

        public void setMessageId(String messageId) {
            this.messageId = messageId;
        }

        public String getMessageTitle() {
            return messageTitle;
        }

        public void setMessageTitle(String messageTitle) {
            this.messageTitle = messageTitle;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}
