/*
 * A request body for submitting a bill. It holds an int business type, a reason, several id
 * strings, a subsidy, a total amount, and a list of PostBillDetail_ lines, each with its own
 * amount, bill id and purpose id. Amounts are carried as strings. Nothing here checks that
 * totalAmt matches the sum of the line amounts.
 */
package com.zenvevia.jizhang.jizhang.bean_;

import java.util.List;

public class PostBill_ {
    private String checkId;
    /**
     * An int, so it reads 0 when never set; its codes are not defined here.
     */
    private int bussType;
    private String billReason;
    private String fukuanrenId;//付款人id
    private String purposeId;//用途id
    private String subsidy;//货币补贴
    private String enterpriseId;
    private String totalAmt;
    private String shoukuanrenId;
    /**
     * Null until setBillList is called; the setter keeps the caller's list reference, so later
     * edits to that list show up here.
     */
    private List<PostBillDetail_> billList;
    private String userId;

    public String getShoukuanrenId() {
        return shoukuanrenId;
    }

    public void setShoukuanrenId(String shoukuanrenId) {
        this.shoukuanrenId = shoukuanrenId;
    }

    public int getBussType() {
        return bussType;
    }

    public void setBussType(int bussType) {
        this.bussType = bussType;
    }

    public String getBillReason() {
        return billReason;
    }

    public void setBillReason(String billReason) {
        this.billReason = billReason;
    }

    public String getFukuanrenId() {
        return fukuanrenId;
    }

    public void setFukuanrenId(String fukuanrenId) {
        this.fukuanrenId = fukuanrenId;
    }

    public String getPurposeId() {
        return purposeId;
    }

    public void setPurposeId(String purposeId) {
        this.purposeId = purposeId;
    }

    public String getSubsidy() {
        return subsidy;
    }

    public void setSubsidy(String subsidy) {
        this.subsidy = subsidy;
    }

    public List<PostBillDetail_> getBillList() {
        return billList;
    }

    public void setBillList(List<PostBillDetail_> billList) {
        this.billList = billList;
    }

    public String getCheckId() {
        return checkId;
    }

    public void setCheckId(String checkId) {
        this.checkId = checkId;
    }

    public String getEnterpriseId() {
        return enterpriseId;
    }

    public void setEnterpriseId(String enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public String getTotalAmt() {
        return totalAmt;
    }

    public void setTotalAmt(String totalAmt) {
        this.totalAmt = totalAmt;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }


    /**
     * setBillAmt and setBillId return this for chaining, but setPurposeId returns void, so it must
     * end a chain or be called on its own.
     */
    public static class PostBillDetail_ {
        private String billAmt;
        private String billId;
        /**
         * Separate from the bill-level purposeId; setting one never changes the other.
         */
        private String purposeId;

        public String getBillAmt() {
            return billAmt;
        }

        public PostBillDetail_ setBillAmt(String billAmt) {
            this.billAmt = billAmt;
            return this;
        }

        public String getBillId() {
            return billId;
        }

        public PostBillDetail_ setBillId(String billId) {
            this.billId = billId;
            return this;
        }

        public String getPurposeId() {
            return purposeId;
        }

        public void setPurposeId(String purposeId) {
            this.purposeId = purposeId;
        }
    }
}
