/*
 * Describes one company: a String id, the company name, and three int fields whose values are kept
 * as given. The ints read 0 until they are set.
 */
package com.zenvevia.jizhang.jizhang.bean_;

public class CompanyInfo_ {
    private String id;
    private String company;
    /**
     * Stored as an int code; this class attaches no meaning to its values.
     */
    private int companyNature;
    /**
     * isAdmin and isTiyan are ints rather than booleans, so any value range passes through
     * unchanged.
     */
    private int isAdmin;
    private int isTiyan;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public int getCompanyNature() {
        return companyNature;
    }

    public void setCompanyNature(int companyNature) {
        this.companyNature = companyNature;
    }

    public int getIsAdmin() {
        return isAdmin;
    }

    public void setIsAdmin(int isAdmin) {
        this.isAdmin = isAdmin;
    }

    public int getIsTiyan() {
        return isTiyan;
    }

    public void setIsTiyan(int isTiyan) {
        this.isTiyan = isTiyan;
    }
}
