/*
 * Models a voucher detail response in which code, state and msg wrap a data object that pairs one
 * workflow record with a list of vouchers. The workflow record carries bank, money, approval,
 * rejection and user fields as strings, plus an int payType and a list of WorkFlow steps. Three
 * getters change what they return: getBussType substitutes "-1" for an empty value, getUserName
 * passes the stored name through TextViewUtils_.phone2Name, and getWorkflowList sorts the stored
 * step list in place before returning it. The nested types are inner classes, so each instance
 * belongs to an enclosing QueryVoucherDetail_.
 */
package com.zenvevia.jizhang.jizhang.bean_;

import android.text.TextUtils;

import com.zenvevia.jizhang.jizhang.utils_.TextViewUtils_;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class QueryVoucherDetail_ {

    private int code;
    private int state;
    private String msg;
    private VoucherAndWorkflow data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public VoucherAndWorkflow getData() {
        return data;
    }

    public void setData(VoucherAndWorkflow data) {
        this.data = data;
    }

    /**
     * Inner, not static, class: creating one in code needs an existing outer instance, as in
     * outer.new VoucherAndWorkflow().
     */
    public class VoucherAndWorkflow {
        private VoucherWorkerFlow workflow;
        /**
         * Vouchers are returned in the order stored; unlike the workflow steps, nothing here sorts
         * them.
         */
        private List<Voucher> voucherList;

        public VoucherWorkerFlow getWorkflow() {
            return workflow;
        }

        public void setWorkflow(VoucherWorkerFlow workflow) {
            this.workflow = workflow;
        }

        public List<Voucher> getVoucherList() {
            return voucherList;
        }

        public void setVoucherList(List<Voucher> voucherList) {
            this.voucherList = voucherList;
        }
    }

    /**
     * Also an inner class, built the same way as VoucherAndWorkflow. Money amounts stay as strings
     * and are passed through unparsed.
     */
    public class VoucherWorkerFlow {

        private String paymentId;
        private String workflowNum;
        private String workflowState;
        private String bankName;
        private String bankCode;
        private String bankNum;
        private String isread;
        /**
         * The only numeric field here; payType is an int in this response while PostVoucherPay_
         * sends it as a String.
         */
        private int payType;
        private String subsidyMoney;
        private String trueMoney;
        private String approvalName;
        private String moneyType;
        private String alreadyPay;
        private String creaetTime;
        private String updateTime;
        private String userId;
        private String userName;
        private String userEmployeeId;
        private String rejectId;
        private String rejectReason;
        private String approveUserid;
        private String approveEmployeeId;
        private String cid;
        private String batchId;
        private String bussType;
        private String thirdName;
        private String billPurpose;
        private String billReason;

        public String getApprovalName() {
            return approvalName;
        }

        public void setApprovalName(String approvalName) {
            this.approvalName = approvalName;
        }

        public int getPayType() {
            return payType;
        }

        public void setPayType(int payType) {
            this.payType = payType;
        }

        public String getAlreadyPay() {
            return alreadyPay;
        }

        public void setAlreadyPay(String alreadyPay) {
            this.alreadyPay = alreadyPay;
        }

        public String getApproveEmployeeId() {
            return approveEmployeeId;
        }

        public void setApproveEmployeeId(String approveEmployeeId) {
            this.approveEmployeeId = approveEmployeeId;
        }

        public String getApproveUserid() {
            return approveUserid;
        }

        public void setApproveUserid(String approveUserid) {
            this.approveUserid = approveUserid;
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

        public void setBillPurpose(String billPurpose) {
            this.billPurpose = billPurpose;
        }

        public String getBillReason() {
            return billReason;
        }

        public void setBillReason(String billReason) {
            this.billReason = billReason;
        }

        public String getBussType() {
            // TextUtils.isEmpty treats both null and "" as empty, so callers always get a
            // non-empty string back, with "-1" when no value was set.
            if (TextUtils.isEmpty(bussType)) {
                return "-1";
            } else {
                return bussType;
            }
        }

        public void setBussType(String bussType) {
            this.bussType = bussType;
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

        public String getCreaetTime() {
            return creaetTime;
        }

        public void setCreaetTime(String creaetTime) {
            this.creaetTime = creaetTime;
        }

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

        public String getPaymentId() {
            return paymentId;
        }

        public void setPaymentId(String paymentId) {
            this.paymentId = paymentId;
        }

        public String getRejectId() {
            return rejectId;
        }

        public void setRejectId(String rejectId) {
            this.rejectId = rejectId;
        }

        public String getRejectReason() {
            return rejectReason;
        }

        public void setRejectReason(String rejectReason) {
            this.rejectReason = rejectReason;
        }

        public String getSubsidyMoney() {
            return subsidyMoney;
        }

        public void setSubsidyMoney(String subsidyMoney) {
            this.subsidyMoney = subsidyMoney;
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

        public void setTrueMoney(String trueMoney) {
            this.trueMoney = trueMoney;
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

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserName() {
            // Returns the result of TextViewUtils_.phone2Name on the stored value rather than the
            // field itself, so a value read here and set back may differ from what was first
            // stored.
            return TextViewUtils_.phone2Name(userName);
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getWorkflowId() {
            return workflowId;
        }

        public void setWorkflowId(String workflowId) {
            this.workflowId = workflowId;
        }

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
         * Declared after their accessors; field order has no effect on the getters and setters
         * above.
         */
        private String copyId;
        private String workflowId;

        public List<WorkFlow> getWorkflowList() {
            // Requires a non-null list set through setWorkflowList, or Collections.sort throws
            // NullPointerException. The sort works in place, so the stored list ends up in
            // ascending getSortNo order (sort numbers 3, 1, 2 become 1, 2, 3), and every call
            // sorts it again.
            Collections.sort(workflowList, new Comparator<WorkFlow>() {
                @Override
                public int compare(WorkFlow o1, WorkFlow o2) {
                    // A negative difference puts o1 first; steps with equal sort numbers keep
                    // their existing order because the sort is stable.
                    return o1.getSortNo() - o2.getSortNo();
                }
            });
            return workflowList;
        }

        public void setWorkflowList(List<WorkFlow> workflowList) {
            this.workflowList = workflowList;
        }

        /**
         * Stored by reference, so getWorkflowList reorders the very list a caller passed to
         * setWorkflowList.
         */
        private List<WorkFlow> workflowList;

    }
}
