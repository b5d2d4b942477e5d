/*
 * Holds a response with a status code, a message, an untyped state and extra, and a BaseNumData_
 * record. That record holds per-person and per-company figures, base values, two timestamps, and
 * province, city and area names and codes, all as strings. Every member is plain get/set storage
 * with one exception: thirteen of the data getters pass the stored string through
 * TextViewUtils_.getRemoveZero before returning it. For those fields, what a caller reads can
 * differ from what was set.
 */
package com.zenvevia.jizhang.jizhang.bean_;

import com.zenvevia.jizhang.jizhang.utils_.TextViewUtils_;

public class FindCitySocialBaseNum_ {

    /**
     * The status code is an int, so it reads 0 when it is absent or was never set, and a real 0
     * cannot be told apart from a missing code here.
     */
    private int code;
    private String msg;
    private BaseNumData_ data;
    /**
     * state and extra are typed Object, so no shape is imposed on them; any caller has to check
     * and cast whatever lands here.
     */
    private Object state;
    private Object extra;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public BaseNumData_ getData() {
        return data;
    }

    public void setData(BaseNumData_ data) {
        this.data = data;
    }

    public Object getState() {
        return state;
    }

    public void setState(Object state) {
        this.state = state;
    }

    public Object getExtra() {
        return extra;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }

    /**
     * Every field of this nested record is a String, so amounts are kept as text and any
     * arithmetic needs the caller to parse them first.
     */
    public static class BaseNumData_ {

        /**
         * Of the six Person and six Company getters, all except getBabyPerson route their value
         * through getRemoveZero; getBabyPerson returns the stored text as is.
         */
        private String babyPerson;
        private String medicalPerson;
        private String jobPerson;
        private String industrialPerson;
        private String oldPerson;
        private String providentPerson;
        private String babyCompany;
        private String medicalCompany;
        private String jobCompany;
        private String industrialCompany;
        private String oldCompany;
        private String providentCompany;// 公积金单位
        /**
         * createTime and updateTime are opaque strings; no parsing or format check happens here.
         */
        private String createTime;
        /**
         * The fujiaOne and assistIndustrial pairs, like socialBasicsBirth, socialBasicsIndustrial,
         * socialBasicsUnemployedt and socialBasicsYiliao, come back exactly as stored, with no
         * getRemoveZero step.
         */
        private String fujiaOneCompany;
        private String fujiaOnePerson;
        private String assistIndustrialCompany;
        private String assistIndustrialPerson;
        private String socialSecurityId;
        private String socialBasicsBirth;
        private String socialBasicsIndustrial;
        private String socialBasicsUnemployedt;
        private String socialBasicsYiliao;
        private String socialBasicsYanglao;
        private String socialBasicsProvident;// 公积金基数
        private String updateTime;
        /**
         * The region names and codes are independent strings, and nothing here keeps a name
         * consistent with its code.
         */
        private String provinceName;
        private String cityName;
        private String areaName;
        private String provinceCode;
        private String cityCode;
        private String areaCode;
        private String registered;
        /**
         * registered and minimumSalary are returned unchanged by their getters.
         */
        private String minimumSalary;

        public String getBabyPerson() {
            return babyPerson;
        }

        public void setBabyPerson(String babyPerson) {
            this.babyPerson = babyPerson;
        }

        public String getMedicalPerson() {
            // getRemoveZero runs on each read, not on set. The field keeps the original text, so a
            // change to that helper changes every later result of this getter and of each other
            // getter that calls it.
            return TextViewUtils_.getRemoveZero(medicalPerson);
        }

        /**
         * Stores the string untouched; any change from getRemoveZero appears only when the value
         * is read back.
         */
        public void setMedicalPerson(String medicalPerson) {
            this.medicalPerson = medicalPerson;
        }

        public String getJobPerson() {
            return TextViewUtils_.getRemoveZero(jobPerson);
        }

        public void setJobPerson(String jobPerson) {
            this.jobPerson = jobPerson;
        }

        public String getIndustrialPerson() {
            return TextViewUtils_.getRemoveZero(industrialPerson);
        }

        public void setIndustrialPerson(String industrialPerson) {
            this.industrialPerson = industrialPerson;
        }

        public String getOldPerson() {
            return TextViewUtils_.getRemoveZero(oldPerson);
        }

        public void setOldPerson(String oldPerson) {
            this.oldPerson = oldPerson;
        }

        public String getProvidentPerson() {
            return TextViewUtils_.getRemoveZero(providentPerson);
        }

        public void setProvidentPerson(String providentPerson) {
            this.providentPerson = providentPerson;
        }

        public String getBabyCompany() {
            return TextViewUtils_.getRemoveZero(babyCompany);
        }

