/*
 * Request object pairing a user id with a CompanyDetailInfo_ record. Both are null until they are
 * set.
 */
package com.zenvevia.jizhang.jizhang.bean_;

public class CompleteCompanyInfo_ {
    private String userId;
    private CompanyDetailInfo_ enterpriseInfo;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public CompanyDetailInfo_ getEnterpriseInfo() {
        return enterpriseInfo;
    }

    public void setEnterpriseInfo(CompanyDetailInfo_ enterpriseInfo) {
        this.enterpriseInfo = enterpriseInfo;
    }
}
