/*
 * Holds one reimbursement approval record as plain fields with getters and setters. Some setters
 * return this so calls can be chained; others return void, so a chain must stop before any of
 * those. getApprovalName and getUserName do not return the stored text directly but pass it
 * through TextViewUtils_.phone2Name, so reading a value back may not equal what was set. getSmData
 * writes a debug log line on every read.
 */
package com.zenvevia.jizhang.jizhang.bean_;

import android.util.Log;

import com.zenvevia.jizhang.jizhang.utils_.TextViewUtils_;

import java.util.List;

/**
 * Unset object fields stay null, ints stay 0 and booleans stay false; no getter substitutes a
 * default.
 */
public class BillCheckDetail_ {

    //报销的id
    private String paymentId;
    //审批名
    private String approvalName;
    //补贴
    private String subsidyMoney;
    //审批人id
    private String approveUserid;
    /**
     * Plain int with no mapping; 0 both when unset and when explicitly stored as 0.
     */
    private int alreadyPay;
    //审批员员工id
    private String approveEmployeeId;
    //类型
    private String jobType;
    private String salaryNum;
    //用户头像
    private String userHeadimg;
    //报销目的
    private String billPurpose;
    //报销事由
    private String billReason;
    private int bussType;
    //群id
    private String cid;
    //抄送id
    private String  copyId;
    //创建时间
    private String creaetTime;
    /**
     * Kept as an int rather than a boolean, and returned unchanged by getIsDelete.
     */
    private int isDelete;
    //报销已读
    private String isread;
    //报销币种
    private String moneyType;
    //报销支付类型
    private String payType;

    //是否是系统消息
    private boolean isSystemMessage;
    //系统消息内容
    private String systemMessageContent;
    /**
     * Paired with isShowImg/setShowImg; false until set.
     */
    private boolean isShowImg;

    /**
     * Only readable through getSmData, which logs the value each time it is read.
     */
    private String smData;

    public int getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    /**
     * The bank fields are free-form strings with no validation or formatting in this class.
     */
    private String bankCode;
    private String bankName;
    private String bankNum;
    //第三方报销批次
    private String batchId;
    private String thirdName;
    private String trueMoney;
    private String updateTime;
    //报销人ID
    private String userEmployeeId;
    private String userId;
    //报销人
    private String userName;
    //审批id
    private String workflowId;
    //系统自动分单数
    private int handleNums;

    public int getHandleNums() {
        return handleNums;
    }

    public void setHandleNums(int handleNums) {
        this.handleNums = handleNums;
    }

    /**
     * getWorkflowList returns this same list reference, so callers that modify it change this
     * record; it is null until set.
     */
    private List<WorkFlow> workflowList;


    public String getJobType() {
        return jobType;
    }

    /**
     * Returns this so it can be chained with the other fluent setters.
     */
    public BillCheckDetail_ setJobType(String jobType) {
        this.jobType = jobType;
        return this;
    }

    public String getSalaryNum() {
        return salaryNum;
    }

    public void setSalaryNum(String salaryNum) {
        this.salaryNum = salaryNum;
    }


    public String getUserHeadimg() {
        return userHeadimg;
    }

    public BillCheckDetail_ setUserHeadimg(String userHeadimg) {
        this.userHeadimg = userHeadimg;
        return this;
    }

    /**
     * Returns the stored name after TextViewUtils_.phone2Name, so setApprovalName("x") followed by
     * this getter can yield a different string.
     */
    public String getApprovalName() {
        return TextViewUtils_.phone2Name(approvalName);
    }

    public BillCheckDetail_ setApprovalName(String approvalName) {
        this.approvalName = approvalName;
        return this;
    }

    public List<WorkFlow> getWorkflowList() {
        return workflowList;
    }

    public void setWorkflowList(List<WorkFlow> workflowList) {
        this.workflowList = workflowList;
    }

    public int getAlreadyPay() {
        return alreadyPay;
    }

    /**
     * Returns void, unlike the fluent setters, so it ends any chain.
     */
    public void setAlreadyPay(int alreadyPay) {
        this.alreadyPay = alreadyPay;
    }

    public String getApproveEmployeeId() {
        return approveEmployeeId;
    }

    public BillCheckDetail_ setApproveEmployeeId(String approveEmployeeId) {
        this.approveEmployeeId = approveEmployeeId;
        return this;
    }

    public String getApproveUserid() {
        return approveUserid;
    }

