/*
 * Holds a response envelope (code, msg, state, an empty extra object) and a nested record of one
 * worker's pay, contract, region, bank and tax-deduction details. Setters store values unchanged,
 * and the record's getters do the reshaping. Several amount getters cut the text at the first dot,
 * the trial-period getters rewrite dashes as slashes, and the net-pay getter clamps negatives to
 * zero. The cumulative getters render doubles as two-decimal strings. Many of these getters write
 * the reshaped text back into the field, so what a later getter, or any reader of the fields, sees
 * depends on which getters ran first.
 */
package com.zenvevia.jizhang.jizhang.bean_;

import android.text.TextUtils;

import com.zenvevia.jizhang.jizhang.utils_.TextViewUtils_;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Plain container for the top-level response; every field is read and written only through its own
 * getter and setter, with no checks.
 */
public class WorkerSalaryInfoData_ {

    /**
     * Fields keep Java defaults (0 or null) until their setters run, so getData and getExtra
     * return null when nothing was supplied.
     */
    private int code;
    private DataBean data;
    private ExtraBean extra;
    private String msg;
    private int state;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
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
     * Declares no members, so whatever object is supplied as extra carries no readable data
     * through this type.
     */
    public static class ExtraBean {
    }

    /**
     * Per-worker record. The getters for bouns, acheBouns, endBouns, fine, compensation, subsidy,
     * otherSubsidyBouns and the lower-case getkSalary call contains() on their field without a
     * null check. Each of those fields must therefore be set before its getter is called, or a
     * NullPointerException follows.
     */
    public static class DataBean {

        private String salaryStaffId;
        private long enterpriseId;//#付款企业ID#
        private String userId;
        private String nickName;
        private String postName;
        private String head;
        private String city;
        private String cityId;
        private String areaId;
        private String area;
        private String provinceId;
        private String province;
        private String idNum;
        private String bouns;
        private String fine;
        private String stakeIn;
        private int salaryStatus;
        private String subsidy;
        private String bank;
        private String bankNum;
        private int subsidyId;
        private String kSalary;
        private String jSalary;
        private String deSalary;//#员工实发工资#
        private String bankName;
        private String bankCardNum;
        private int trueSalary;
        private String openBank;//银行开户行
        private int isCompen;
        private String compensation;
        private int identity;
        private int isPaymentSS;
        private int contractType;//合同类型	int	1固定合同2无固定合同
        private String onTrialTermBegin;//开始试用期日期	string	年-月-日
        private String onTrialTermEnd;//结束试用期日期	string	年-月-日
        private String onTrialTermSalaryScale;//试用期占比	string	合同工资/试用期占比
        private int isDel;
        private int registered;
        private String createTime;
        private int isSend;
        private int isTrue;
        private int salaryTrue;
        private int isFinish;
        private String jobTime;
        private String acheBouns;
        private String endBouns;
        private int overtime;
        private int seasonBouns;
        private double oldAve;

        //社保信息（单独的）
        private String healthAmt;//医疗待遇
        private int health;//是否缴纳公伤
        private int houseRent;//住房租金
        private int deductionChild;//子女抵扣
        private int deductionTeach;//继续教育
        private int housingLoan;//住房贷款
        private int provideAged;//赡养老人
        //累计 --除了去年以前的数
        private double cumulativeSalary;//累计已发工资
        private double cumulativeTax;//累计捐赠扣除
        private double cumulativeTaxAmt;//累计已扣个税
        private double cumulativeProvident;//累计公积金扣除
        private double cumulativeChild;//累计子女教育扣除
        private double cumulativeNextTeach;//累计继续教育扣除
        private double cumulativeRent;//累计住房租金扣除
        private double cumulativeHousingLoan;//累计住房贷款扣除
        private double cumulativeSupport;//累计赡养老人扣除
        private double cumulativeThreshold;//累计免征额扣除

        private String otherSubsidyBouns;
        private String position;

