/*
 * Describes one approval step: workflow id, integer type, sort number, job type, approver id, name
 * and head image, creation time, pay type and bill reason. Those ten fields have getter and setter
 * pairs. Remark, update time, reject reason and full approver name have getters only and read as
 * null until filled.
 */
package com.zenvevia.jizhang.jizhang.bean_;

public class WorkFlow {
    private String workflowId;
    private int type;
    /**
     * Nothing in this class orders steps by this value; it is a plain int that reads 0 when unset.
     */
    private int sortNo;
    private String jobType;
    private String approvalUserId;
    private String approvalName;
    private String approvalUserHeadimg;
    /**
     * Times are kept as strings, and this class does no parsing or format check on them.
     */
    private String createTime;
    private int payType;
    private String billReason;
    private String remark;
    private String updateTime;
    private String rejectReason;
    /**
     * Held apart from approvalName, and this class does not derive either one from the other.
     */
    private String fullApprovalName;

    public String getWorkflowId() {
        return workflowId;
    }

    public void setWorkflowId(String workflowId) {
        this.workflowId = workflowId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSortNo() {
        return sortNo;
    }

    public void setSortNo(int sortNo) {
        this.sortNo = sortNo;
    }

    public String getJobType() {
        return jobType;
    }

    public void setJobType(String jobType) {
        this.jobType = jobType;
    }

    public String getApprovalUserId() {
        return approvalUserId;
    }

    public void setApprovalUserId(String approvalUserId) {
        this.approvalUserId = approvalUserId;
    }

    public String getApprovalName() {
        return approvalName;
    }

    public void setApprovalName(String approvalName) {
        this.approvalName = approvalName;
    }

    public String getApprovalUserHeadimg() {
        return approvalUserHeadimg;
    }

    public void setApprovalUserHeadimg(String approvalUserHeadimg) {
        this.approvalUserHeadimg = approvalUserHeadimg;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public String getBillReason() {
        return billReason;
    }

    public void setBillReason(String billReason) {
        this.billReason = billReason;
    }

    public String getRemark() {
        return remark;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getRejectReason() {
        return rejectReason;
    }

    public String getFullApprovalName() {
        return fullApprovalName;
    }
}
