/*
 * Holds a response envelope of code, msg and one SalaryTax_ record, and the record itself as plain
 * fields with matching getters and setters. Apart from jobTimes, which is a long, every field of
 * SalaryTax_ is a String, so amounts, ids, dates and flags are kept as text with no parsing,
 * defaults or checks. The accessors only read and write their own field, so values come back
 * exactly as they were set. A field that was never set reads as null, or as 0 for jobTimes and
 * code.
 */
package com.zenvevia.jizhang.jizhang.bean_;

public class SalaryTaxData_ {

    /**
     * Kept as an int with no interpretation here; a value that was never set reads as 0, so
     * callers cannot tell a real 0 from an absent one.
     */
    private int code;
    private String msg;
    /**
     * The one record of the response; it stays null until setData is called, so callers must check
     * it before reading its fields.
     */
    private SalaryTax_ data;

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

    public SalaryTax_ getData() {
        return data;
    }

    public void setData(SalaryTax_ data) {
        this.data = data;
    }

    /**
     * Static, so instances can be created with new SalaryTaxData_.SalaryTax_() without an
     * enclosing SalaryTaxData_, unlike the inner SalaryItem_ in SalaryList_.
     */
    public static class SalaryTax_ {

        /**
         * Identifiers are Strings here, so comparisons need equals rather than ==. Matching them
         * against the long ids in SalaryInitList_ needs a conversion such as Long.parseLong.
         */
        private String id;
        private String companyId;
        private String userId;
        private String head;
        private String nickName;
        private String postName;
        /**
         * idNum and bankNum are Strings, so any leading zeros are kept as given, which parsing
         * them into a number would lose.
         */
        private String idNum;
        private String identity;
        private String stakeIn;
        /**
         * jobTime is text and jobTimes is a long, and the two are set separately, so code that
         * updates one must update the other itself to keep them in agreement.
         */
        private String jobTime;
        private long jobTimes;
        /**
         * Place names and their ids are stored as separate String pairs (province/provinceId,
         * city/cityId, area/areaId), and nothing here keeps a name and its id in step.
         */
        private String province;
        private String provinceId;
        private String city;
        private String cityId;
        private String area;
        private String areaId;
        private String position;
        private String subsidyId;
        private String kSalary;
        private String otherSubsidy;
        private String bank;
        private String openBank;
        private String bankNum;
        /**
         * Amounts such as deSalary are stored as text, so callers must parse and format them.
         * Unlike getDeSalary in SalaryInitList_, nothing here turns -1 into 0 or rounds, so a
         * stored "1.005" comes back as "1.005".
         */
        private String deSalary;
        private String trueSalary;
        private String contractType;
        private String endBonus;
        private String bouns;
        private String acheBouns;
        /**
         * The deduction values are independent Strings; no total is computed from them, and an
         * unset one reads as null, not "0".
         */
        private String deductionChild;
        private String deductionTeach;
        private String deductionTryHouse;
        private String deductionHouse;
        private String deductionOld;
        private String oldAve;
        private String deductionHos;
        private String compensation;
        private String isCompen;
        /**
         * The cumulative values are separate Strings, and no relation between them, such as a
         * total, is kept or checked here.
         */
        private String cumulativeSalary;
        private String cumulativeThreshold;
        private String cumulativeProvident;
        private String cumulativeChild;
        private String cumulativeNextTeach;
        private String cumulativeRent;
        private String cumulativeSupport;
        private String cumulativeTax;
        private String cumulativeHousingLoan;
        /**
         * Flags such as isSend, isDel, isTrue and isFinish are Strings rather than booleans, so a
         * test must compare text with equals, and a null flag must be handled before any method is
         * called on it.
         */
        private String isSend;
        private String isDel;
        private String createTime;
        /**
         * salaryTrue and trueSalary are separate fields with separate accessors, so setting one
         * leaves the other as it was.
         */
        private String salaryTrue;
        private String isTrue;
        private String isFinish;
        private String nounCity;
        /**
         * Held as a String, whereas SalaryInitList_ keeps salaryStatus as an int and ranks rows by
         * it. Passing this value there needs Integer.parseInt, which throws NumberFormatException
         * on null or non-numeric text.
         */
        private String salaryStatus;

