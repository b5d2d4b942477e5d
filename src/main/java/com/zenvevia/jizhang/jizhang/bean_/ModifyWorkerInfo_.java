/*
 * Request object for editing an employee: it holds a user id, the WorkerInfo_ record in
 * enterpriseEmployeeVo3, the enterprise id and the employee id. Each field is null until set.
 */
package com.zenvevia.jizhang.jizhang.bean_;

public class ModifyWorkerInfo_ {
    private String userId;
    private WorkerInfo_ enterpriseEmployeeVo3;
    private String enterpriseId;
    /**
     * employeeId has a setter but no getter in this class, so code working with this object cannot
     * read it back through a method.
     */
    private String employeeId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public WorkerInfo_ getEnterpriseEmployeeVo3() {
        return enterpriseEmployeeVo3;
    }

    public void setEnterpriseEmployeeVo3(WorkerInfo_ enterpriseEmployeeVo3) {
        this.enterpriseEmployeeVo3 = enterpriseEmployeeVo3;
    }

    public String getEnterpriseId() {
        return enterpriseId;
    }

    public void setEnterpriseId(String enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }
}
