/*
 * Carries a worker record as a mutable bean: identity, address, bank, contract, salary and
 * deduction fields, plus three nested holders for a department, a base-salary record and
 * authorization entries. Most accessors just read or write a field, but several getters normalize
 * on read and write the result back, so reading can change what the object holds afterwards: empty
 * text becomes "0", "1", "100" or "", the literal text "null" in some address names becomes "",
 * and jobTime loses everything from its first space. Other getters format instead of returning the
 * field: they append a year suffix or "%", shift a number down by one, or pass the value to
 * TextViewUtils_ or DataTagUtils_, so feeding a getter's result back into its setter does not
 * always restore the same state. The subsidy list and the two nested objects are created empty on
 * first access, while the authorization list is returned as stored. Getters that parse numbers
 * throw NumberFormatException on text that is not a number.
 */
package com.zenvevia.jizhang.jizhang.bean_;

import android.text.TextUtils;

import com.zenvevia.jizhang.jizhang.utils_.DataTagUtils_;
import com.zenvevia.jizhang.jizhang.utils_.TextViewUtils_;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Has only the implicit no-argument constructor, so each field starts at its declared initializer
 * or the Java default (null, 0, false) until a setter runs. The declared non-default starting
 * values are clickTime 1, onTrialTermSalaryScale "100", nationality "0" and idType 0.
 */
public class WorkerInfo_ {
    /**
     * Null until setSubsidyList is called or getSubsidyList runs for the first time.
     */
    private List<QuerySubsidy_.SubsidyCompany> subsidyList;

    /**
     * Creates an empty ArrayList when the field is null and stores it, so callers never get null
     * here. The returned list is the one held by this object, so adding to it changes the record,
     * and repeated calls return the same instance until setSubsidyList replaces it.
     */
    public List<QuerySubsidy_.SubsidyCompany> getSubsidyList() {
        if(subsidyList == null){
            subsidyList = new ArrayList<>();
        }
        return subsidyList;
    }

    /**
     * Accepts null; the next getSubsidyList call then replaces it with a fresh empty list.
     */
    public void setSubsidyList(List<QuerySubsidy_.SubsidyCompany> subsidyList) {
        this.subsidyList = subsidyList;
    }

    /**
     * 合同期限
     */
    private String contractTerm;

    /**
     * Formats the stored term for display by appending the year suffix. For example, "3" returns
     * "3年" while the field keeps "3". Null, empty or "0" returns "" and also writes "" back, so
     * reading a "0" term erases it from the object, and a later serialization sees "" instead of
     * "0".
     */
    public String getContractTerm() {
        if(!TextUtils.isEmpty(contractTerm)&&!contractTerm.equals("0")){
           return contractTerm+"年";
        }
        // The assignment expression both clears the field and supplies "" as the return value.
        return contractTerm="";
    }

    public void setContractTerm(String contractTerm) {
        this.contractTerm = contractTerm;
    }

    /**
     * 员工是不是为系统用户,如果等于0，则不是，如果等于1，则是
     */
    private String isAdmin;
    /**
     * 用于记录某一天有没有被点击
     */
    private boolean isClick;
    /**
     * 用于记录当前点击了的position
     */
    private int clickPosition;
    /**
     * 用于记录当前点击的时间
     */
    private long clickTime = 1;
    /**
     * 员工id
     */
    private String id;
    /**
     * 缓存id
     */
    private String userId;
    /**
     * 部门名
     */
    private String departmentName;
    /**
     * 岗位 1代表行政岗，2代表财务岗，3代表研发岗
     */
    private String departmentFuncitonType;

    /**
     * 岗薪
     */
    private String postSalary;

    /**
     * Normalizes the salary text through BigDecimal: "5000.00" becomes "5000" and "1.50" becomes
     * "1.5". toPlainString is needed because stripTrailingZeros on 5000 gives the scaled form
     * 5E+3, which toString would print with an exponent. Only the empty case is written back, as
     * "0"; the normalized string is returned but not stored. Text that BigDecimal cannot parse
     * throws NumberFormatException.
     */
    public String getPostSalary() {
        if(TextUtils.isEmpty(postSalary)){
            postSalary = "0";
        }
        return new BigDecimal(postSalary).stripTrailingZeros().toPlainString();
    }

    public void setPostSalary(String postSalary) {
        this.postSalary = postSalary;
    }

    /**
     * 试用期开始时间
     */
    private String onTrialTermBegin;
    /**
     * 试用期截止时间
     */
    private String onTrialTermEnd;
    /**
     * 试用期工资比例以%为单位，如果传0或空值，则为100
     */
    private String onTrialTermSalaryScale ="100";

    public String getOnTrialTermBegin() {
        return onTrialTermBegin;
    }

    public void setOnTrialTermBegin(String onTrialTermBegin) {
        this.onTrialTermBegin = onTrialTermBegin;
    }

