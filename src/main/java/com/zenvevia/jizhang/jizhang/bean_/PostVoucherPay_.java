/*
 * Request body naming the enterprise, user, bank card and payType for paying the workflows whose
 * ids are listed; every setter returns this, so a body can be built in one chained expression.
 */
package com.zenvevia.jizhang.jizhang.bean_;

import java.util.List;

public class PostVoucherPay_ {

    private String bankCardId;
    private String enterpriseId;
    private String payType;
    private String userId;
    private List<String> workFlowIds;

    public String getBankCardId() {
        return bankCardId;
    }

    public PostVoucherPay_ setBankCardId(String bankCardId) {
        this.bankCardId = bankCardId;
        return this;
    }

    public String getEnterpriseId() {
        return enterpriseId;
    }

    public PostVoucherPay_ setEnterpriseId(String enterpriseId) {
        this.enterpriseId = enterpriseId;
        return this;
    }

    public String getPayType() {
        return payType;
    }

    public PostVoucherPay_ setPayType(String payType) {
        this.payType = payType;
        return this;
    }

    public String getUserId() {
        return userId;
    }

    public PostVoucherPay_ setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public List<String> getWorkFlowIds() {
        return workFlowIds;
    }

    /**
     * The list is stored by reference, not copied, so later changes by the caller appear in this
     * object.
     */
    public PostVoucherPay_ setWorkFlowIds(List<String> workFlowIds) {
        this.workFlowIds = workFlowIds;
        return this;
    }
}
