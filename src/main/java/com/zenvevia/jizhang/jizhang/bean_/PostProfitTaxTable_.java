/*
 * A request body carrying an enterprise id, a record date string, and a list of
 * QueryCreateTableData_.TableInfo_ rows under profitVoList.
 */
package com.zenvevia.jizhang.jizhang.bean_;

import java.util.List;

public class PostProfitTaxTable_ {
    private String enterpriseId;
    /**
     * recordDate is plain text, and no date format is enforced here.
     */
    private String recordDate;
    /**
     * Shares its row type with the cash and liability request classes; only this field's name
     * differs.
     */
    private List<QueryCreateTableData_.TableInfo_> profitVoList;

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

    public List<QueryCreateTableData_.TableInfo_> getProfitVoList() {
        return profitVoList;
    }

    public void setProfitVoList(List<QueryCreateTableData_.TableInfo_> profitVoList) {
        this.profitVoList = profitVoList;
    }
}