    public String getOnTrialTermEnd() {
        return onTrialTermEnd;
    }

    public void setOnTrialTermEnd(String onTrialTermEnd) {
        this.onTrialTermEnd = onTrialTermEnd;
    }

    /**
     * Returns the trial-period pay ratio as a percentage string and stores the normalized number
     * without the sign. Trace: "80.50" normalizes to "80.5", is stored, and "80.5%" is returned;
     * null, empty or "0" first become "100", giving "100%". Because the field never holds the "%",
     * calling again gives the same result. Text that already ends in "%" or is otherwise
     * non-numeric makes BigDecimal throw NumberFormatException, so the setter must receive the
     * bare number.
     */
    public String getOnTrialTermSalaryScale() {
        if(TextUtils.isEmpty(onTrialTermSalaryScale)||onTrialTermSalaryScale.equals("0")){
            onTrialTermSalaryScale = "100";
        }
        // Writes the normalized form back into the field, so "80.50" is held as "80.5" from here
        // on.
        onTrialTermSalaryScale = new BigDecimal(onTrialTermSalaryScale).stripTrailingZeros().toPlainString();
        // Handles zero written with decimals, such as "0.00", which passes the string test above.
        // If normalization turns it into "0", it is replaced by the default too.
        if(onTrialTermSalaryScale.equals("0")){
            onTrialTermSalaryScale = "100";
        }
        if(!TextUtils.isEmpty(onTrialTermSalaryScale)&&!onTrialTermSalaryScale.equals("0")){
            return onTrialTermSalaryScale+"%";
        }else{
            return onTrialTermSalaryScale;
        }
    }

    public void setOnTrialTermSalaryScale(String onTrialTermSalaryScale) {
        this.onTrialTermSalaryScale = onTrialTermSalaryScale;
    }

    /**
     * 国籍 默认0
     */
    private String nationality="0";

    /**
     * Reads the stored integer and returns it minus one as a string, with -1 as the lowest result.
     * Trace: "3" gives "2", "1" gives "0", the declared default "0" gives "-1", and any negative
     * value is first clamped to 0 and so also gives "-1". Null or empty is stored back as "1",
     * giving "0". The setter stores its argument unchanged, so passing a value read here back into
     * setNationality leaves the field one lower than before. Non-integer text throws
     * NumberFormatException.
     */
    public String getNationality() {
        if(TextUtils.isEmpty(nationality)){
            nationality = "1";
        }
        int i = Integer.parseInt(nationality);
        // When i-1 would be negative, which means i is 0 or less, i becomes 0, so the subtraction
        // in the return cannot go below -1.
        i= i-1<0?0:i;
        return i-1+"";
    }
    public void setNationality(String nationality) {
        this.nationality = nationality;
    }


    /**
     * 是否残疾 0默认没有不是 1 不是 2 是
     */
    private int isDisability;

    public int getIsDisability() {
        return isDisability;
    }

    public void setIsDisability(int isDisability) {
        this.isDisability = isDisability;
    }

    /**
     * 残疾证号
     */
    private String disabilityNum;

    public String getDisabilityNum() {
        return disabilityNum;
    }

    public void setDisabilityNum(String disabilityNum) {
        this.disabilityNum = disabilityNum;
    }

    /**
     * 是不是烈士家属 0默认没有不是 1 不是 2 是
     */
   private int isMartyrFamily;

    public int getIsMartyrFamily() {
        return isMartyrFamily;
    }

    public void setIsMartyrFamily(int isMartyrFamily) {
        this.isMartyrFamily = isMartyrFamily;
    }
    /**
     * 烈士家属证号
     */
    private String martyrFamilyNum;

    public String getMartyrFamilyNum() {
        return martyrFamilyNum;
    }

    public void setMartyrFamilyNum(String martyrFamilyNum) {
        this.martyrFamilyNum = martyrFamilyNum;
    }
    /**
     * 是不是孤寡老人 0默认没有不是 1 不是 2 是
     */
    private int isLonelyOld;

    public int getIsLonelyOld() {
        return isLonelyOld;
    }

    public void setIsLonelyOld(int isLonelyOld) {
        this.isLonelyOld = isLonelyOld;
    }
    /**
     * 是不是需要申请扣除房租 1 不是 2 是 3 不需要
     */
    private int isDeductionCost;

    public int getIsDeductionCost() {
        return isDeductionCost;
    }

    public void setIsDeductionCost(int isDeductionCost) {
        this.isDeductionCost = isDeductionCost;
    }

    private String sssy;

    /**
     * Null or empty is replaced by "0" and stored, so this getter never returns null or empty
     * text.
     */
    public String getSssy() {
        if(TextUtils.isEmpty(sssy)){
            sssy = "0";
        }
        return sssy;
    }

    public void setSssy(String sssy) {
        this.sssy = sssy;
    }

