/*
 * Holds a result with an int code, a message, an int state, a data payload and an extra object,
 * where the payload wraps one salary workflow record. Every field is a plain value with a getter
 * and setter and no validation. The one piece of behavior is getWorkflowList, which reorders the
 * stored list of WorkFlow steps by sort number each time it is read. All other values go in
 * through setters and come out through getters unchanged.
 */
package com.zenvevia.jizhang.jizhang.bean_;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Top-level holder. code, msg and state are kept exactly as given with no range check; int fields
 * read 0 and object fields read null until they are set.
 */
public class SalaryVoucherDetail_ {

    private int code;
    /**
     * data is the only path to the workflow record and stays null until setData is called, so a
     * chained read such as getData().getWorkflow() needs a null check at each step.
     */
    private SalaryVoucherDetailData data;
    private ExtraBean extra;
    private String msg;
    private int state;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public SalaryVoucherDetailData getData() {
        return data;
    }

    public void setData(SalaryVoucherDetailData data) {
        this.data = data;
    }

    public ExtraBean getExtra() {
        return extra;
    }

    public void setExtra(ExtraBean extra) {
        this.extra = extra;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * Wrapper that carries a single SalaryWorkflow and nothing else; getWorkflow returns null
     * until setWorkflow has been called.
     */
    public static class SalaryVoucherDetailData {

        private SalaryWorkflow workflow;

        public SalaryWorkflow getWorkflow() {
            return workflow;
        }

        public void setWorkflow(SalaryWorkflow workflow) {
            this.workflow = workflow;
        }

        /**
         * One salary payment record with approval, bank, amount and state fields. Numeric codes
         * such as bussKind, bussType, moneyType, payType and isread are stored as raw ints with no
         * mapping here, so their meaning lies with whatever code reads them.
         */
        public static class SalaryWorkflow {

            private int alreadyPay;
            private String approvalName;
            private String approveEmployeeId;
            private String approveUserid;
            private String bankName;
            private String bankNum;
            private String batchId;
            private String billPurpose;
            private String billReason;
            private int bussKind;
            private int bussType;
            private String cid;
            /**
             * creaetTime is kept as an unparsed string under this spelling; no date handling
             * happens anywhere in this class.
             */
            private String creaetTime;
            private String currentNode;
            private String id;
            private int isread;
            private int moneyType;
            private int payType;
            private int paymentId;
            private String rejectReason;
            private String salaryMonth;
            private String salaryMonthStr;
            /**
             * subsidyMoney and trueMoney are doubles returned exactly as stored, with no rounding
             * or scaling applied here.
             */
            private double subsidyMoney;
            private double trueMoney;
            private String userId;
            private String userName;
            private String workflowId;
            private String workflowState;
            private int salaryIsRemake;
            private int salaryNum;

            /**
             * Assigned only through setWorkflowList. The getter sorts this same list object in
             * place, so the order stored here changes on the first read.
             */
            private List<WorkFlow> workflowList;

            public int getSalaryIsRemake() {
                return salaryIsRemake;
            }

            public void setSalaryIsRemake(int salaryIsRemake) {
                this.salaryIsRemake = salaryIsRemake;
            }

            public String getSalaryMonthStr() {
                return salaryMonthStr;
            }

            public void setSalaryMonthStr(String salaryMonthStr) {
                this.salaryMonthStr = salaryMonthStr;
            }

            /**
             * Sorts the stored list in place by ascending getSortNo and returns that same list,
             * not a copy, so every holder of the reference sees the new order. Steps with sort
             * numbers 3, 1, 2 come back as 1, 2, 3. Collections.sort is stable, so steps with
             * equal numbers keep their previous relative order. The sort runs again on every call.
             * A null list makes Collections.sort throw NullPointerException, so setWorkflowList
             * must be given a list before this is read.
             */
            public List<WorkFlow> getWorkflowList() {
                Collections.sort(workflowList, new Comparator<WorkFlow>() {
                    @Override
                    public int compare(WorkFlow o1, WorkFlow o2) {
                        // A negative result places o1 first, so smaller sort numbers end up
                        // earlier in the list.
                        return o1.getSortNo()-o2.getSortNo();
                    }
                });
                return workflowList;
            }

            public void setWorkflowList(List<WorkFlow> workflowList) {
                this.workflowList = workflowList;
            }

            public String getBatchId() {
                return batchId;
            }

            public void setBatchId(String batchId) {
                this.batchId = batchId;
            }

            public int getAlreadyPay() {
                return alreadyPay;
            }

            public void setAlreadyPay(int alreadyPay) {
                this.alreadyPay = alreadyPay;
            }

            public String getApprovalName() {
                return approvalName;
            }

            public void setApprovalName(String approvalName) {
                this.approvalName = approvalName;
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

            public int getBussKind() {
                return bussKind;
            }

            public void setBussKind(int bussKind) {
                this.bussKind = bussKind;
            }

            public int getBussType() {
                return bussType;
            }

            public void setBussType(int bussType) {
                this.bussType = bussType;
            }

            public String getCid() {
                return cid;
            }

            public void setCid(String cid) {
                this.cid = cid;
            }

            public String getCreaetTime() {
                return creaetTime;
            }

            public void setCreaetTime(String creaetTime) {
                this.creaetTime = creaetTime;
            }

            public String getCurrentNode() {
                return currentNode;
            }

            public void setCurrentNode(String currentNode) {
                this.currentNode = currentNode;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public int getIsread() {
                return isread;
            }

            public void setIsread(int isread) {
                this.isread = isread;
            }

            public int getMoneyType() {
                return moneyType;
            }

            public void setMoneyType(int moneyType) {
                this.moneyType = moneyType;
            }

            public int getPayType() {
                return payType;
            }

            public void setPayType(int payType) {
                this.payType = payType;
            }

            public int getPaymentId() {
                return paymentId;
            }

            public void setPaymentId(int paymentId) {
                this.paymentId = paymentId;
            }

            public String getRejectReason() {
                return rejectReason;
            }

            public void setRejectReason(String rejectReason) {
                this.rejectReason = rejectReason;
            }

            public String getSalaryMonth() {
                return salaryMonth;
            }

            public void setSalaryMonth(String salaryMonth) {
                this.salaryMonth = salaryMonth;
            }

            public double getSubsidyMoney() {
                return subsidyMoney;
            }

            public void setSubsidyMoney(double subsidyMoney) {
                this.subsidyMoney = subsidyMoney;
            }

            public double getTrueMoney() {
                return trueMoney;
            }

            public void setTrueMoney(double trueMoney) {
                this.trueMoney = trueMoney;
            }

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getUserName() {
                return userName;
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

            public String getWorkflowState() {
                return workflowState;
            }

            public void setWorkflowState(String workflowState) {
                this.workflowState = workflowState;
            }

            public int getSalaryNum() {
                return salaryNum;
            }

            public void setSalaryNum(int salaryNum) {
                this.salaryNum = salaryNum;
            }
        }
    }

    /**
     * Declares no fields, so it holds no content; getExtra yields either null or an instance with
     * nothing in it.
     */
    public static class ExtraBean {
    }
}
