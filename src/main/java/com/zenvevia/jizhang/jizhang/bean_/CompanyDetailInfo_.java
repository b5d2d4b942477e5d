/*
 * Holds a company profile: identity, registration, bank, address and tax settings, plus a list of
 * BankListDetail_ entries. Setters store values unchanged. Several getters substitute a default
 * when the field is null or empty under TextUtils.isEmpty, so a stored empty value reads back as a
 * placeholder. getCreateTime goes further and rewrites its own field on read. Code that
 * round-trips this object should expect some values to come back different from what was set.
 */
package com.zenvevia.jizhang.jizhang.bean_;

import android.text.TextUtils;

import java.util.List;

public class CompanyDetailInfo_ {
    /**
     * Unlike Bill_, this TAG has a getter and a setter, so other code can read or replace it per
     * instance.
     */
    private String TAG = "jyl_" + CompanyDetailInfo_.class.getSimpleName();
    private String id;
    private String userid;
    private String adminId;
    private String linkid;
    private String company;
    private String creditCode;
    private String industrytype;//行业
    private String corporation;
    private String registerFund;
    private String bankName;
    private String bankNumber;
    private String createTime;
    private List<BankListDetail_> bankList;

    // Keeps only the date part of the creation time
    public String getCreateTime() {
        if (!TextUtils.isEmpty(createTime)) {
            // Overwrites the field itself, so the time part is lost after the first read and only
            // setCreateTime restores it. A value "day time" becomes "day", and a value without a
            // space is kept whole. A value starting with a space becomes "", which later reads
            // return as is.
            createTime = createTime.split(" ")[0];
        }
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDeclareType() {
        return declareType;
    }

    public void setDeclareType(String declareType) {
        this.declareType = declareType;
    }

    private String declareType;

    public String getEnterpriseAddress() {
        return enterpriseAddress;
    }

    public void setEnterpriseAddress(String enterpriseAddress) {
        this.enterpriseAddress = enterpriseAddress;
    }

    public String getEnterpriseArea() {
        return enterpriseArea;
    }

    public void setEnterpriseArea(String enterpriseArea) {
        this.enterpriseArea = enterpriseArea;
    }

    public String getEnterpriseCity() {
        return enterpriseCity;
    }

    public void setEnterpriseCity(String enterpriseCity) {
        this.enterpriseCity = enterpriseCity;
    }

    public String getEnterpriseProvince() {
        return enterpriseProvince;
    }

    public void setEnterpriseProvince(String enterpriseProvince) {
        this.enterpriseProvince = enterpriseProvince;
    }

    private String enterpriseAddress;
    private String enterpriseArea;
    private String enterpriseCity;
    private String enterpriseProvince;

    private String levyWay;//征收方式
    private String developfor;//发展方向
    private String postWay;//邮寄方式

    public String getTaxTateString() {
        // TextUtils.isEmpty is true for null and "" but not for whitespace, so " " is returned as
        // stored while null or "" yields the fixed placeholder text; callers cannot tell an unset
        // rate from one set to that same text.
        if (TextUtils.isEmpty(taxTateString)) {
            return "未设置";
        }
        return taxTateString;
    }

    public void setTaxTateString(String taxTateString) {
        this.taxTateString = taxTateString;
    }

    public String getSuodetaxRateString() {
        if (TextUtils.isEmpty(suodetaxRateString)) {
            return "未设置";
        }
        return suodetaxRateString;
    }

    public void setSuodetaxRateString(String suodetaxRateString) {
        this.suodetaxRateString = suodetaxRateString;
    }

    /**
     * These display strings are separate from taxTate and suodetaxRate; setting one pair does not
     * change the other, and only these String variants have a placeholder.
     */
    private String taxTateString;
    private String suodetaxRateString;


    public int getConstructionType() {
        return constructionType;
    }

    public void setConstructionType(int constructionType) {
        this.constructionType = constructionType;
    }

    /**
     * Defaults to 0 when never set, so 0 also stands for unset.
     */
    private int constructionType;//建筑税率

    public void setTaxTate(String taxTate) {
        this.taxTate = taxTate;
    }

    public void setSuodetaxRate(String suodetaxRate) {
        this.suodetaxRate = suodetaxRate;
    }

    public String getSuodetaxRate() {
        return suodetaxRate;
    }

    public String getCompanyNature() {
        return companyNature;
    }

    public void setCompanyNature(String companyNature) {
        this.companyNature = companyNature;
    }

    private String companyNature;
    private String address;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    private String suodetaxRate;

    public List<BankListDetail_> getBankList() {
        return bankList;
    }

    public void setBankList(List<BankListDetail_> bankList) {
        this.bankList = bankList;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getAdminId() {
        return adminId;
    }

    public void setAdminId(String adminId) {
        this.adminId = adminId;
    }

    public String getLinkid() {
        return linkid;
    }

    public void setLinkid(String linkid) {
        this.linkid = linkid;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getCreditCode() {
        return creditCode;
    }

    public void setCreditCode(String creditCode) {
        this.creditCode = creditCode;
    }

    public String getIndustrytype() {
        // Returns "-1" for null or empty instead of null; getDevelopfor and getPostWay follow the
        // same rule, so an empty string passed to their setters reads back as "-1".
        if (TextUtils.isEmpty(industrytype)) {
            return "-1";
        }
        return industrytype;
    }

    public void setIndustrytype(String industrytype) {
        this.industrytype = industrytype;
    }

    public String getCorporation() {
        return corporation;
    }

    public void setCorporation(String corporation) {
        this.corporation = corporation;
    }

    public String getRegisterFund() {
        return registerFund;
    }

    public void setRegisterFund(String registerFund) {
        this.registerFund = registerFund;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankNumber() {
        return bankNumber;
    }

    public void setBankNumber(String bankNumber) {
        this.bankNumber = bankNumber;
    }

    public int getAccountingstandard() {
        return accountingstandard;
    }

    public void setAccountingstandard(int accountingstandard) {
        this.accountingstandard = accountingstandard;
    }

    /**
     * Unlike getTaxTateString, this has no placeholder and can return null or "".
     */
    public String getTaxTate() {
        return taxTate;
    }

    /**
     * Defaults to 0 when never set.
     */
    private int accountingstandard;
    private String taxCategories;
    private String taxTate;

    public String getTAG() {
        return TAG;
    }

    public void setTAG(String TAG) {
        this.TAG = TAG;
    }

    public String getTaxCategories() {
        return taxCategories;
    }

    public void setTaxCategories(String taxCategories) {
        this.taxCategories = taxCategories;
    }

    public String getDevelopfor() {
        if (TextUtils.isEmpty(developfor)) {
            return "-1";
        }
        return developfor;
    }

    public void setDevelopfor(String developfor) {
        this.developfor = developfor;
    }

    /**
     * Unlike the neighbouring getters it has no "-1" default, so it may return null or "".
     */
    public String getLevyWay() {
        return levyWay;
    }

    public void setLevyWay(String levyWay) {
        this.levyWay = levyWay;
    }

    public String getPostWay() {
        if (TextUtils.isEmpty(postWay)) {
            return "-1";
        }
        return postWay;
    }

    public void setPostWay(String postWay) {
        this.postWay = postWay;
    }

}