    private String investproportion;
    /**
     * 试用期时间未填写完整时为100
     */
    public String getInvestproportion() {
        // Depends on both trial dates, so set onTrialTermBegin and onTrialTermEnd before reading.
        // If either is null or empty, "100" overwrites the field, and a value set earlier through
        // setInvestproportion is lost. When both dates are present, the stored value is returned
        // unchanged and may still be null.
        if(TextUtils.isEmpty(onTrialTermBegin)||TextUtils.isEmpty(onTrialTermEnd)){
            investproportion = "100";
        }
        return investproportion;
    }

    public void setInvestproportion(String investproportion) {
        this.investproportion = investproportion;
    }

    /**
     * 入职情形
     */
    private int ruzhiqingxing;

    public int getRuzhiqingxing() {
        return ruzhiqingxing;
    }

    public void setRuzhiqingxing(int ruzhiqingxing) {
        this.ruzhiqingxing = ruzhiqingxing;
    }

    /**
     * 发卡银行省id
     */
    private String bankProvinceId;
    /**
     * 发卡银行省
     */
    private String bankProvince;
    /**
     * 其他证件类型
     */
    private int otherCardType;
    /**
     * 其他证件号码
     */
    private String otherCardNum;

    public String getBankProvinceId() {
        return bankProvinceId;
    }

    public void setBankProvinceId(String bankProvinceId) {
        this.bankProvinceId = bankProvinceId;
    }

    public String getBankProvince() {
        return bankProvince;
    }

    public void setBankProvince(String bankProvince) {
        this.bankProvince = bankProvince;
    }

    /**
     *
     * 是不是有境外绿卡 0默认没有 1有绿卡 2没有
     */
    private int isAbroad;

    public int getIsAbroad() {
        return isAbroad;
    }

    public void setIsAbroad(int isAbroad) {
        this.isAbroad = isAbroad;
    }

    /**
     * 中文名
     */
    private String chinaName;

    public String getChinaName() {
        return chinaName;
    }

    public void setChinaName(String chinaName) {
        this.chinaName = chinaName;
    }

    /**
     * 出生地区名称
     */
    private String bornNation;

    /**
     * Same shift-down-by-one rule as getNationality. This field has no initializer, though, so
     * before any set the null becomes "1" and the result is "0", while nationality's "0" default
     * gives "-1". Non-integer text throws NumberFormatException.
     */
    public String getBornNation() {
        if(TextUtils.isEmpty(bornNation)){
            bornNation = "1";
        }
        int i = Integer.parseInt(bornNation);
        i= i-1<0?0:i;
        return i-1+"";
    }

    public void setBornNation(String bornNation) {
        this.bornNation = bornNation;
    }

    /**
     * 初入职时间
     */
    private String firstEntryTime;

    public String getFirstEntryTime() {
        return firstEntryTime;
    }

    public void setFirstEntryTime(String firstEntryTime) {
        this.firstEntryTime = firstEntryTime;
    }

    /**
     * 预计离职时间
     */
    private String estimateLeaveTime;

    public String getEstimateLeaveTime() {
        return estimateLeaveTime;
    }

    public void setEstimateLeaveTime(String estimateLeaveTime) {
        this.estimateLeaveTime = estimateLeaveTime;
    }

    public int getOtherCardType() {
        return otherCardType;
    }

    public void setOtherCardType(int otherCardType) {
        this.otherCardType = otherCardType;
    }

    public String getOtherCardNum() {
        return otherCardNum;
    }

    public void setOtherCardNum(String otherCardNum) {
        this.otherCardNum = otherCardNum;
    }

    /**
     * Address split into province, city and area, each with an id, plus free detail text. The
     * three name getters clear the literal text "null", but the id and detail getters return the
     * raw field.
     */
    private String oftenProvinceId;
    private String oftenProvince;
    private String oftenCityId;
    private String oftenCity;
    private String oftenAreaId;
    private String oftenArea;
    private String oftenDetail;

    public String getOftenProvinceId() {
        return oftenProvinceId;
    }

    public void setOftenProvinceId(String oftenProvinceId) {
        this.oftenProvinceId = oftenProvinceId;
    }

    /**
     * Turns the four-letter text "null" into "" and stores it. An actual null field is returned as
     * null, and any other text is returned unchanged.
     */
    public String getOftenProvince() {
        if(!TextUtils.isEmpty(oftenProvince)){
            if(oftenProvince.equals("null")){
                return oftenProvince="";
            }
        }
        return oftenProvince;
    }

    public void setOftenProvince(String oftenProvince) {
        this.oftenProvince = oftenProvince;
    }

    public String getOftenCityId() {
        return oftenCityId;
    }

    public void setOftenCityId(String oftenCityId) {
        this.oftenCityId = oftenCityId;
    }

