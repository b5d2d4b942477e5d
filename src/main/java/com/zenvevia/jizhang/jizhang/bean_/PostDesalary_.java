/*
 * Request object built by the caller: it carries enterprise, user, check and payer ids, a month, a
 * batch, and the list of salaryStaffId values it applies to. Each field is a String or a list of
 * Strings and is null until set.
 */
package com.zenvevia.jizhang.jizhang.bean_;

import java.util.List;

public class PostDesalary_ {
    private String enterpriseId;
    private String userId;
    private String checkId;
    /**
     * month is kept as a String, so its format is whatever the caller puts in.
     */
    private String month;
    private String batch;
    private String fukuanrenId;
    /**
     * The list is stored as passed in; an empty list and a null list stay distinct values.
     */
    private List<String> salaryStaffIdList;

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

    public String getCheckId() {
        return checkId;
    }

    public void setCheckId(String checkId) {
        this.checkId = checkId;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getBatch() {
        return batch;
    }

    public void setBatch(String batch) {
        this.batch = batch;
    }

    public String getFukuanrenId() {
        return fukuanrenId;
    }

    public void setFukuanrenId(String fukuanrenId) {
        this.fukuanrenId = fukuanrenId;
    }

    public List<String> getSalaryStaffIdList() {
        return salaryStaffIdList;
    }

    public void setSalaryStaffIdList(List<String> salaryStaffIdList) {
        this.salaryStaffIdList = salaryStaffIdList;
    }
}