        public void setBabyCompany(String babyCompany) {
            this.babyCompany = babyCompany;
        }

        public String getMedicalCompany() {
            return TextViewUtils_.getRemoveZero(medicalCompany);
        }

        public void setMedicalCompany(String medicalCompany) {
            this.medicalCompany = medicalCompany;
        }

        public String getJobCompany() {
            return TextViewUtils_.getRemoveZero(jobCompany);
        }

        public void setJobCompany(String jobCompany) {
            this.jobCompany = jobCompany;
        }

        public String getIndustrialCompany() {
            return TextViewUtils_.getRemoveZero(industrialCompany);
        }

        public void setIndustrialCompany(String industrialCompany) {
            this.industrialCompany = industrialCompany;
        }

        public String getOldCompany() {
            return TextViewUtils_.getRemoveZero(oldCompany);
        }

        public void setOldCompany(String oldCompany) {
            this.oldCompany = oldCompany;
        }

        public String getProvidentCompany() {
            return TextViewUtils_.getRemoveZero(providentCompany);
        }

        public void setProvidentCompany(String providentCompany) {
            this.providentCompany = providentCompany;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getFujiaOneCompany() {
            return fujiaOneCompany;
        }

        public void setFujiaOneCompany(String fujiaOneCompany) {
            this.fujiaOneCompany = fujiaOneCompany;
        }

        public String getFujiaOnePerson() {
            return fujiaOnePerson;
        }

        public void setFujiaOnePerson(String fujiaOnePerson) {
            this.fujiaOnePerson = fujiaOnePerson;
        }

        public String getAssistIndustrialCompany() {
            return assistIndustrialCompany;
        }

        public void setAssistIndustrialCompany(String assistIndustrialCompany) {
            this.assistIndustrialCompany = assistIndustrialCompany;
        }

        public String getAssistIndustrialPerson() {
            return assistIndustrialPerson;
        }

        public void setAssistIndustrialPerson(String assistIndustrialPerson) {
            this.assistIndustrialPerson = assistIndustrialPerson;
        }

        public String getSocialSecurityId() {
            return socialSecurityId;
        }

        public void setSocialSecurityId(String socialSecurityId) {
            this.socialSecurityId = socialSecurityId;
        }

        public String getSocialBasicsBirth() {
            return socialBasicsBirth;
        }

        public void setSocialBasicsBirth(String socialBasicsBirth) {
            this.socialBasicsBirth = socialBasicsBirth;
        }

        public String getSocialBasicsIndustrial() {
            return socialBasicsIndustrial;
        }

        public void setSocialBasicsIndustrial(String socialBasicsIndustrial) {
            this.socialBasicsIndustrial = socialBasicsIndustrial;
        }

        public String getSocialBasicsUnemployedt() {
            return socialBasicsUnemployedt;
        }

        public void setSocialBasicsUnemployedt(String socialBasicsUnemployedt) {
            this.socialBasicsUnemployedt = socialBasicsUnemployedt;
        }

        public String getSocialBasicsYiliao() {
            return socialBasicsYiliao;
        }

        public void setSocialBasicsYiliao(String socialBasicsYiliao) {
            this.socialBasicsYiliao = socialBasicsYiliao;
        }

        /**
         * Among the socialBasics fields, only the Yanglao and Provident values pass through
         * getRemoveZero on read.
         */
        public String getSocialBasicsYanglao() {
            return TextViewUtils_.getRemoveZero(socialBasicsYanglao);
        }

        public void setSocialBasicsYanglao(String socialBasicsYanglao) {
            this.socialBasicsYanglao = socialBasicsYanglao;
        }

        public String getSocialBasicsProvident() {
            return TextViewUtils_.getRemoveZero(socialBasicsProvident);
        }

        public void setSocialBasicsProvident(String socialBasicsProvident) {
            this.socialBasicsProvident = socialBasicsProvident;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public String getProvinceCode() {
            return provinceCode;
        }

        public void setProvinceCode(String provinceCode) {
            this.provinceCode = provinceCode;
        }

        public String getCityCode() {
            return cityCode;
        }

        public void setCityCode(String cityCode) {
            this.cityCode = cityCode;
        }

        public String getAreaCode() {
            return areaCode;
        }

        public void setAreaCode(String areaCode) {
            this.areaCode = areaCode;
        }

        public String getRegistered() {
            return registered;
        }

        public void setRegistered(String registered) {
            this.registered = registered;
        }

        public String getMinimumSalary() {
            return minimumSalary;
        }

        public void setMinimumSalary(String minimumSalary) {
            this.minimumSalary = minimumSalary;
        }
    }
}