    /**
     * Same rule as getOftenProvince: only text equal to "null" is cleared.
     */
    public String getOftenCity() {
        if(!TextUtils.isEmpty(oftenCity)){
            if(oftenCity.equals("null")){
                return oftenCity="";
            }
        }
        return oftenCity;
    }

    public void setOftenCity(String oftenCity) {
        this.oftenCity = oftenCity;
    }

    public String getOftenAreaId() {
        return oftenAreaId;
    }

    public void setOftenAreaId(String oftenAreaId) {
        this.oftenAreaId = oftenAreaId;
    }

    /**
     * Same rule as getOftenProvince: only text equal to "null" is cleared.
     */
    public String getOftenArea() {
        if(!TextUtils.isEmpty(oftenArea)){
            if(oftenArea.equals("null")){
                return oftenArea="";
            }
        }
        return oftenArea;
    }

    public void setOftenArea(String oftenArea) {
        this.oftenArea = oftenArea;
    }

    public String getOftenDetail() {
        return oftenDetail;
    }

    public void setOftenDetail(String oftenDetail) {
        this.oftenDetail = oftenDetail;
    }

    /**
     * 联系人省id
     */
    private String contactProvinceId;
    /**
     * 联系人省
     */
    private String contactProvince;
    /**
     * 联系人市id
     */
    private String contactCityId;
    /**
     * 联系人市
     */
    private String contactCity;
    /**
     * 联系人区id
     */
    private String contactAreaId;
    /**
     * 联系人区
     */
    private String contactArea;
    /**
     * 联系人详细地址
     */
    private String contactDetail;

    public String getContactProvinceId() {
        return contactProvinceId;
    }

    public void setContactProvinceId(String contactProvinceId) {
        this.contactProvinceId = contactProvinceId;
    }

    /**
     * Unlike the other address-name getters, this one uses contains. Any name with "null" anywhere
     * in it, such as "nullnull", is cleared and stored as "". A real null field is still returned
     * as null.
     */
    public String getContactProvince() {
        if(!TextUtils.isEmpty(contactProvince)){
            if(contactProvince.contains("null")){
                return contactProvince="";
            }
        }
        return contactProvince;
    }

    public void setContactProvince(String contactProvince) {
        this.contactProvince = contactProvince;
    }

    public String getContactCityId() {
        return contactCityId;
    }

    public void setContactCityId(String contactCityId) {
        this.contactCityId = contactCityId;
    }

    /**
     * Uses equals, so only the exact text "null" is cleared, unlike getContactProvince.
     */
    public String getContactCity() {
        if(!TextUtils.isEmpty(contactCity)){
            if(contactCity.equals("null")){
                return contactCity="";
            }
        }
        return contactCity;
    }

    public void setContactCity(String contactCity) {
        this.contactCity = contactCity;
    }

    public String getContactAreaId() {
        return contactAreaId;
    }

    public void setContactAreaId(String contactAreaId) {
        this.contactAreaId = contactAreaId;
    }

    /**
     * Uses equals, so only the exact text "null" is cleared.
     */
    public String getContactArea() {
        if(!TextUtils.isEmpty(contactArea)){
            if(contactArea.equals("null")){
                return contactArea="";
            }
        }
        return contactArea;
    }

    public void setContactArea(String contactArea) {
        this.contactArea = contactArea;
    }

    public String getContactDetail() {
        return contactDetail;
    }

    public void setContactDetail(String contactDetail) {
        this.contactDetail = contactDetail;
    }

    /**
     * 户口详细地址
     */
    private String hujiDetail;

    public String getHujiDetail() {
        return hujiDetail;
    }

    public void setHujiDetail(String hujiDetail) {
        this.hujiDetail = hujiDetail;
    }

    private int identity;

    public int getIdentity() {
        return identity;
    }

    public void setIdentity(int identity) {
        this.identity = identity;
    }



    /**
     * 地区id
     */
    private String areaId;
    /**
     * 市id
     */
    private String cityId;
    /**
     * 省id
     */
    private String provinceId;
    /**
     * 省
     */
    private String province;
    /**
     * 市
     */
    private String city;
    /**
     * 地区
     */
    private String area;
    /**
     * 是否有户口 0没有，1有
     */
    private int registered;
    /**
     * 员工学历证书
     */
    private String degreeImg;

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public int getRegistered() {
        return registered;
    }

    public void setRegistered(int registered) {
        this.registered = registered;
    }

    public String getDegreeImg() {
        return degreeImg;
    }

    public void setDegreeImg(String degreeImg) {
        this.degreeImg = degreeImg;
    }

    /**
     * Returns 1 until setClickTime is called, because the field initializer sets 1 rather than the
     * long default 0.
     */
    public long getClickTime() {
        return clickTime;
    }
    public void setClickTime(long clickTime) {
        this.clickTime = clickTime;
    }
    private String bankName;
    private String bankCardNum;
    /**
     * Read through getJobTime, which trims and stores it.
     */
    private String jobTime;
    private EnterpriseDepartment enterpriseDepartment;

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankCardNum() {
        return bankCardNum;
    }