        /**
         * Instance field with its own getter and setter, so it behaves as an ordinary property
         * that can be overwritten, not as a constant.
         */
        private String TAG="jyl_WorkerSalaryInfoData_";

        /**
         * Replaces every dash with a slash and stores the result back, so "yyyy-MM-dd" reads as
         * "yyyy/MM/dd" from then on; a null or empty value is returned untouched. Repeated calls
         * give the same result because no dash remains.
         */
        public String getOnTrialTermBegin() {
            if (!TextUtils.isEmpty(onTrialTermBegin))
            onTrialTermBegin=onTrialTermBegin.replaceAll("-","/");
            return onTrialTermBegin;
        }

        public void setOnTrialTermBegin(String onTrialTermBegin) {
            this.onTrialTermBegin = onTrialTermBegin;
        }

        /**
         * Same dash-to-slash rewrite as the trial start date, also stored back into the field;
         * null or empty passes through unchanged.
         */
        public String getOnTrialTermEnd() {
            if (!TextUtils.isEmpty(onTrialTermEnd))
                onTrialTermEnd=onTrialTermEnd.replaceAll("-","/");
            return onTrialTermEnd;
        }

        public void setOnTrialTermEnd(String onTrialTermEnd) {
            this.onTrialTermEnd = onTrialTermEnd;
        }

        /**
         * Falls back to "100" when the stored scale is null or empty. Unlike the date getters it
         * never writes back, so the field keeps whatever the setter stored.
         */
        public String getOnTrialTermSalaryScale() {
            if (TextUtils.isEmpty(onTrialTermSalaryScale)){
                return "100";
            }
            // Compares the parsed value, so "0", "0.0" and "0.00" all give "100". Text that is not
            // a number makes parseDouble throw NumberFormatException before any fallback applies.
            if (Double.parseDouble(onTrialTermSalaryScale)==0){
                return "100";
            }else {
                // stripTrailingZeros alone would turn "100" into 1E+2; toPlainString keeps it as
                // "100". Likewise "80.00" gives "80" and "85.50" gives "85.5".
                return new BigDecimal(onTrialTermSalaryScale).stripTrailingZeros().toPlainString();
            }
        }

        public void setOnTrialTermSalaryScale(String onTrialTermSalaryScale) {
            this.onTrialTermSalaryScale = onTrialTermSalaryScale;
        }

        public String getHealthAmt() {
            return healthAmt;
        }

        public void setHealthAmt(String healthAmt) {
            this.healthAmt = healthAmt;
        }

        public String getBankCardNum() {
            return bankCardNum;
        }

        public void setBankCardNum(String bankCardNum) {
            this.bankCardNum = bankCardNum;
        }

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public String getTAG() {
            return TAG;
        }

        public void setTAG(String TAG) {
            this.TAG = TAG;
        }

        /**
         * Truncates rather than rounds, by keeping the text before the first dot and storing it
         * back: "12.99" gives "12", "-3.5" gives "-3", ".5" gives "", and "5." gives "5". The
         * fraction is lost for every later read.
         */
        public String getAcheBouns() {
            // A value made only of dots splits into an empty array, so indexing element 0 throws
            // ArrayIndexOutOfBoundsException.
            if (acheBouns.contains("."))
                acheBouns = acheBouns.split("\\.")[0];
            return acheBouns;
        }

        public void setAcheBouns(String acheBouns) {
            this.acheBouns = acheBouns;
        }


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

        /**
         * Same dot truncation with write-back as getAcheBouns: "800.50" becomes "800" in the field
         * itself.
         */
        public String getBouns() {
            if (bouns.contains("."))
                bouns = bouns.split("\\.")[0];
            return bouns;
        }

