/*
 * Request object for adding an employee: it holds one WorkerInfo_ record together with the
 * enterprise id and the user id, through plain getters and setters. Each field is null until it is
 * set.
 */
package com.zenvevia.jizhang.jizhang.bean_;

public class AddEmployee_ {
    /**
     * ModifyWorkerInfo_ carries the same WorkerInfo_ type, under the name enterpriseEmployeeVo3.
     */
    private WorkerInfo_ enterpriseEmployee;
    private String enterpriseId;
    private String userId;

    public WorkerInfo_ getEnterpriseEmployee() {
        return enterpriseEmployee;
    }

    public void setEnterpriseEmployee(WorkerInfo_ enterpriseEmployee) {
        this.enterpriseEmployee = enterpriseEmployee;
    }

    public String getEnterpriseId() {
        return enterpriseId;
    }

    public void setEnterpriseId(String enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