        public String getCumulativeHousingLoan() {
            return cumulativeHousingLoan;
        }

        public void setCumulativeHousingLoan(String cumulativeHousingLoan) {
            this.cumulativeHousingLoan = cumulativeHousingLoan;
        }

        /**
         * Returns 0 when setJobTimes was never called, because a long field defaults to 0 rather
         * than null.
         */
        public long getJobTimes() {
            return jobTimes;
        }

        public void setJobTimes(long jobTimes) {
            this.jobTimes = jobTimes;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCompanyId() {
            return companyId;
        }

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getHead() {
            return head;
        }

        public void setHead(String head) {
            this.head = head;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getPostName() {
            return postName;
        }

        public void setPostName(String postName) {
            this.postName = postName;
        }

        public String getIdNum() {
            return idNum;
        }

        public void setIdNum(String idNum) {
            this.idNum = idNum;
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

        public String getCityId() {
            return cityId;
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getAreaId() {
            return areaId;
        }

        public void setAreaId(String areaId) {
            this.areaId = areaId;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public String getSubsidyId() {
            return subsidyId;
        }

        public void setSubsidyId(String subsidyId) {
            this.subsidyId = subsidyId;
        }

        /**
         * The field name has a lower-case letter followed by an upper-case one, which is why its
         * accessors are getkSalary and setkSalary. Under JavaBeans naming, getKSalary would map to
         * a property KSalary instead of kSalary.
         */
        public String getkSalary() {
            return kSalary;
        }

        public void setkSalary(String kSalary) {
            this.kSalary = kSalary;
        }

        public String getOtherSubsidy() {
            return otherSubsidy;
        }

        public void setOtherSubsidy(String otherSubsidy) {
            this.otherSubsidy = otherSubsidy;
        }

        public String getBank() {
            return bank;
        }

        public void setBank(String bank) {
            this.bank = bank;
        }

        public String getOpenBank() {
            return openBank;
        }

        public void setOpenBank(String openBank) {
            this.openBank = openBank;
        }

        public String getBankNum() {
            return bankNum;
        }

        public void setBankNum(String bankNum) {
            this.bankNum = bankNum;
        }

        public String getDeSalary() {
            return deSalary;
        }

        public void setDeSalary(String deSalary) {
            this.deSalary = deSalary;
        }

        public String getTrueSalary() {
            return trueSalary;
        }

        public void setTrueSalary(String trueSalary) {
            this.trueSalary = trueSalary;
        }

        public String getIdentity() {
            return identity;
        }

        public void setIdentity(String identity) {
            this.identity = identity;
        }

        public String getStakeIn() {
            return stakeIn;
        }

        public void setStakeIn(String stakeIn) {
            this.stakeIn = stakeIn;
        }

        public String getJobTime() {
            return jobTime;
        }

        public void setJobTime(String jobTime) {
            this.jobTime = jobTime;
        }

        public String getSalaryStatus() {
            return salaryStatus;
        }

        public void setSalaryStatus(String salaryStatus) {
            this.salaryStatus = salaryStatus;
        }

        public String getContractType() {
            return contractType;
        }

        public void setContractType(String contractType) {
            this.contractType = contractType;
        }

        public String getEndBonus() {
            return endBonus;
        }

        public void setEndBonus(String endBonus) {
            this.endBonus = endBonus;
        }

        /**
         * The accessors follow this field's spelling bouns, so renaming the field means renaming
         * both accessors with it.
         */
        public String getBouns() {
            return bouns;
        }

        public void setBouns(String bouns) {
            this.bouns = bouns;
        }

        public String getAcheBouns() {
            return acheBouns;
        }

        public void setAcheBouns(String acheBouns) {
            this.acheBouns = acheBouns;
        }

        public String getDeductionChild() {
            return deductionChild;
        }

        public void setDeductionChild(String deductionChild) {
            this.deductionChild = deductionChild;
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

        public String getOldAve() {
            return oldAve;
        }

        public void setOldAve(String oldAve) {
            this.oldAve = oldAve;
        }

        public String getDeductionHos() {
            return deductionHos;
        }

        public void setDeductionHos(String deductionHos) {
            this.deductionHos = deductionHos;
        }

        public String getCompensation() {
            return compensation;
        }

        public void setCompensation(String compensation) {
            this.compensation = compensation;
        }

        /**
         * isCompen is stored separately from compensation, so setting one leaves the other
         * unchanged.
         */
        public String getIsCompen() {
            return isCompen;
        }

        public void setIsCompen(String isCompen) {
            this.isCompen = isCompen;
        }

        public String getCumulativeSalary() {
            return cumulativeSalary;
        }

        public void setCumulativeSalary(String cumulativeSalary) {
            this.cumulativeSalary = cumulativeSalary;
        }

        public String getCumulativeThreshold() {
            return cumulativeThreshold;
        }

        public void setCumulativeThreshold(String cumulativeThreshold) {
            this.cumulativeThreshold = cumulativeThreshold;
        }

        public String getCumulativeProvident() {
            return cumulativeProvident;
        }

        public void setCumulativeProvident(String cumulativeProvident) {
            this.cumulativeProvident = cumulativeProvident;
        }

        public String getCumulativeChild() {
            return cumulativeChild;
        }

        public void setCumulativeChild(String cumulativeChild) {
            this.cumulativeChild = cumulativeChild;
        }

        public String getCumulativeNextTeach() {
            return cumulativeNextTeach;
        }

        public void setCumulativeNextTeach(String cumulativeNextTeach) {
            this.cumulativeNextTeach = cumulativeNextTeach;
        }

        public String getCumulativeRent() {
            return cumulativeRent;
        }

        public void setCumulativeRent(String cumulativeRent) {
            this.cumulativeRent = cumulativeRent;
        }

        public String getCumulativeSupport() {
            return cumulativeSupport;
        }

        public void setCumulativeSupport(String cumulativeSupport) {
            this.cumulativeSupport = cumulativeSupport;
        }

        public String getCumulativeTax() {
            return cumulativeTax;
        }

        public void setCumulativeTax(String cumulativeTax) {
            this.cumulativeTax = cumulativeTax;
        }

        public String getIsSend() {
            return isSend;
        }

        public void setIsSend(String isSend) {
            this.isSend = isSend;
        }

        public String getIsDel() {
            return isDel;
        }

        public void setIsDel(String isDel) {
            this.isDel = isDel;
        }

        /**
         * createTime is kept as text and not parsed, so ordering records by it depends on its text
         * format.
         */
        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getSalaryTrue() {
            return salaryTrue;
        }

        public void setSalaryTrue(String salaryTrue) {
            this.salaryTrue = salaryTrue;
        }

        public String getIsTrue() {
            return isTrue;
        }

        public void setIsTrue(String isTrue) {
            this.isTrue = isTrue;
        }

        /**
         * isFinish is a String here, an Integer in SalaryList_.SalaryItem_ and an int in
         * SalaryInitList_.SalaryStaffListBean, so moving the value between these classes needs a
         * conversion and a null check.
         */
        public String getIsFinish() {
            return isFinish;
        }

        public void setIsFinish(String isFinish) {
            this.isFinish = isFinish;
        }

        public String getNounCity() {
            return nounCity;
        }

        public void setNounCity(String nounCity) {
            this.nounCity = nounCity;
        }
    }
}