        public void setBouns(String bouns) {
            this.bouns = bouns;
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

        /**
         * Same truncation and write-back; a null compensation throws NullPointerException here,
         * even when isCompen is 0.
         */
        public String getCompensation() {
            if (compensation.contains("."))
                compensation = compensation.split("\\.")[0];
            return compensation;
        }

        public void setCompensation(String compensation) {
            this.compensation = compensation;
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

        public String getCumulativeChild() {
            // BigDecimal.valueOf(double) takes the shortest decimal text of the double, and
            // RoundingMode.UP rounds away from zero. Any nonzero digit past the second decimal of
            // that value raises the last shown digit: 12.3456 gives "12.35", -12.3456 gives
            // "-12.35", 1200.0 gives "1200.00". Every cumulative getter below follows this same
            // rule.
            BigDecimal bigDecimal = BigDecimal.valueOf(cumulativeChild).setScale(2, RoundingMode.UP);
            return bigDecimal.toString();
        }

        public void setCumulativeChild(double cumulativeChild) {
            this.cumulativeChild = cumulativeChild;
        }

        public String getCumulativeHousingLoan() {
            BigDecimal bigDecimal = BigDecimal.valueOf(cumulativeHousingLoan).setScale(2, RoundingMode.UP);
            return bigDecimal.toString();
        }

        public void setCumulativeHousingLoan(double cumulativeHousingLoan) {
            this.cumulativeHousingLoan = cumulativeHousingLoan;
        }

        public String getCumulativeNextTeach() {
            BigDecimal bigDecimal = BigDecimal.valueOf(cumulativeNextTeach).setScale(2, RoundingMode.UP);
            return bigDecimal.toString();
        }

        public void setCumulativeNextTeach(double cumulativeNextTeach) {
            this.cumulativeNextTeach = cumulativeNextTeach;
        }

        public String getCumulativeProvident() {
            BigDecimal bigDecimal = BigDecimal.valueOf(cumulativeProvident).setScale(2, RoundingMode.UP);
            return bigDecimal.toString();
        }

        public void setCumulativeProvident(double cumulativeProvident) {
            this.cumulativeProvident = cumulativeProvident;
        }

        public String getCumulativeRent() {
            BigDecimal bigDecimal = BigDecimal.valueOf(cumulativeRent).setScale(2, RoundingMode.UP);
            return bigDecimal.toString();
        }

        public void setCumulativeRent(double cumulativeRent) {
            this.cumulativeRent = cumulativeRent;
        }

        /**
         * Getter and setter types differ, so the value does not round-trip: setting 0 reads back
         * as "0.00", and 3500.5 reads back as "3500.50".
         */
        public String getCumulativeSalary() {
            BigDecimal bigDecimal = BigDecimal.valueOf(cumulativeSalary).setScale(2, RoundingMode.UP);
            return bigDecimal.toString();
        }

        public void setCumulativeSalary(double cumulativeSalary) {
            this.cumulativeSalary = cumulativeSalary;
        }

        public String getCumulativeSupport() {
            BigDecimal bigDecimal = BigDecimal.valueOf(cumulativeSupport).setScale(2, RoundingMode.UP);
            return bigDecimal.toString();
        }

        public void setCumulativeSupport(double cumulativeSupport) {
            this.cumulativeSupport = cumulativeSupport;
        }

        public String getCumulativeTax() {
            BigDecimal bigDecimal = BigDecimal.valueOf(cumulativeTax).setScale(2, RoundingMode.UP);
            return bigDecimal.toString();
        }

        public void setCumulativeTax(double cumulativeTax) {
            this.cumulativeTax = cumulativeTax;
        }

        public String getCumulativeTaxAmt() {
            BigDecimal bigDecimal = BigDecimal.valueOf(cumulativeTaxAmt).setScale(2, RoundingMode.UP);
            return bigDecimal.toString();
        }

        public void setCumulativeTaxAmt(double cumulativeTaxAmt) {
            this.cumulativeTaxAmt = cumulativeTaxAmt;
        }

        public String getCumulativeThreshold() {
            BigDecimal bigDecimal = BigDecimal.valueOf(cumulativeThreshold).setScale(2, RoundingMode.UP);
            return bigDecimal.toString();
        }

        public void setCumulativeThreshold(double cumulativeThreshold) {
            this.cumulativeThreshold = cumulativeThreshold;
        }

        /**
         * Unlike the dot-truncating getters, this one keeps decimals but normalizes the stored
         * text: null or empty becomes "0" in the field, and negatives are clamped next.
         */
        public String getDeSalary() {
            if (TextUtils.isEmpty(deSalary)){
                deSalary="0";
            }
            // Clamps before formatting and stores the clamp, so "-12.5" turns the field into "0"
            // and every later read, including getDeSalaryNoPoint, returns "0". Non-numeric text
            // throws NumberFormatException here.
            deSalary=Double.parseDouble(deSalary)<0?"0":deSalary;
            // Drops trailing zeros without an exponent: "3000.50" gives "3000.5", "3000.00" gives
            // "3000", and "0.00" gives "0".
            return new BigDecimal(deSalary).stripTrailingZeros().toPlainString();
        }

        /**
         * Formats the same field without the negative clamp and without writing back: "-12.50"
         * gives "-12.5" unless getDeSalary has already replaced it with "0". Empty input returns
         * "0" but leaves the field as it was.
         */
        public String getDeSalaryNoPoint() {
            if (TextUtils.isEmpty(deSalary)){
                return "0";
            }else {
                return new BigDecimal(deSalary).stripTrailingZeros().toPlainString();
            }
        }

        public void setDeSalary(String deSalary) {
            this.deSalary = deSalary;
        }

        public String getjSalary() {
            return jSalary;
        }

        public void setjSalary(String jSalary) {
            this.jSalary = jSalary;
        }

        /**
         * Lower-case accessor that truncates at the first dot and stores the result; getKSalary
         * below returns the same field raw, so after this runs both report the truncated text.
         */
        public String getkSalary() {
            if (kSalary.contains("."))
                kSalary =kSalary.split("\\.")[0];
            return kSalary;
        }

        public void setkSalary(String kSalary) {
            this.kSalary = kSalary;
        }

        public int getDeductionChild() {
            return deductionChild;
        }

        public void setDeductionChild(int deductionChild) {
            this.deductionChild = deductionChild;
        }

        public int getDeductionTeach() {
            return deductionTeach;
        }

        public void setDeductionTeach(int deductionTeach) {
            this.deductionTeach = deductionTeach;
        }

        public String getEndBouns() {
            if (endBouns.contains("."))
                endBouns = endBouns.split("\\.")[0];
            return endBouns;
        }

        public void setEndBouns(String endBouns) {
            this.endBouns = endBouns;
        }

        public long getEnterpriseId() {
            return enterpriseId;
        }

        public void setEnterpriseId(long enterpriseId) {
            this.enterpriseId = enterpriseId;
        }

        public String getFine() {
            if (fine.contains("."))
                fine = fine.split("\\.")[0];
            return fine;
        }

        public void setFine(String fine) {
            this.fine = fine;
        }

        public String getHead() {
            return head;
        }

        public void setHead(String head) {
            this.head = head;
        }

        public int getHealth() {
            return health;
        }

        public void setHealth(int health) {
            this.health = health;
        }

        public int getHouseRent() {
            return houseRent;
        }

        public void setHouseRent(int houseRent) {
            this.houseRent = houseRent;
        }

        public int getHousingLoan() {
            return housingLoan;
        }

        public void setHousingLoan(int housingLoan) {
            this.housingLoan = housingLoan;
        }

        public String getIdNum() {
            return idNum;
        }

        public void setIdNum(String idNum) {
            this.idNum = idNum;
        }

        public int getIdentity() {
            return identity;
        }

        public void setIdentity(int identity) {
            this.identity = identity;
        }

        public int getIsCompen() {
            return isCompen;
        }

        public void setIsCompen(int isCompen) {
            this.isCompen = isCompen;
        }

        public int getIsDel() {
            return isDel;
        }

        public void setIsDel(int isDel) {
            this.isDel = isDel;
        }

        public int getIsFinish() {
            return isFinish;
        }

        public void setIsFinish(int isFinish) {
            this.isFinish = isFinish;
        }

        public int getIsSend() {
            return isSend;
        }

        public void setIsSend(int isSend) {
            this.isSend = isSend;
        }

        public int getIsTrue() {
            return isTrue;
        }

        public void setIsTrue(int isTrue) {
            this.isTrue = isTrue;
        }

        /**
         * Keeps only the text before the first space and stores it, so "yyyy-MM-dd HH:mm:ss"
         * becomes "yyyy-MM-dd"; a leading space yields "".
         */
        public String getJobTime() {
            // A value made only of spaces passes isEmpty, splits into an empty array, and indexing
            // it throws ArrayIndexOutOfBoundsException.
            if (!TextUtils.isEmpty(jobTime)) {
                jobTime = jobTime.split(" ")[0];
            }
            // Converts null to "" and stores it, so callers always get a non-null string on normal
            // input and the field is no longer null afterwards.
            if (jobTime==null){
                jobTime="";
            }
            return jobTime;
        }

        public void setJobTime(String jobTime) {
            this.jobTime = jobTime;
        }

        /**
         * Second, upper-case accessor pair over kSalary with no reshaping. "1234.56" reads back
         * intact only if getkSalary has not yet been called.
         */
        public String getKSalary() {
            return kSalary;
        }

        public void setKSalary(String kSalary) {
            this.kSalary = kSalary;
        }

        /**
         * Passes the stored name through TextViewUtils_.phone2Name on every call without changing
         * the field, so the setter's raw value is what reaches that helper each time.
         */
        public String getNickName() {
            return TextViewUtils_.phone2Name(nickName);
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public double getOldAve() {
            return oldAve;
        }

        public void setOldAve(double oldAve) {
            this.oldAve = oldAve;
        }

        public String getOpenBank() {
            return openBank;
        }

        public void setOpenBank(String openBank) {
            this.openBank = openBank;
        }

        /**
         * Same dot truncation with write-back: "150.75" gives "150".
         */
        public String getOtherSubsidyBouns() {
            if (otherSubsidyBouns.contains("."))
                otherSubsidyBouns = otherSubsidyBouns.split("\\.")[0];
            return otherSubsidyBouns;
        }

        public void setOtherSubsidyBouns(String otherSubsidyBouns) {
            this.otherSubsidyBouns = otherSubsidyBouns;
        }

        public int getOvertime() {
            return overtime;
        }

        public void setOvertime(int overtime) {
            this.overtime = overtime;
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

        public int getProvideAged() {
            return provideAged;
        }

        public void setProvideAged(int provideAged) {
            this.provideAged = provideAged;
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

        public int getRegistered() {
            return registered;
        }

        public void setRegistered(int registered) {
            this.registered = registered;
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

        public int getSalaryTrue() {
            return salaryTrue;
        }

        public void setSalaryTrue(int salaryTrue) {
            this.salaryTrue = salaryTrue;
        }

        public int getSeasonBouns() {
            return seasonBouns;
        }

        public void setSeasonBouns(int seasonBouns) {
            this.seasonBouns = seasonBouns;
        }

        public String getStakeIn() {
            return stakeIn;
        }

        public void setStakeIn(String stakeIn) {
            this.stakeIn = stakeIn;
        }

        public int getSubsidyId() {
            return subsidyId;
        }

        public void setSubsidyId(int subsidyId) {
            this.subsidyId = subsidyId;
        }

        public int getTrueSalary() {
            return trueSalary;
        }

        public void setTrueSalary(int trueSalary) {
            this.trueSalary = trueSalary;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        /**
         * Same truncation with write-back as the other amount getters; it has no link to
         * subsidyId, which is a separate int returned as stored.
         */
        public String getSubsidy() {
            if (subsidy.contains("."))
                subsidy = subsidy.split("\\.")[0];
            return subsidy;
        }

        public void setSubsidy(String subsidy) {
            this.subsidy = subsidy;
        }

        public int getIsPaymentSS() {
            return isPaymentSS;
        }

        public void setIsPaymentSS(int isPaymentSS) {
            this.isPaymentSS = isPaymentSS;
        }
    }

}
