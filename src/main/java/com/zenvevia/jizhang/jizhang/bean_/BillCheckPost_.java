/*
 * Outgoing approval payload. Every setter stores its argument and returns this, so a request can
 * be built in a single chain. Each getter returns its field unchanged, and any field not set stays
 * null.
 */
package com.zenvevia.jizhang.jizhang.bean_;

public class BillCheckPost_ {
    //审批状态
    private String approvalResult;
    /**
     * The remark is free text, stored and returned without trimming or checks.
     */
    private String remark;
    private String userId;
    private String workFlowId;
    /**
     * The field name is kept as it stands; it has a fluent setter like the others.
     */
    private String fukuanrenId;
    //驳回原因
    private String rejectReason;
    //企业ID
    private String enterpriseId;

    //确认要审批的人id
    private String toCheckerApproval;

    public String getRemark() {
        return remark;
    }

    public BillCheckPost_ setRemark(String remark) {
        this.remark = remark;
        return this;
    }

    public String getUserId() {
        return userId;
    }

    public BillCheckPost_ setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public String getWorkFlowId() {
        return workFlowId;
    }

    public BillCheckPost_ setWorkFlowId(String workFlowId) {
        this.workFlowId = workFlowId;
        return this;
    }

    public String getApprovalResult() {
        return approvalResult;
    }


    /**
     * The approval result is a String, so no set of allowed values is enforced here.
     */
    public BillCheckPost_ setApprovalResult(String approvalResult) {
        this.approvalResult = approvalResult;
        return this;
    }

    public String getFukuanrenId() {
        return fukuanrenId;
    }

    public BillCheckPost_ setFukuanrenId(String fukuanrenId) {
        this.fukuanrenId = fukuanrenId;
        return this;
    }

    public String getRejectReason() {
        return rejectReason;
    }

    public BillCheckPost_ setRejectReason(String rejectReason) {
        this.rejectReason = rejectReason;
        return this;
    }

    public String getEnterpriseId() {
        return enterpriseId;
    }

    public BillCheckPost_ setEnterpriseId(String enterpriseId) {
        this.enterpriseId = enterpriseId;
        return this;
    }

    /**
     * Returns the stored id of the person chosen to approve, or null if setToCheckerApproval was
     * never called.
     */
    public String getToCheckerApproval() {

        return toCheckerApproval;
    }

    public BillCheckPost_ setToCheckerApproval(String toCheckerApproval) {
        this.toCheckerApproval = toCheckerApproval;
        return this;
    }
}
