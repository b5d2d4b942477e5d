/*
 * Groups tax entries into titled sections: the top-level data list holds Item_ sections, and each
 * section's itemList holds TaxContent pairs of a code and a content string. A reader walks data
 * and then each section's itemList, and both lists start null until their setters run.
 */
package com.zenvevia.jizhang.jizhang.bean_;

import java.util.List;

public class TaxItem_ {
    private List<Item_> data;

    public List<Item_> getData() {
        return data;
    }

    public void setData(List<Item_> data) {
        this.data = data;
    }

    public static class Item_ {
        private String title;
        private List<TaxContent> itemList;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<TaxContent> getItemList() {
            return itemList;
        }

        public void setItemList(List<TaxContent> itemList) {
            this.itemList = itemList;
        }
    }

    /**
     * Declared directly inside TaxItem_ and not inside Item_, though in this file it is reached
     * only through Item_.itemList.
     */
    public static class TaxContent {
        private String code;
        private String content;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
