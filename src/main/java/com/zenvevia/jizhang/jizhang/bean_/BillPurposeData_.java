/*
 * Reply with purposes in two levels: data is a list of groups, each group has a typeName and its
 * own list of BillPurpose_ items, and each item has an int id, a name and a content text. Readers
 * walk data, then getBillPurposeList inside each group; any list can be null until set. The two
 * nested classes are static, so they do not depend on an outer instance.
 */
package com.zenvevia.jizhang.jizhang.bean_;

import java.util.List;

public class BillPurposeData_ {
    private int code;
    private List<BillPurposeDataList_> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<BillPurposeDataList_> getData() {
        return data;
    }

    public void setData(List<BillPurposeDataList_> data) {
        this.data = data;
    }

    /**
     * One group: typeName labels the group, and billPurposeList holds the items that belong under
     * that label.
     */
    public static class BillPurposeDataList_ {
        private String typeName;
        private List<BillPurpose_> billPurposeList;

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public List<BillPurpose_> getBillPurposeList() {
            return billPurposeList;
        }

        public void setBillPurposeList(List<BillPurpose_> billPurposeList) {
            this.billPurposeList = billPurposeList;
        }
    }

    /**
     * One selectable purpose; the same item class is used in every group.
     */
    public static class BillPurpose_ {
        /**
         * An int, so an id that was never set reads as 0.
         */
        private int id;
        private String purposeName;
        private String purposeContent;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getPurposeName() {
            return purposeName;
        }

        public void setPurposeName(String purposeName) {
            this.purposeName = purposeName;
        }

        public String getPurposeContent() {
            return purposeContent;
        }

        public void setPurposeContent(String purposeContent) {
            this.purposeContent = purposeContent;
        }
    }
}
