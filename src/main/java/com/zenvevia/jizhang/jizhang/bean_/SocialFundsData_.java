/*
 * Holds a result with an int code, a message and a SocialFunds record. Setters store their strings
 * raw, but many getters transform the value on the way out. Amount-like fields pass through
 * TextViewUtils_.getRemoveZero. Several time fields are parsed with the pattern yyyy-MM-dd
 * HH:mm:ss by DateUtils_.StringToMill and reformatted as yyyy-MM by DateUtils_.MillToString. The
 * transformation runs on every get and never on set, so the stored string keeps its original form.
 * The injob-person accessors read and write the same jobPerson field as the job-person accessors.
 */
package com.zenvevia.jizhang.jizhang.bean_;

import com.zenvevia.jizhang.jizhang.utils_.DateUtils_;
import com.zenvevia.jizhang.jizhang.utils_.TextViewUtils_;

/**
 * Outer holder; code and msg are returned as set, and getData returns null until setData is
 * called.
 */
public class SocialFundsData_ {
    private int code;
    private String msg;
    private SocialFunds data;

    public int getCode() {
        return this.code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return this.msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public SocialFunds getData() {
        return this.data;
    }

    public void setData(SocialFunds data) {
        this.data = data;
    }

    /**
     * Every field is a string except isDark, so amounts and times are held as text. Calling a
     * getter and then passing its result to the matching setter stores the transformed text, not
     * the original. Copying one instance into another through these accessors therefore shortens
     * the reformatted pay times to year and month and also changes the getRemoveZero fields.
     */
    public static class SocialFunds {
        private String areaCode;
        private String areaName;
        private String babyCompany;
        private String babyPerson;
        private String city;
        private String cityCode;
        private String cityName;
        private String createTime;
        private String enterpriseId;
        private String id;
        private String industrialCompany;
        private String industrialPerson;
        private String injobCompany;
        private int isDark;
        /**
         * isDel and isPaymentSS are held as strings, not booleans, and are returned exactly as
         * stored.
         */
        private String isDel;
        private String isPaymentSS;
        private String jobCompany;
        private String jobPerson;
        private String medicalCompany;
        private String medicalPerson;
        private String oldCompany;
        private String oldPerson;
        private String providentBasics;
        private String providentCompany;
        private String providentPayTime;
        private String providentPayTimes;
        private String providentPerson;
        private String provinceCode;
        private String provinceName;
        private String registered;
        private String salaryId;
        private String salaryStaffId;
        private String socialBasics;
        private String socialBasicsProvident;
        private String socialPayTime;
        private String socialPayTimes;
        private String updateTime;

        public String getJobPerson() {
            return this.jobPerson;
        }

        public void setJobPerson(String jobPerson) {
            this.jobPerson = jobPerson;
        }

        /**
         * Returns the stored text after TextViewUtils_.getRemoveZero. The other amount getters
         * below use the same pass-through, while identifiers, codes and names are returned
         * untouched.
         */
        public String getSocialBasicsProvident() {
            return TextViewUtils_.getRemoveZero(this.socialBasicsProvident);
        }

        public void setSocialBasicsProvident(String socialBasicsProvident) {
            this.socialBasicsProvident = socialBasicsProvident;
        }

        /**
         * Parses the stored value with the full date-time pattern, then formats the resulting
         * milliseconds with only year and month, so day and time are dropped. The stored string
         * has to follow yyyy-MM-dd HH:mm:ss for StringToMill to read it; what comes back for other
         * input depends on DateUtils_.
         */
        public String getProvidentPayTime() {
            return DateUtils_.MillToString(DateUtils_.StringToMill(this.providentPayTime, "yyyy-MM-dd HH:mm:ss"), "yyyy-MM");
        }

        public void setProvidentPayTime(String providentPayTime) {
            this.providentPayTime = providentPayTime;
        }

        /**
         * Applies the same parse-and-reformat as getProvidentPayTime to socialPayTime.
         */
        public String getSocialPayTime() {
            return DateUtils_.MillToString(DateUtils_.StringToMill(this.socialPayTime, "yyyy-MM-dd HH:mm:ss"), "yyyy-MM");
        }

        public void setSocialPayTime(String socialPayTime) {
            this.socialPayTime = socialPayTime;
        }

        /**
         * There is no injobPerson field, so this getter reads jobPerson, the same field
         * getJobPerson returns. This one passes it through getRemoveZero, while getJobPerson
         * returns it raw.
         */
        public String getInjobPerson() {
            return TextViewUtils_.getRemoveZero(this.jobPerson);
        }

        /**
         * Writes jobPerson, so it overwrites whatever setJobPerson stored and the reverse;
         * whichever setter runs last wins.
         */
        public void setInjobPerson(String injobPerson) {
            this.jobPerson = injobPerson;
        }

        /**
         * isDark is an int stored and returned unchanged; an instance where it was never set
         * reports 0.
         */
        public int getIsDark() {
            return this.isDark;
        }

        public void setIsDark(int isDark) {
            this.isDark = isDark;
        }

        /**
         * Reformats providentPayTimes to year and month like the singular getter.
         * getSocialPayTimes returns its field untouched, so the two plural time fields come back
         * in different forms.
         */
        public String getProvidentPayTimes() {
            return DateUtils_.MillToString(DateUtils_.StringToMill(this.providentPayTimes, "yyyy-MM-dd HH:mm:ss"), "yyyy-MM");
        }

        public void setProvidentPayTimes(String providentPayTimes) {
            this.providentPayTimes = providentPayTimes;
        }

        /**
         * Returns the raw stored string with no date parsing.
         */
        public String getSocialPayTimes() {
            return this.socialPayTimes;
        }

        public void setSocialPayTimes(String socialPayTimes) {
            this.socialPayTimes = socialPayTimes;
        }

        public String getAreaCode() {
            return this.areaCode;
        }

        public void setAreaCode(String areaCode) {
            this.areaCode = areaCode;
        }

        public String getAreaName() {
            return this.areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public String getBabyPerson() {
            return TextViewUtils_.getRemoveZero(this.babyPerson);
        }

        public void setBabyPerson(String babyPerson) {
            this.babyPerson = babyPerson;
        }

        public String getCityCode() {
            return this.cityCode;
        }

        public void setCityCode(String cityCode) {
            this.cityCode = cityCode;
        }

        public String getCreateTime() {
            return this.createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getEnterpriseId() {
            return this.enterpriseId;
        }

        public void setEnterpriseId(String enterpriseId) {
            this.enterpriseId = enterpriseId;
        }

        public String getId() {
            return this.id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIndustrialCompany() {
            return TextViewUtils_.getRemoveZero(this.industrialCompany);
        }

        public void setIndustrialCompany(String industrialCompany) {
            this.industrialCompany = industrialCompany;
        }

        public String getIndustrialPerson() {
            return TextViewUtils_.getRemoveZero(this.industrialPerson);
        }

        public void setIndustrialPerson(String industrialPerson) {
            this.industrialPerson = industrialPerson;
        }

        public String getIsDel() {
            return this.isDel;
        }

        public void setIsDel(String isDel) {
            this.isDel = isDel;
        }

        public String getIsPaymentSS() {
            return this.isPaymentSS;
        }

        public void setIsPaymentSS(String isPaymentSS) {
            this.isPaymentSS = isPaymentSS;
        }

        public String getProvinceCode() {
            return this.provinceCode;
        }

        public void setProvinceCode(String provinceCode) {
            this.provinceCode = provinceCode;
        }

        public String getProvinceName() {
            return this.provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public String getRegistered() {
            return this.registered;
        }

        public void setRegistered(String registered) {
            this.registered = registered;
        }

        public String getSalaryStaffId() {
            return this.salaryStaffId;
        }

        public void setSalaryStaffId(String salaryStaffId) {
            this.salaryStaffId = salaryStaffId;
        }

        public String getUpdateTime() {
            return this.updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getSalaryId() {
            return this.salaryId;
        }

        public void setSalaryId(String salaryId) {
            this.salaryId = salaryId;
        }

        public String getCity() {
            return this.city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getCityName() {
            return this.cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getSocialBasics() {
            return TextViewUtils_.getRemoveZero(this.socialBasics);
        }

        public void setSocialBasics(String socialBasics) {
            this.socialBasics = socialBasics;
        }

        /**
         * injobCompany has a field of its own, unlike the person counterpart, and is read through
         * getRemoveZero.
         */
        public String getInjobCompany() {
            return TextViewUtils_.getRemoveZero(this.injobCompany);
        }

        public void setInjobCompany(String injobCompany) {
            this.injobCompany = injobCompany;
        }

        public String getOldPerson() {
            return TextViewUtils_.getRemoveZero(this.oldPerson);
        }

        public void setOldPerson(String oldPerson) {
            this.oldPerson = oldPerson;
        }

        public String getOldCompany() {
            return TextViewUtils_.getRemoveZero(this.oldCompany);
        }

        public void setOldCompany(String oldCompany) {
            this.oldCompany = oldCompany;
        }

        public String getMedicalPerson() {
            return TextViewUtils_.getRemoveZero(this.medicalPerson);
        }

        public void setMedicalPerson(String medicalPerson) {
            this.medicalPerson = medicalPerson;
        }

        public String getMedicalCompany() {
            return TextViewUtils_.getRemoveZero(this.medicalCompany);
        }

        public void setMedicalCompany(String medicalCompany) {
            this.medicalCompany = medicalCompany;
        }

        public String getBabyCompany() {
            return TextViewUtils_.getRemoveZero(this.babyCompany);
        }

        public void setBabyCompany(String babyCompany) {
            this.babyCompany = babyCompany;
        }

        public String getJobCompany() {
            return TextViewUtils_.getRemoveZero(this.jobCompany);
        }

        public void setJobCompany(String jobCompany) {
            this.jobCompany = jobCompany;
        }

        /**
         * providentBasics, providentPerson and providentCompany are all read through
         * getRemoveZero, and their setters store the raw text.
         */
        public String getProvidentBasics() {
            return TextViewUtils_.getRemoveZero(this.providentBasics);
        }

        public void setProvidentBasics(String providentBasics) {
            this.providentBasics = providentBasics;
        }

        public String getProvidentPerson() {
            return TextViewUtils_.getRemoveZero(this.providentPerson);
        }

        public void setProvidentPerson(String providentPerson) {
            this.providentPerson = providentPerson;
        }

        public String getProvidentCompany() {
            return TextViewUtils_.getRemoveZero(this.providentCompany);
        }

        public void setProvidentCompany(String providentCompany) {
            this.providentCompany = providentCompany;
        }
    }
}
