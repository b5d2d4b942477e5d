/*
 * A request body carrying an enterprise id, a record date string, and a list of
 * QueryCreateTableData_.TableInfo_ rows under assetliabilityList.
 */
package com.zenvevia.jizhang.jizhang.bean_;

import java.util.List;

public class PostLiabilityTaxTable_ {
    private String enterpriseId;
    /**
     * recordDate is plain text, and no date format is enforced here.
     */
    private String recordDate;
    /**
     * Uses the same row type as PostCashTaxTable_ and PostProfitTaxTable_, so one row list can be
     * set on any of them unchanged.
     */
    private List<QueryCreateTableData_.TableInfo_> assetliabilityList;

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

    public List<QueryCreateTableData_.TableInfo_> getAssetliabilityList() {
        return assetliabilityList;
    }

    public void setAssetliabilityList(List<QueryCreateTableData_.TableInfo_> assetliabilityList) {
        this.assetliabilityList = assetliabilityList;
    }
}