    public void setBankCardNum(String bankCardNum) {
        this.bankCardNum = bankCardNum;
    }

    /**
     * Keeps only the text before the first space and writes it back. For example, "A B" becomes
     * "A", so anything after the space is gone for good after the first read. Null or empty is
     * returned as is. Text that starts with a space yields "". Text made only of spaces splits
     * into an empty array, so indexing it throws ArrayIndexOutOfBoundsException.
     */
    public String getJobTime() {
        if(!TextUtils.isEmpty(jobTime)){
            jobTime = jobTime.split(" ")[0];
        }
        return jobTime;
    }

    public void setJobTime(String jobTime) {
        this.jobTime = jobTime;
    }

    /**
     * Creates and stores an empty EnterpriseDepartment when none is set, so callers never get null
     * here. Changes to the returned object change this record.
     */
    public EnterpriseDepartment getEnterpriseDepartment() {
        if(enterpriseDepartment==null){
            enterpriseDepartment = new EnterpriseDepartment();
        }
        return enterpriseDepartment;
    }

    public void setEnterpriseDepartment(EnterpriseDepartment enterpriseDepartment) {
        this.enterpriseDepartment = enterpriseDepartment;
    }
    private EnterpriseEmployeeBaseSalary enterpriseEmployeeBaseSalary;

    /**
     * Same lazy creation as getEnterpriseDepartment. An empty base-salary object has every String
     * field null.
     */
    public EnterpriseEmployeeBaseSalary getEnterpriseEmployeeBaseSalary() {
        if(enterpriseEmployeeBaseSalary == null){
            enterpriseEmployeeBaseSalary = new EnterpriseEmployeeBaseSalary();
        }
        return enterpriseEmployeeBaseSalary;
    }

    public void setEnterpriseEmployeeBaseSalary(EnterpriseEmployeeBaseSalary enterpriseEmployeeBaseSalary) {
        this.enterpriseEmployeeBaseSalary = enterpriseEmployeeBaseSalary;
    }

    private List<UserAuthorization> userAuthorizationList;

    /**
     * Unlike the subsidy list and the nested objects, this is not created on demand. It returns
     * null until setUserAuthorizationList is called, so callers must check for null before
     * iterating.
     */
    public List<UserAuthorization> getUserAuthorizationList() {
        return userAuthorizationList;
    }

    public void setUserAuthorizationList(List<UserAuthorization> userAuthorizationList) {
        this.userAuthorizationList = userAuthorizationList;
    }
    /**
     * Held as String here, while EnterpriseDepartment.departmentId is an int, so copying between
     * the two needs a conversion.
     */
    private String departmentId;
    private int dutiesType;

    private String employeeId;
    private String name;
    private int employeeIdentity;
    private String gender;
    private String birth;
    /**
     * Explicitly 0, which equals the Java default for int.
     */
    private int idType = 0;
    private String idNumber;
    /**
     * Stored as numeric text. getContractType parses it and returns a converted value, not this
     * text.
     */
    private String contractType;
    private int education;
    /**
     * This salary field and the pay fields after it are returned exactly as set, with no
     * BigDecimal normalization, unlike postSalary.
     */
    private String salary;
    private String adjustsalary;
    private String truesalary;
    private String subsidy;
    private String kpi;
    private String compensation;
    private String issocial;
    private String updateTime;
    private String createTime;
    private String insuranceType;
    private String socialInsuranceAddmonth;
    private String accoumulationFundAddmonth;
    private String mobile;
    private String bank;
    private String banknum;
    /**
     * The three census fields are read through getters that replace null with "".
     */
    private String censusProvince;
    private String censusCity;
    private String censusCounty;
    private String school;
    private String postName;
    private String address;
    private String relation;
    private String linkphone;
    private String userHead;
    private String headOne;
    private String idcardImgFront;
    private String idcardImgReverse;

    private String dimissionTime;

    private String diplomaImg;
    private String entryTime;
    private String bankCode;
    private String salaryType;
    private String issalary;
    private String bonuses;
    private String deductionDate;
    private int status;

    public String getIsAdmin() {
        return isAdmin;
    }

    public void setIsAdmin(String isAdmin) {
        this.isAdmin = isAdmin;
    }

    /**
     * The backing field is declared further down; field position does not affect instance methods.
     */
    public int getChaoSongPosition() {
        return chaoSongPosition;
    }

    public void setChaoSongPosition(int chaoSongPosition) {
        this.chaoSongPosition = chaoSongPosition;
    }

    public int getClickPosition() {
        return clickPosition;
    }

    public void setClickPosition(int clickPosition) {
        this.clickPosition = clickPosition;
    }