    public BillCheckDetail_ setApproveUserid(String approveUserid) {
        this.approveUserid = approveUserid;
        return this;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankNum() {
        return bankNum;
    }

    public void setBankNum(String bankNum) {
        this.bankNum = bankNum;
    }

    public String getBatchId() {
        return batchId;
    }

    public void setBatchId(String batchId) {
        this.batchId = batchId;
    }

    public String getBillPurpose() {
        return billPurpose;
    }

    public BillCheckDetail_ setBillPurpose(String billPurpose) {
        this.billPurpose = billPurpose;
        return this;
    }

    public String getBillReason() {
        return billReason;
    }

    public BillCheckDetail_ setBillReason(String billReason) {
        this.billReason = billReason;
        return this;
    }

    public int getBussType() {
        return bussType;
    }

    /**
     * bussType is a raw int with no range check here.
     */
    public BillCheckDetail_ setBussType(int bussType) {
        this.bussType = bussType;
        return this;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getCopyId() {
        return copyId;
    }

    public void setCopyId(String copyId) {
        this.copyId = copyId;
    }

    /**
     * Accessor names keep the field's spelling creaetTime, so renaming one side breaks the
     * pairing.
     */
    public String getCreaetTime() {
        return creaetTime;
    }

    public void setCreaetTime(String creaetTime) {
        this.creaetTime = creaetTime;
    }


    /**
     * Read state is a String here, not a boolean, and it is returned exactly as stored.
     */
    public String getIsread() {
        return isread;
    }

    public void setIsread(String isread) {
        this.isread = isread;
    }

    public String getMoneyType() {
        return moneyType;
    }

    public void setMoneyType(String moneyType) {
        this.moneyType = moneyType;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getPaymentId() {
        return paymentId;
    }

    public void setPaymentId(String paymentId) {
        this.paymentId = paymentId;
    }

    /**
     * Refers to rejectId, which is declared further down; Java allows a method to use a field
     * declared later in the class.
     */
    public String getRejectId() {
        return rejectId;
    }

    public void setRejectId(String rejectId) {
        this.rejectId = rejectId;
    }

    private String rejectId;
    private String rejectReason;

    public String getRejectReason() {
        return rejectReason;
    }

    public void setRejectReason(String rejectReason) {
        this.rejectReason = rejectReason;
    }
    public String getSubsidyMoney() {
        return subsidyMoney;
    }

    /**
     * The subsidy amount is stored as text; no parsing or rounding happens here.
     */
    public BillCheckDetail_ setSubsidyMoney(String subsidyMoney) {
        this.subsidyMoney = subsidyMoney;
        return this;
    }

    public String getThirdName() {
        return thirdName;
    }

    public void setThirdName(String thirdName) {
        this.thirdName = thirdName;
    }

    public String getTrueMoney() {
        return trueMoney;
    }

    /**
     * trueMoney is stored as text and chained like the other fluent setters.
     */
    public BillCheckDetail_ setTrueMoney(String trueMoney) {
        this.trueMoney = trueMoney;
        return this;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getUserEmployeeId() {
        return userEmployeeId;
    }

    public void setUserEmployeeId(String userEmployeeId) {
        this.userEmployeeId = userEmployeeId;
    }

    public String getUserId() {
        return userId;
    }

    public BillCheckDetail_ setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public String getUserName() {
        // Like getApprovalName, this returns the phone2Name result rather than the raw stored
        // name.
        return TextViewUtils_.phone2Name(userName);
    }

    public BillCheckDetail_ setUserName(String userName) {
        this.userName = userName;
        return this;
    }

    public String getWorkflowId() {
        return workflowId;
    }

    public BillCheckDetail_ setWorkflowId(String workflowId) {
        this.workflowId = workflowId;
        return this;
    }

    private String workflowNum;
    private String workflowState;

    public String getWorkflowNum() {
        return workflowNum;
    }

    public void setWorkflowNum(String workflowNum) {
        this.workflowNum = workflowNum;
    }

    public String getWorkflowState() {
        return workflowState;
    }

    public void setWorkflowState(String workflowState) {
        this.workflowState = workflowState;
    }

    /**
     * The boolean getter drops the "get" prefix, and its setter is setSystemMessage; the value is
     * false until set.
     */
    public boolean isSystemMessage() {
        return isSystemMessage;
    }

    public void setSystemMessage(boolean systemMessage) {
        isSystemMessage = systemMessage;
    }

    public String getSystemMessageContent() {
        return systemMessageContent;
    }

    public void setSystemMessageContent(String systemMessageContent) {
        this.systemMessageContent = systemMessageContent;
    }

    /**
     * Each read writes the current value to the debug log before returning it.
     */
    public String getSmData() {
        Log.d("jyl_billcheckdetail", "getSmData: "+smData);
        return smData;
    }

    public void setSmData(String smData) {
        this.smData = smData;
    }

    public boolean isShowImg() {
        return isShowImg;
    }

    public void setShowImg(boolean showImg) {
        isShowImg = showImg;
    }
}
