/*
 * Models a salary query result as a tree of plain value holders. The outer object holds the status
 * fields code, msg and state, an ExtraBean, and a QuerySalaryData payload. That payload holds
 * batch and month strings, a Comprehensive_ totals record and a SalaryEndList page, whose list
 * holds one QuerySalaryDataItem per row. Values go in through setters and come out through
 * getters, and nothing here fetches, parses or combines values across objects, so every reference
 * can be null until something assigns it. Several QuerySalaryDataItem getters reshape their
 * output, turning doubles into two-decimal strings or empty strings into "0", while Comprehensive_
 * returns its numbers unformatted.
 */
package com.zenvevia.jizhang.jizhang.bean_;

import android.text.TextUtils;

import com.zenvevia.jizhang.jizhang.utils_.TextViewUtils_;

import java.text.DecimalFormat;
import java.util.List;

/**
 * The only state is the five fields below. Nothing ties code or state to data, so a reader of
 * getData must allow for null whatever the status values say: an unset object field stays null and
 * an unset int stays 0.
 */
public class QuerySalary_ {

    /**
     * Stored as given; no member in these classes interprets code or state or checks them against
     * a range.
     */
    private int code;
    /**
     * Null until setData is called. setData stores and getData returns the same reference, so
     * changes made through the returned object are seen here too.
     */
    private QuerySalaryData data;
    private ExtraBean extra;
    private String msg;
    private int state;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public QuerySalaryData getData() {
        return data;
    }

    public void setData(QuerySalaryData data) {
        this.data = data;
    }

    public ExtraBean getExtra() {
        return extra;
    }