    /**
     * Under JavaBeans naming, the isClick/setClick pair exposes a boolean property called click,
     * not isClick.
     */
    public boolean isClick() {
        return isClick;
    }

    public void setClick(boolean click) {
        isClick = click;
    }

    private int chaoSongPosition;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public String getDepartmentFuncitonType() {
        return departmentFuncitonType;
    }

    public void setDepartmentFuncitonType(String departmentFuncitonType) {
        this.departmentFuncitonType = departmentFuncitonType;
    }

    public String getId() {
        return id;
    }

    public int getEducation() {
        return education;
    }

    public void setEducation(int education) {
        this.education = education;
    }

    public int getEmployeeIdentity() {
        return employeeIdentity;
    }

    public void setEmployeeIdentity(int employeeIdentity) {
        this.employeeIdentity = employeeIdentity;
    }

    /**
     * The backing field is declared just below these accessors.
     */
    public int getAccountNature() {
        return accountNature;
    }

    public void setAccountNature(int accountNature) {
        this.accountNature = accountNature;
    }

    private int accountNature;

    public int getDutiesType() {
        return dutiesType;
    }

    public void setDutiesType(int dutiesType) {
        this.dutiesType = dutiesType;
    }


    /**
     * Returned exactly as set, with no number formatting.
     */
    public String getInvestMoney() {
        return investMoney;
    }

    public void setInvestMoney(String investMoney) {
        this.investMoney = investMoney;
    }

    private String investMoney;


    public void setId(String id) {
        this.id = id;
    }

    public String getEnterpriseId() {
        return enterpriseId;
    }

    public void setEnterpriseId(String enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public String getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }

