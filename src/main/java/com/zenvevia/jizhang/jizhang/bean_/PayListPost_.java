/*
 * A request body for a paged list, holding an enterprise id, a user id, a page number and a page
 * size, all set through chained setters.
 */
package com.zenvevia.jizhang.jizhang.bean_;

public class PayListPost_ {
    private String enterpriseId;
    /**
     * pageNum and pageSize stay 0 unless set, and no range check is done here.
     */
    private int pageNum;
    private int pageSize;
    private String userId;

    public String getUserId() {
        return userId;
    }

    public PayListPost_ setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public String getEnterpriseId() {
        return enterpriseId;
    }

    public PayListPost_ setEnterpriseId(String enterpriseId) {
        this.enterpriseId = enterpriseId;
        return this;
    }

    public int getPageSize() {
        return pageSize;
    }

    public PayListPost_ setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public int getPageNum() {
        return pageNum;
    }

    public PayListPost_ setPageNum(int pageNum) {
        this.pageNum = pageNum;
        return this;
    }
}
