/*
 * A request body carrying an enterprise id, a record date string, and a list of
 * QueryCreateTableData_.TableInfo_ rows under cashFlowVoList.
 */
package com.zenvevia.jizhang.jizhang.bean_;

import java.util.List;

public class PostCashTaxTable_ {
    private String enterpriseId;
    /**
     * recordDate is plain text, and no date format is enforced here.
     */
    private String recordDate;
    /**
     * Uses the same row type as PostLiabilityTaxTable_ and PostProfitTaxTable_; the three classes
     * differ only in this list's field name.
     */
    private List<QueryCreateTableData_.TableInfo_> cashFlowVoList;

    public String getEnterpriseId() {
        return enterpriseId;
    }

    public void setEnterpriseId(String enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public String getRecordDate() {
        return recordDate;
    }

    public void setRecordDate(String recordDate) {
        this.recordDate = recordDate;
    }

    public List<QueryCreateTableData_.TableInfo_> getCashFlowVoList() {
        return cashFlowVoList;
    }

    public void setCashFlowVoList(List<QueryCreateTableData_.TableInfo_> cashFlowVoList) {
        this.cashFlowVoList = cashFlowVoList;
    }
}