    /**
     * Returns the stored name after passing it through TextViewUtils_.phone2Name, so the result
     * may differ from what setName received. Use getFullName when the exact stored text is needed,
     * for example to copy it into another record.
     */
    public String getName() {
        return TextViewUtils_.phone2Name(name);
    }
    /**
     * Returns the raw field with no processing.
     */
    public String getFullName(){
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Null or empty is stored back as "0", so this getter never returns null or empty text.
     */
    public String getGender() {
        if(TextUtils.isEmpty(gender)){
            gender = "0";
        }
        return gender;
    }


    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getBirth() {
        return birth;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public int getIdType() {
        return idType;
    }

    public void setIdType(int idType) {
        this.idType = idType;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    /**
     * Parses the stored code with Integer.parseInt and returns what
     * DataTagUtils_.getConstractTypeString gives for it. Unlike most formatting getters here, it
     * has no empty check: null, empty or non-integer text throws NumberFormatException, so
     * contractType must be set to integer text before this runs. The field itself keeps the
     * numeric text.
     */
    public String getContractType() {
        int i = Integer.parseInt(contractType);
        return DataTagUtils_.getConstractTypeString(i);
    }

    public void setContractType(String contractType) {
        this.contractType = contractType;
    }

    public String getSalary() {
        return salary;
    }

    public void setSalary(String salary) {
        this.salary = salary;
    }

    public String getAdjustsalary() {
        return adjustsalary;
    }

    public void setAdjustsalary(String adjustsalary) {
        this.adjustsalary = adjustsalary;
    }

    public String getTruesalary() {
        return truesalary;
    }

    public void setTruesalary(String truesalary) {
        this.truesalary = truesalary;
    }

    public String getSubsidy() {
        return subsidy;
    }

    public void setSubsidy(String subsidy) {
        this.subsidy = subsidy;
    }

    public String getKpi() {
        return kpi;
    }

    public void setKpi(String kpi) {
        this.kpi = kpi;
    }

    public String getCompensation() {
        return compensation;
    }

    public void setCompensation(String compensation) {
        this.compensation = compensation;
    }

    public String getIssocial() {
        return issocial;
    }

    public void setIssocial(String issocial) {
        this.issocial = issocial;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getInsuranceType() {
        return insuranceType;
    }

    public void setInsuranceType(String insuranceType) {
        this.insuranceType = insuranceType;
    }

    public String getSocialInsuranceAddmonth() {
        return socialInsuranceAddmonth;
    }

    public void setSocialInsuranceAddmonth(String socialInsuranceAddmonth) {
        this.socialInsuranceAddmonth = socialInsuranceAddmonth;
    }

    public String getAccoumulationFundAddmonth() {
        return accoumulationFundAddmonth;
    }

    public void setAccoumulationFundAddmonth(String accoumulationFundAddmonth) {
        this.accoumulationFundAddmonth = accoumulationFundAddmonth;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public String getBanknum() {
        return banknum;
    }

    public void setBanknum(String banknum) {
        this.banknum = banknum;
    }

    /**
     * Null or empty is stored back as "", so the three census getters never return null.
     */
    public String getCensusProvince() {
        if(TextUtils.isEmpty(censusProvince)){
            censusProvince="";
        }
        return censusProvince;
    }

    public void setCensusProvince(String censusProvince) {
        this.censusProvince = censusProvince;
    }

    /**
     * Same rule as getCensusProvince.
     */
    public String getCensusCity() {
        if(TextUtils.isEmpty(censusCity)){
            censusCity="";
        }
        return censusCity;
    }

    public void setCensusCity(String censusCity) {
        this.censusCity = censusCity;
    }

    /**
     * Same rule as getCensusProvince.
     */
    public String getCensusCounty() {
        if(TextUtils.isEmpty(censusCounty)){
            censusCounty="";
        }
        return censusCounty;
    }

    public void setCensusCounty(String censusCounty) {
        this.censusCounty = censusCounty;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public String getPostName() {
        return postName;
    }

    public void setPostName(String postName) {
        this.postName = postName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public String getLinkphone() {
        return linkphone;
    }

    public void setLinkphone(String linkphone) {
        this.linkphone = linkphone;
    }

    public String getUserHead() {
        return userHead;
    }

    public void setUserHead(String userHead) {
        this.userHead = userHead;
    }

    public String getHeadOne() {
        return headOne;
    }

    public void setHeadOne(String headOne) {
        this.headOne = headOne;
    }

    public String getIdcardImgFront() {
        return idcardImgFront;
    }

    public void setIdcardImgFront(String idcardImgFront) {
        this.idcardImgFront = idcardImgFront;
    }

    public String getIdcardImgReverse() {
        return idcardImgReverse;
    }

    public void setIdcardImgReverse(String idcardImgReverse) {
        this.idcardImgReverse = idcardImgReverse;
    }

    public String getDiplomaImg() {
        return diplomaImg;
    }

    public void setDiplomaImg(String diplomaImg) {
        this.diplomaImg = diplomaImg;
    }

    public String getEntryTime() {
        return entryTime;
    }

    public void setEntryTime(String entryTime) {
        this.entryTime = entryTime;
    }

    public String getDimissionTime() {
        return dimissionTime;
    }

    public void setDimissionTime(String dimissionTime) {
        this.dimissionTime = dimissionTime;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getSalaryType() {
        return salaryType;
    }

    public void setSalaryType(String salaryType) {
        this.salaryType = salaryType;
    }

    public String getIssalary() {
        return issalary;
    }

    public void setIssalary(String issalary) {
        this.issalary = issalary;
    }

    public String getBonuses() {
        return bonuses;
    }

    public void setBonuses(String bonuses) {
        this.bonuses = bonuses;
    }

    public String getDeductionDate() {
        return deductionDate;
    }

    public void setDeductionDate(String deductionDate) {
        this.deductionDate = deductionDate;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Kept as a single String, with no parsing into fields.
     */
    public String getEnterpriseEmployeesSocial() {
        return enterpriseEmployeesSocial;
    }

    public void setEnterpriseEmployeesSocial(String enterpriseEmployeesSocial) {
        this.enterpriseEmployeesSocial = enterpriseEmployeesSocial;
    }

    private String enterpriseId;
    private String enterpriseEmployeesSocial;


    /**
     * Plain holder with no normalizing getters. departmentFuncitonType and departmentId are int
     * here, while the outer class holds its departmentFuncitonType and departmentId as String.
     */
    public static class EnterpriseDepartment {

        private String creatTime;
        private int departmentFuncitonType;
        private int departmentId;
        private String departmentName;
        private String enterpriseId;
        private String id;
        /**
         * An int, so it reads 0 when unset rather than null.
         */
        private int rdDirection;
        private String updateTime;

        public String getCreatTime() {
            return creatTime;
        }

        public void setCreatTime(String creatTime) {
            this.creatTime = creatTime;
        }

        public int getDepartmentFuncitonType() {
            return departmentFuncitonType;
        }

        public void setDepartmentFuncitonType(int departmentFuncitonType) {
            this.departmentFuncitonType = departmentFuncitonType;
        }

        public int getDepartmentId() {
            return departmentId;
        }

        public void setDepartmentId(int departmentId) {
            this.departmentId = departmentId;
        }

        public String getDepartmentName() {
            return departmentName;
        }

        public void setDepartmentName(String departmentName) {
            this.departmentName = departmentName;
        }

        public String getEnterpriseId() {
            return enterpriseId;
        }

        public void setEnterpriseId(String enterpriseId) {
            this.enterpriseId = enterpriseId;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getRdDirection() {
            return rdDirection;
        }

        public void setRdDirection(int rdDirection) {
            this.rdDirection = rdDirection;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }
    }




    /**
     * Every field is a String with a plain getter and setter, so amounts and deductions here are
     * returned exactly as set. None of the BigDecimal normalization or empty defaults of the outer
     * class applies.
     */
    public static class EnterpriseEmployeeBaseSalary {

        private String area;
        private String areaId;
        private String bank;
        private String bankNum;
        private String city;
        private String cityId;
        private String contractType;
        /**
         * deSalary and the six deduction fields after it hold amounts as text; nothing here checks
         * that they are numeric.
         */
        private String deSalary;
        private String deductionChild;
        private String deductionHos;
        private String deductionHouse;
        private String deductionOld;
        private String deductionTeach;
        private String deductionTryHouse;
        private String employeeId;
        private String enterpriseId;
        private String idNum;
        /**
         * A String here, while the outer class holds its identity as an int.
         */
        private String identity;
        private String jobTime;
        private String openBank;
        private String otherSubsidy;
        private String position;
        private String province;
        private String provinceId;
        private String trueSalary;
        private String userId;

        public String getStakeIn() {
            return stakeIn;
        }

        public void setStakeIn(String stakeIn) {
            this.stakeIn = stakeIn;
        }

        /**
         * Declared after its accessors; field position does not affect them.
         */
        private String stakeIn;
        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getAreaId() {
            return areaId;
        }

        public void setAreaId(String areaId) {
            this.areaId = areaId;
        }

        public String getBank() {
            return bank;
        }

        public void setBank(String bank) {
            this.bank = bank;
        }

        public String getBankNum() {
            return bankNum;
        }

        public void setBankNum(String bankNum) {
            this.bankNum = bankNum;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getCityId() {
            return cityId;
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
        }

        public String getContractType() {
            return contractType;
        }

        public void setContractType(String contractType) {
            this.contractType = contractType;
        }

        public String getIdentity() {
            return identity;
        }

        public void setIdentity(String identity) {
            this.identity = identity;
        }

        public String getIdNum() {
            return idNum;
        }

        public void setIdNum(String idNum) {
            this.idNum = idNum;
        }

        public String getJobTime() {
            return jobTime;
        }

        public void setJobTime(String jobTime) {
            this.jobTime = jobTime;
        }

        public String getOpenBank() {
            return openBank;
        }

        public void setOpenBank(String openBank) {
            this.openBank = openBank;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getProvinceId() {
            return provinceId;
        }

        public void setProvinceId(String provinceId) {
            this.provinceId = provinceId;
        }

        public String getDeSalary() {
            return deSalary;
        }

        public void setDeSalary(String deSalary) {
            this.deSalary = deSalary;
        }

        public String getDeductionChild() {
            return deductionChild;
        }

        public void setDeductionChild(String deductionChild) {
            this.deductionChild = deductionChild;
        }

        public String getDeductionHos() {
            return deductionHos;
        }

        public void setDeductionHos(String deductionHos) {
            this.deductionHos = deductionHos;
        }

        public String getDeductionHouse() {
            return deductionHouse;
        }

        public void setDeductionHouse(String deductionHouse) {
            this.deductionHouse = deductionHouse;
        }

        public String getDeductionOld() {
            return deductionOld;
        }

        public void setDeductionOld(String deductionOld) {
            this.deductionOld = deductionOld;
        }

        public String getDeductionTeach() {
            return deductionTeach;
        }

        public void setDeductionTeach(String deductionTeach) {
            this.deductionTeach = deductionTeach;
        }

        public String getDeductionTryHouse() {
            return deductionTryHouse;
        }

        public void setDeductionTryHouse(String deductionTryHouse) {
            this.deductionTryHouse = deductionTryHouse;
        }

        public String getEmployeeId() {
            return employeeId;
        }

        public void setEmployeeId(String employeeId) {
            this.employeeId = employeeId;
        }

        public String getEnterpriseId() {
            return enterpriseId;
        }

        public void setEnterpriseId(String enterpriseId) {
            this.enterpriseId = enterpriseId;
        }

        public String getOtherSubsidy() {
            return otherSubsidy;
        }

        public void setOtherSubsidy(String otherSubsidy) {
            this.otherSubsidy = otherSubsidy;
        }

        public String getTrueSalary() {
            return trueSalary;
        }

        public void setTrueSalary(String trueSalary) {
            this.trueSalary = trueSalary;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }


    /**
     * Plain holder for one entry of userAuthorizationList. All six fields are String and stay null
     * until set.
     */
    public static class UserAuthorization {

        private String employeeId;
        private String enterpriseId;
        private String id;
        private String userApi;
        private String userAuthority;
        private String userId;

        public String getEmployeeId() {
            return employeeId;
        }

        public void setEmployeeId(String employeeId) {
            this.employeeId = employeeId;
        }

        public String getEnterpriseId() {
            return enterpriseId;
        }

        public void setEnterpriseId(String enterpriseId) {
            this.enterpriseId = enterpriseId;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUserApi() {
            return userApi;
        }

        public void setUserApi(String userApi) {
            this.userApi = userApi;
        }

        public String getUserAuthority() {
            return userAuthority;
        }

        public void setUserAuthority(String userAuthority) {
            this.userAuthority = userAuthority;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }

}