    public void setExtra(ExtraBean extra) {
        this.extra = extra;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * Groups the batch and month labels with a totals record and one page of rows; none of its
     * getters derives or formats a value.
     */
    public static class QuerySalaryData {

        private String batch;
        private Comprehensive_ comprehensive;
        private String month;
        /**
         * Holds the paging counters together with the rows; null until setSalaryEndList is called.
         */
        private SalaryEndList salaryEndList;

        public String getMonth() {
            return month;
        }

        public void setMonth(String month) {
            this.month = month;
        }

        public SalaryEndList getSalaryEndList() {
            return salaryEndList;
        }

        public void setSalaryEndList(SalaryEndList salaryEndList) {
            this.salaryEndList = salaryEndList;
        }

        public String getBatch() {
            return batch;
        }

        public void setBatch(String batch) {
            this.batch = batch;
        }

        public Comprehensive_ getComprehensive() {
            return comprehensive;
        }

        public void setComprehensive(Comprehensive_ comprehensive) {
        }


    }

    /**
     * The four counters and two flags are stored exactly as set and never cross-checked. They
     * agree with each other and with the list size only if whoever fills them keeps them
     * consistent.
     */
    public static class SalaryEndList {

        /**
         * Set independently of pageNumber, so pageNumber 1 with firstPage false is accepted as is;
         * lastPage likewise has no link to totalPage.
         */
        private boolean firstPage;
        private boolean lastPage;
        private int pageNumber;
        private int pageSize;
        /**
         * Not derived from totalRow and pageSize. With totalRow 45 and pageSize 20, the value 3
         * appears here only if setTotalPage(3) was called; otherwise it stays 0.
         */
        private int totalPage;
        private int totalRow;
        /**
         * Null rather than empty when never set. setList and getList share the reference without
         * copying, so adding or removing through either side changes the list this page holds.
         */
        private List<QuerySalaryDataItem> list;

        public boolean isFirstPage() {
            return firstPage;
        }

        public void setFirstPage(boolean firstPage) {
            this.firstPage = firstPage;
        }

        public boolean isLastPage() {
            return lastPage;
        }

        public void setLastPage(boolean lastPage) {
            this.lastPage = lastPage;
        }

        public int getPageNumber() {
            return pageNumber;
        }

        public void setPageNumber(int pageNumber) {
            this.pageNumber = pageNumber;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public int getTotalRow() {
            return totalRow;
        }

        public void setTotalRow(int totalRow) {
            this.totalRow = totalRow;
        }

        public List<QuerySalaryDataItem> getList() {
            return list;
        }

        public void setList(List<QuerySalaryDataItem> list) {
            this.list = list;
        }


    }

    /**
     * One salary row whose amounts come in mixed types. Some are doubles returned raw, some are
     * doubles returned through a two-decimal formatter, and some are strings returned raw or with
     * a "0" fallback, so a caller must know which kind a getter gives before parsing or summing.
     */
    public static class QuerySalaryDataItem {

        /**
         * May be null or empty when set; getAcheBouns replaces that with "0" on read and also
         * writes the "0" back into this field.
         */
        private String acheBouns;
        private double babyCompany;
        private double babyPerson;
        private String bankNum;
        private String bankPay;
        private String batch;
        private String bouns;
        private String compensation;
        private String compensationTax;
        /**
         * Stored and returned as a bare int with no constant or range check here.
         */
        private int contractType;
        private String createTime;
        private double cumulativeChild;
        private double cumulativeHousingLoan;
        private double cumulativeNextTeach;
        private double cumulativeProvident;
        private double cumulativeRent;
        private double cumulativeSalary;
        private double cumulativeSupport;
        private double cumulativeTax;
        private double cumulativeTaxAmt;
        private double cumulativeThreshold;
        private String deSalary;
        private double deductionChild;
        private double deductionChildAmt;
        private double deductionSum;
        private double deductionTeach;
        private double deductionTeachAmt;
        private int del;
        private String enterpriseId;
        private String finishTime;
        private String grossPay;
        private double health;
        private double healthAmt;
        private double hosCompany;
        private double hosPerson;
        private double houseRent;
        private double houseRentAmt;
        private double housingLoan;
        private double housingLoanAmt;
        private String id;
        private String idNum;
        private double incomeTax;
        private double industrialCompany;
        private double industrialPerson;
        private double insuranceCompanySum;
        private double insurancePersonSum;
        /**
         * A double, like compen below; the two are separate fields with separate accessors, and
         * nothing keeps them in step.
         */
        private double isCompen;
        private int isDel;
        private double jobCompany;
        private double jobPerson;
        private String kSalary;
        private double manpower;
        private double netSalary;
        private String nickName;
        private int oldAve;
        private double oldCompany;
        private double oldPerson;
        private String openBank;
        private double otherPay;
        private String otherSubsidy;
        private int payStatus;
        private String position;
        private String postName;
        private String provideAged;
        private String provideAgedAmt;
        private double providentCompanyPay;
        private double providentPersonPay;
        private String salaryMonth;
        private String salaryStaffId;
        private int salaryStatus;
        private double socialCompayPay;
        private double socialPersonPay;
        private int status;
        private String subsidy;
        private int subsidyId;
        private String updateTime;
        private String userId;
        private String uuid;
        private String wagePayable;
        /**
         * A flag rather than an amount. Its accessors are isChecked and setChecked, it starts
         * false, and no other member of this class reads it.
         */
        private boolean isChecked;
        /**
         * Kept as text; getFine reads an empty value as "0".
         */
        private String fine;
        private String endBonus;//年终奖
        /**
         * A String here but a double in Comprehensive_, so moving or comparing the value between
         * the two needs a parse.
         */
        private String endBounsTax;
        private double compen;

        /**
         * Returns the stored string unchanged, null included, unlike getBouns and getFine, which
         * substitute "0".
         */
        public String getSubsidy() {
            return subsidy;
        }

        /**
         * The setter takes a double but this getter returns text, so copying the value from one
         * item to another through getter and setter needs a parse. The pattern "0.00" gives two
         * decimals and no grouping: 1234.5 becomes "1234.50", 12.345678 becomes "12.35", and an
         * unset field gives "0.00".
         */
        public String getInsurancePersonSum() {
            // Building the formatter inside the call means no instance is shared between threads,
            // which matters because DecimalFormat is not synchronized. It takes the default
            // locale's symbols, so where the decimal separator is a comma the result reads
            // "1234,50".
            DecimalFormat df = new DecimalFormat("0.00");
            return df.format(insurancePersonSum);
        }

        public void setInsurancePersonSum(double insurancePersonSum) {
            this.insurancePersonSum = insurancePersonSum;
        }

        /**
         * Formatted the same way as getInsurancePersonSum; a stored -3.1 comes back as "-3.10".
         */
        public String getInsuranceCompanySum() {
            DecimalFormat df = new DecimalFormat("0.00");
            return df.format(insuranceCompanySum);
        }

        public void setInsuranceCompanySum(double insuranceCompanySum) {
            this.insuranceCompanySum = insuranceCompanySum;
        }

        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }

        /**
         * Unlike getkSalary, getFine and getBouns, this getter writes its fallback back. After one
         * read of null or "", the field holds "0", so later reads and any direct use of the field
         * see "0". A value of " " is not empty to TextUtils.isEmpty and is returned as is.
         */
        public String getAcheBouns() {
            if (TextUtils.isEmpty(acheBouns)){
                return acheBouns="0";
            }
            return acheBouns;
        }

        public void setAcheBouns(String acheBouns) {
            this.acheBouns = acheBouns;
        }

        /**
         * Spelled with a lowercase k: this class has setkSalary and getkSalary, while
         * Comprehensive_ has setKSalary and getKSalary. Code that refers to these accessors by
         * name must use the spelling that matches each class.
         */
        public void setkSalary(String kSalary) {
            this.kSalary = kSalary;
        }

        public void setFine(String fine) {
            this.fine = fine;
        }

        public void setBouns(String bouns) {
            this.bouns = bouns;
        }

        public void setSubsidy(String subsidy) {
            this.subsidy = subsidy;
        }

        public void setEndBonus(String endBonus) {
            this.endBonus = endBonus;
        }

        public void setOtherSubsidy(String otherSubsidy) {
            this.otherSubsidy = otherSubsidy;
        }

        public void setCompensation(String compensation) {
            this.compensation = compensation;
        }

        public void setEndBounsTax(String endBounsTax) {
            this.endBounsTax = endBounsTax;
        }

        /**
         * compen is a double and compensation is a string; each has its own setter and neither
         * updates the other.
         */
        public void setCompen(double compen) {
            this.compen = compen;
        }

        public double getBabyCompany() {
            return babyCompany;
        }

        public void setBabyCompany(double babyCompany) {
            this.babyCompany = babyCompany;
        }

        public double getBabyPerson() {
            return babyPerson;
        }

        public void setBabyPerson(double babyPerson) {
            this.babyPerson = babyPerson;
        }

        /**
         * Returned exactly as stored, null included; no formatting is applied to this string.
         */
        public String getBankNum() {
            return bankNum;
        }

        public void setBankNum(String bankNum) {
            this.bankNum = bankNum;
        }

        public String getBankPay() {
            return bankPay;
        }

        public void setBankPay(String bankPay) {
            this.bankPay = bankPay;
        }

        public String getBatch() {
            return batch;
        }

        public void setBatch(String batch) {
            this.batch = batch;
        }

        /**
         * A String here but a double in Comprehensive_; returned unchanged, null included.
         */
        public String getCompensationTax() {
            return compensationTax;
        }

        public void setCompensationTax(String compensationTax) {
            this.compensationTax = compensationTax;
        }

        public int getContractType() {
            return contractType;
        }

        public void setContractType(int contractType) {
            this.contractType = contractType;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        /**
         * Returned as a raw double, whereas providentPersonPay and providentCompanyPay come back
         * as two-decimal strings.
         */
        public double getCumulativeProvident() {
            return cumulativeProvident;
        }

        public void setCumulativeProvident(double cumulativeProvident) {
            this.cumulativeProvident = cumulativeProvident;
        }

        public double getCumulativeTax() {
            return cumulativeTax;
        }

        public void setCumulativeTax(double cumulativeTax) {
            this.cumulativeTax = cumulativeTax;
        }

        public double getCumulativeTaxAmt() {
            return cumulativeTaxAmt;
        }

        public void setCumulativeTaxAmt(double cumulativeTaxAmt) {
            this.cumulativeTaxAmt = cumulativeTaxAmt;
        }

        public String getDeSalary() {
            return deSalary;
        }

        public void setDeSalary(String deSalary) {
            this.deSalary = deSalary;
        }

        /**
         * del and isDel are two separate ints with separate setters; setting one leaves the other
         * unchanged.
         */
        public int getDel() {
            return del;
        }

        public void setDel(int del) {
            this.del = del;
        }

        public String getEnterpriseId() {
            return enterpriseId;
        }

        public void setEnterpriseId(String enterpriseId) {
            this.enterpriseId = enterpriseId;
        }

        public String getFinishTime() {
            return finishTime;
        }

        public void setFinishTime(String finishTime) {
            this.finishTime = finishTime;
        }

        /**
         * Text here and a double in Comprehensive_; this getter returns it unchanged, null
         * included.
         */
        public String getGrossPay() {
            return grossPay;
        }

        public void setGrossPay(String grossPay) {
            this.grossPay = grossPay;
        }

        /**
         * Two accessor pairs, getHUuid/setHUuid and gethUuid/sethUuid, read and write the same
         * hUuid field, so a write through either pair is seen by both getters.
         */
        public String getHUuid() {
            return hUuid;
        }

        public void setHUuid(String hUuid) {
            this.hUuid = hUuid;
        }

        public String gethUuid() {
            return hUuid;
        }

        public void sethUuid(String hUuid) {
            this.hUuid = hUuid;
        }

        /**
         * Declared after its accessors, which makes no difference to access in Java; the field is
         * null until one of the two setters runs.
         */
        private String hUuid;

        public double getHosCompany() {
            return hosCompany;
        }

        public void setHosCompany(double hosCompany) {
            this.hosCompany = hosCompany;
        }

        public double getHosPerson() {
            return hosPerson;
        }

        public void setHosPerson(double hosPerson) {
            this.hosPerson = hosPerson;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIdNum() {
            return idNum;
        }

        public void setIdNum(String idNum) {
            this.idNum = idNum;
        }

        /**
         * Formatted like the insurance sums: a stored 0 gives "0.00" and 98.7 gives "98.70".
         */
        public String getIncomeTax() {
            DecimalFormat df = new DecimalFormat("0.00");
            return df.format(incomeTax);
        }

        public void setIncomeTax(double incomeTax) {
            this.incomeTax = incomeTax;
        }

        public double getIndustrialCompany() {
            return industrialCompany;
        }

        public void setIndustrialCompany(double industrialCompany) {
            this.industrialCompany = industrialCompany;
        }

        public int getIsDel() {
            return isDel;
        }

        public void setIsDel(int isDel) {
            this.isDel = isDel;
        }

        public double getJobCompany() {
            return jobCompany;
        }

        public void setJobCompany(double jobCompany) {
            this.jobCompany = jobCompany;
        }

        public double getJobPerson() {
            return jobPerson;
        }

        public void setJobPerson(double jobPerson) {
            this.jobPerson = jobPerson;
        }

        /**
         * Two-decimal string, so a stored 50 gives "50.00".
         */
        public String getManpower() {
            DecimalFormat df = new DecimalFormat("0.00");
            return df.format(manpower);
        }

        public void setManpower(double manpower) {
            this.manpower = manpower;
        }

        /**
         * Two-decimal string that keeps the sign, so a stored -20.5 gives "-20.50".
         */
        public String getNetSalary() {
            DecimalFormat df = new DecimalFormat("0.00");
            return df.format(netSalary);
        }

        public void setNetSalary(double netSalary) {
            this.netSalary = netSalary;
        }

        /**
         * The raw nickName goes through TextViewUtils_.phone2Name on every read, while the field
         * keeps what setNickName stored, so the getter's output and the stored value can differ.
         */
        public String getNickName() {
            return TextViewUtils_.phone2Name(nickName);
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        /**
         * oldAve is an int while oldCompany and oldPerson are doubles, so a fractional value
         * cannot be held here.
         */
        public int getOldAve() {
            return oldAve;
        }

        public void setOldAve(int oldAve) {
            this.oldAve = oldAve;
        }

        public double getOldCompany() {
            return oldCompany;
        }

        public void setOldCompany(double oldCompany) {
            this.oldCompany = oldCompany;
        }

        public double getOldPerson() {
            return oldPerson;
        }

        public void setOldPerson(double oldPerson) {
            this.oldPerson = oldPerson;
        }

        public String getOpenBank() {
            return openBank;
        }

        public void setOpenBank(String openBank) {
            this.openBank = openBank;
        }

        public int getPayStatus() {
            return payStatus;
        }

        public void setPayStatus(int payStatus) {
            this.payStatus = payStatus;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public String getPostName() {
            return postName;
        }

        public void setPostName(String postName) {
            this.postName = postName;
        }

        /**
         * A plain string with no "0" fallback; provideAgedAmt below is also a string here but a
         * double in Comprehensive_.
         */
        public String getProvideAged() {
            return provideAged;
        }

        public void setProvideAged(String provideAged) {
            this.provideAged = provideAged;
        }

        public String getProvideAgedAmt() {
            return provideAgedAmt;
        }

        public void setProvideAgedAmt(String provideAgedAmt) {
            this.provideAgedAmt = provideAgedAmt;
        }

        /**
         * Two-decimal string like the other formatted getters, so a stored 300 comes back as
         * "300.00".
         */
        public String getProvidentCompanyPay() {
            DecimalFormat df = new DecimalFormat("0.00");
            return df.format(providentCompanyPay);
        }

        public void setProvidentCompanyPay(double providentCompanyPay) {
            this.providentCompanyPay = providentCompanyPay;
        }

        /**
         * The same per-call "0.00" formatting, so 0.5 gives "0.50"; the matching setter still
         * takes a double.
         */
        public String getProvidentPersonPay() {
            DecimalFormat df = new DecimalFormat("0.00");
            return df.format(providentPersonPay);
        }

        public void setProvidentPersonPay(double providentPersonPay) {
            this.providentPersonPay = providentPersonPay;
        }

        public String getSalaryMonth() {
            return salaryMonth;
        }

        public void setSalaryMonth(String salaryMonth) {
            this.salaryMonth = salaryMonth;
        }

        public String getSalaryStaffId() {
            return salaryStaffId;
        }

        public void setSalaryStaffId(String salaryStaffId) {
            this.salaryStaffId = salaryStaffId;
        }

        public int getSalaryStatus() {
            return salaryStatus;
        }

        public void setSalaryStatus(int salaryStatus) {
            this.salaryStatus = salaryStatus;
        }

        /**
         * A raw double, while the insurance sums above come back as formatted strings; code that
         * shows both must format this one itself.
         */
        public double getSocialCompayPay() {
            return socialCompayPay;
        }

        public void setSocialCompayPay(double socialCompayPay) {
            this.socialCompayPay = socialCompayPay;
        }

        public double getSocialPersonPay() {
            return socialPersonPay;
        }

        public void setSocialPersonPay(double socialPersonPay) {
            this.socialPersonPay = socialPersonPay;
        }

        /**
         * status, payStatus and salaryStatus are separate ints, each stored as given with no range
         * check.
         */
        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getSubsidyId() {
            return subsidyId;
        }

        public void setSubsidyId(int subsidyId) {
            this.subsidyId = subsidyId;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        /**
         * Text here and a double in Comprehensive_; returned unchanged, null included.
         */
        public String getWagePayable() {
            return wagePayable;
        }

        public void setWagePayable(String wagePayable) {
            this.wagePayable = wagePayable;
        }

        /**
         * Null or "" gives "0" without touching the field, so the stored value stays empty; " "
         * passes through unchanged.
         */
        public String getkSalary() {
            if (TextUtils.isEmpty(kSalary)){
                return "0";
            }
            return kSalary;
        }

        /**
         * The same non-storing fallback as getkSalary: an empty fine reads as "0" and the field
         * keeps its empty value.
         */
        public String getFine() {
            if (TextUtils.isEmpty(fine)){
                return "0";
            }
            return fine;
        }

        /**
         * The same non-storing "0" fallback, applied to bouns.
         */
        public String getBouns() {
            if (TextUtils.isEmpty(bouns)){
                return "0";
            }
            return bouns;
        }

        /**
         * No fallback here: an unset endBonus returns null, unlike getBouns, which would return
         * "0".
         */
        public String getEndBonus() {
            return endBonus;
        }

        /**
         * Returned as stored, null included; no "0" fallback.
         */
        public String getOtherSubsidy() {
            return otherSubsidy;
        }
        public String getCompensation() {
            return compensation;
        }

        /**
         * A String here and a double in Comprehensive_; returned unchanged.
         */
        public String getEndBounsTax() {
            return endBounsTax;
        }
        /**
         * Returns 0.0 when setCompen was never called, since an unset double field is zero.
         */
        public double getCompen() {
            return compen;
        }

        public double getCumulativeChild() {
            return cumulativeChild;
        }

        public void setCumulativeChild(double cumulativeChild) {
            this.cumulativeChild = cumulativeChild;
        }

        public double getCumulativeHousingLoan() {
            return cumulativeHousingLoan;
        }

        public void setCumulativeHousingLoan(double cumulativeHousingLoan) {
            this.cumulativeHousingLoan = cumulativeHousingLoan;
        }

        public double getCumulativeNextTeach() {
            return cumulativeNextTeach;
        }

        public void setCumulativeNextTeach(double cumulativeNextTeach) {
            this.cumulativeNextTeach = cumulativeNextTeach;
        }

        public double getCumulativeRent() {
            return cumulativeRent;
        }

        public void setCumulativeRent(double cumulativeRent) {
            this.cumulativeRent = cumulativeRent;
        }

        public double getCumulativeSalary() {
            return cumulativeSalary;
        }

        public void setCumulativeSalary(double cumulativeSalary) {
            this.cumulativeSalary = cumulativeSalary;
        }

        public double getCumulativeSupport() {
            return cumulativeSupport;
        }

        public void setCumulativeSupport(double cumulativeSupport) {
            this.cumulativeSupport = cumulativeSupport;
        }

        public double getCumulativeThreshold() {
            return cumulativeThreshold;
        }

        public void setCumulativeThreshold(double cumulativeThreshold) {
            this.cumulativeThreshold = cumulativeThreshold;
        }

        public double getDeductionChild() {
            return deductionChild;
        }

        public void setDeductionChild(double deductionChild) {
            this.deductionChild = deductionChild;
        }

        public double getDeductionChildAmt() {
            return deductionChildAmt;
        }

        public void setDeductionChildAmt(double deductionChildAmt) {
            this.deductionChildAmt = deductionChildAmt;
        }

        /**
         * Stored, not summed: setting deductionChild, deductionTeach or the other deduction fields
         * does not change this value.
         */
        public double getDeductionSum() {
            return deductionSum;
        }

        public void setDeductionSum(double deductionSum) {
            this.deductionSum = deductionSum;
        }

        public double getDeductionTeach() {
            return deductionTeach;
        }

        public void setDeductionTeach(double deductionTeach) {
            this.deductionTeach = deductionTeach;
        }

        public double getDeductionTeachAmt() {
            return deductionTeachAmt;
        }

        public void setDeductionTeachAmt(double deductionTeachAmt) {
            this.deductionTeachAmt = deductionTeachAmt;
        }

        public double getHealth() {
            return health;
        }

        public void setHealth(double health) {
            this.health = health;
        }

        public double getHealthAmt() {
            return healthAmt;
        }

        public void setHealthAmt(double healthAmt) {
            this.healthAmt = healthAmt;
        }

        public double getHouseRent() {
            return houseRent;
        }

        public void setHouseRent(double houseRent) {
            this.houseRent = houseRent;
        }

        public double getHouseRentAmt() {
            return houseRentAmt;
        }

        public void setHouseRentAmt(double houseRentAmt) {
            this.houseRentAmt = houseRentAmt;
        }

        public double getHousingLoan() {
            return housingLoan;
        }

        public void setHousingLoan(double housingLoan) {
            this.housingLoan = housingLoan;
        }

        public double getHousingLoanAmt() {
            return housingLoanAmt;
        }

        public void setHousingLoanAmt(double housingLoanAmt) {
            this.housingLoanAmt = housingLoanAmt;
        }

        public double getIndustrialPerson() {
            return industrialPerson;
        }

        public void setIndustrialPerson(double industrialPerson) {
            this.industrialPerson = industrialPerson;
        }

        /**
         * A double despite its flag-like name; it is stored and returned with no check on its
         * value.
         */
        public double getIsCompen() {
            return isCompen;
        }

        public void setIsCompen(double isCompen) {
            this.isCompen = isCompen;
        }

        public double getOtherPay() {
            return otherPay;
        }

        public void setOtherPay(double otherPay) {
            this.otherPay = otherPay;
        }
    }

    /**
     * A totals record that shares many names with QuerySalaryDataItem but changes several types.
     * grossPay, wagePayable, compensationTax, endBounsTax and provideAgedAmt are doubles here and
     * strings there, and finishTime is an untyped Object. Its getters apply no two-decimal
     * formatting and no "0" fallback, so a net salary of 1234.5 reads as 1234.5 here but as
     * "1234.50" from an item's getNetSalary.
     */
    public static class Comprehensive_ {

        private String acheBouns;
        private double babyCompany;
        private double babyPerson;
        private String batch;
        private String bouns;
        private String busType;
        private String compensation;
        private double compensationTax;
        private String createTime;
        private String deSalary;
        private double deductionChildAmt;
        private double deductionTeachAmt;
        private String endBonus;
        private double endBounsTax;
        private String enterpriseId;
        private String fine;
        /**
         * Declared as Object, so a value of any type can be stored; a caller must check its
         * runtime type before casting.
         */
        private Object finishTime;
        private double grossPay;
        private double hosCompany;
        private double hosPerson;
        private double houseRentAmt;
        private double housingLoanAmt;
        private String id;
        private double incomeTax;
        private double industrialCompany;
        private double industrialPerson;
        private double insuranceCompanySum;
        private double insurancePersonSum;
        private int isDel;
        private double jobCompany;
        private double jobPerson;
        private String kSalary;
        private double manpower;
        private double netSalary;
        private double oldCompany;
        private double oldPerson;
        private String otherSubsidy;
        /**
         * Exists only in this record; the item rows carry bankNum, bankPay and openBank instead.
         */
        private String payBankName;
        private int payStatus;
        private int payType;
        private double provideAgedAmt;
        private double providentCompanyPay;
        private double providentPersonPay;
        private String salaryMonth;
        private double socialCompayPay;
        private double socialPersonPay;
        private int status;
        private String subsidy;
        /**
         * Exists only in this record; it is stored as set and not counted from any page or list.
         */
        private int totalCount;
        private String updateTime;
        private String userId;
        private double wagePayable;
        private String workFlowId;

        public String getSubsidy() {
            return subsidy;
        }

        public void setSubsidy(String subsidy) {
            this.subsidy = subsidy;
        }

        /**
         * A raw double here, while the item's getter of the same name returns a formatted string.
         */
        public double getInsurancePersonSum() {
            return insurancePersonSum;
        }

        public void setInsurancePersonSum(double insurancePersonSum) {
            this.insurancePersonSum = insurancePersonSum;
        }

        public double getInsuranceCompanySum() {
            return insuranceCompanySum;
        }

        public void setInsuranceCompanySum(double insuranceCompanySum) {
            this.insuranceCompanySum = insuranceCompanySum;
        }

        /**
         * No "0" fallback here, unlike the item's getAcheBouns: an unset value returns null, and
         * reading it does not write to the field.
         */
        public String getAcheBouns() {
            return acheBouns;
        }

        public void setAcheBouns(String acheBouns) {
            this.acheBouns = acheBouns;
        }

        public double getBabyCompany() {
            return babyCompany;
        }

        public void setBabyCompany(double babyCompany) {
            this.babyCompany = babyCompany;
        }

        public double getBabyPerson() {
            return babyPerson;
        }

        public void setBabyPerson(double babyPerson) {
            this.babyPerson = babyPerson;
        }

        public String getBatch() {
            return batch;
        }

        public void setBatch(String batch) {
            this.batch = batch;
        }

        public String getBouns() {
            return bouns;
        }

        public void setBouns(String bouns) {
            this.bouns = bouns;
        }

        public String getBusType() {
            return busType;
        }

        public void setBusType(String busType) {
            this.busType = busType;
        }

        public String getCompensation() {
            return compensation;
        }

        public void setCompensation(String compensation) {
            this.compensation = compensation;
        }

        /**
         * A double here but a String in QuerySalaryDataItem, so the two getters are not
         * interchangeable.
         */
        public double getCompensationTax() {
            return compensationTax;
        }

        public void setCompensationTax(double compensationTax) {
            this.compensationTax = compensationTax;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getDeSalary() {
            return deSalary;
        }

        public void setDeSalary(String deSalary) {
            this.deSalary = deSalary;
        }

        public double getDeductionChildAmt() {
            return deductionChildAmt;
        }

        public void setDeductionChildAmt(double deductionChildAmt) {
            this.deductionChildAmt = deductionChildAmt;
        }

        public double getDeductionTeachAmt() {
            return deductionTeachAmt;
        }

        public void setDeductionTeachAmt(double deductionTeachAmt) {
            this.deductionTeachAmt = deductionTeachAmt;
        }

        public String getEndBonus() {
            return endBonus;
        }

        public void setEndBonus(String endBonus) {
            this.endBonus = endBonus;
        }

        /**
         * A double here, returned unformatted, so 12.5 reads as 12.5 rather than "12.50".
         */
        public double getEndBounsTax() {
            return endBounsTax;
        }

        public void setEndBounsTax(double endBounsTax) {
            this.endBounsTax = endBounsTax;
        }

        public String getEnterpriseId() {
            return enterpriseId;
        }

        public void setEnterpriseId(String enterpriseId) {
            this.enterpriseId = enterpriseId;
        }

        public String getFine() {
            return fine;
        }

        public void setFine(String fine) {
            this.fine = fine;
        }

        /**
         * Returns whatever object was stored, possibly null, without any conversion.
         */
        public Object getFinishTime() {
            return finishTime;
        }

        public void setFinishTime(Object finishTime) {
            this.finishTime = finishTime;
        }

        /**
         * A double here, against the item's string grossPay; summing item rows into this total
         * needs a parse of each string.
         */
        public double getGrossPay() {
            return grossPay;
        }

        public void setGrossPay(double grossPay) {
            this.grossPay = grossPay;
        }

        public double getHosCompany() {
            return hosCompany;
        }

        public void setHosCompany(double hosCompany) {
            this.hosCompany = hosCompany;
        }

        public double getHosPerson() {
            return hosPerson;
        }

        public void setHosPerson(double hosPerson) {
            this.hosPerson = hosPerson;
        }

        public double getHouseRentAmt() {
            return houseRentAmt;
        }

        public void setHouseRentAmt(double houseRentAmt) {
            this.houseRentAmt = houseRentAmt;
        }

        public double getHousingLoanAmt() {
            return housingLoanAmt;
        }

        public void setHousingLoanAmt(double housingLoanAmt) {
            this.housingLoanAmt = housingLoanAmt;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public double getIncomeTax() {
            return incomeTax;
        }

        public void setIncomeTax(double incomeTax) {
            this.incomeTax = incomeTax;
        }

        public double getIndustrialCompany() {
            return industrialCompany;
        }

        public void setIndustrialCompany(double industrialCompany) {
            this.industrialCompany = industrialCompany;
        }

        public double getIndustrialPerson() {
            return industrialPerson;
        }

        public void setIndustrialPerson(double industrialPerson) {
            this.industrialPerson = industrialPerson;
        }

        public int getIsDel() {
            return isDel;
        }

        public void setIsDel(int isDel) {
            this.isDel = isDel;
        }

        public double getJobCompany() {
            return jobCompany;
        }

        public void setJobCompany(double jobCompany) {
            this.jobCompany = jobCompany;
        }

        public double getJobPerson() {
            return jobPerson;
        }

        public void setJobPerson(double jobPerson) {
            this.jobPerson = jobPerson;
        }

        /**
         * Returns null when unset; unlike QuerySalaryDataItem.getkSalary there is no "0" fallback.
         */
        public String getKSalary() {
            return kSalary;
        }

        public void setKSalary(String kSalary) {
            this.kSalary = kSalary;
        }

        public double getManpower() {
            return manpower;
        }

        public void setManpower(double manpower) {
            this.manpower = manpower;
        }

        public double getNetSalary() {
            return netSalary;
        }

        public void setNetSalary(double netSalary) {
            this.netSalary = netSalary;
        }

        public double getOldCompany() {
            return oldCompany;
        }

        public void setOldCompany(double oldCompany) {
            this.oldCompany = oldCompany;
        }

        public double getOldPerson() {
            return oldPerson;
        }

        public void setOldPerson(double oldPerson) {
            this.oldPerson = oldPerson;
        }

        public String getOtherSubsidy() {
            return otherSubsidy;
        }

        public void setOtherSubsidy(String otherSubsidy) {
            this.otherSubsidy = otherSubsidy;
        }

        public String getPayBankName() {
            return payBankName;
        }

        public void setPayBankName(String payBankName) {
            this.payBankName = payBankName;
        }

        public int getPayStatus() {
            return payStatus;
        }

        public void setPayStatus(int payStatus) {
            this.payStatus = payStatus;
        }

        /**
         * payType exists only in this record and is stored as a bare int with no range check.
         */
        public int getPayType() {
            return payType;
        }

        public void setPayType(int payType) {
            this.payType = payType;
        }

        /**
         * A double here but a String in QuerySalaryDataItem; returned unformatted.
         */
        public double getProvideAgedAmt() {
            return provideAgedAmt;
        }

        public void setProvideAgedAmt(double provideAgedAmt) {
            this.provideAgedAmt = provideAgedAmt;
        }

        public double getProvidentCompanyPay() {
            return providentCompanyPay;
        }

        public void setProvidentCompanyPay(double providentCompanyPay) {
            this.providentCompanyPay = providentCompanyPay;
        }

        public double getProvidentPersonPay() {
            return providentPersonPay;
        }

        public void setProvidentPersonPay(double providentPersonPay) {
            this.providentPersonPay = providentPersonPay;
        }

        public String getSalaryMonth() {
            return salaryMonth;
        }

        public void setSalaryMonth(String salaryMonth) {
            this.salaryMonth = salaryMonth;
        }

        public double getSocialCompayPay() {
            return insuranceCompanySum;
        }

        public void setSocialCompayPay(double socialCompayPay) {
            this.socialCompayPay = socialCompayPay;
        }

        public double getSocialPersonPay() {
            return insurancePersonSum;
        }

        public void setSocialPersonPay(double socialPersonPay) {
            this.socialPersonPay = socialPersonPay;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        /**
         * A double here but a String in QuerySalaryDataItem; returned unformatted.
         */
        public double getWagePayable() {
            return wagePayable;
        }

        public void setWagePayable(double wagePayable) {
            this.wagePayable = wagePayable;
        }

        public String getWorkFlowId() {
            return workFlowId;
        }

        public void setWorkFlowId(String workFlowId) {
            this.workFlowId = workFlowId;
        }

    }

    /**
     * Declares no fields or methods, so an instance holds no data, and the only thing a holder can
     * observe is whether it is null.
     */
    public static class ExtraBean {
    }

}
