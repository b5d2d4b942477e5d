/*
 * Holds a subject balance table to be posted for one enterprise and report date: a list of subject
 * rows, each carrying qichu, benqi, year and qimo debit and credit amounts as strings, plus a
 * parallel set of _show strings. The raw qimo amounts and every _show field start at "0", while
 * the other raw amounts start null, so an unset qimo or display value reads as zero. Row order
 * rests on setSort, which pads the given code into a ten-digit key through numMultiply_10. For
 * codes of up to ten digits, comparing sort values then places a code's sub-codes after it and
 * before its next sibling.
 */
package com.zenvevia.jizhang.jizhang.bean_;

import java.util.List;

public class PostSubjectTaxTable_ {

    /**
     * Stored and returned as given, not copied, so later changes a caller makes to the list show
     * up in this object.
     */
    private List<SubjectItemInfo> reportList;
    private String reportDate;
    private String enterpriseId;

    public String getEnterpriseId() {
        return enterpriseId;
    }

    public void setEnterpriseId(String enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public String getReportDate() {
        return reportDate;
    }

    public void setReportDate(String reportDate) {
        this.reportDate = reportDate;
    }

    public List<SubjectItemInfo> getReportList() {
        return reportList;
    }

    public void setReportList(List<SubjectItemInfo> reportList) {
        this.reportList = reportList;
    }

    /**
     * Static nested row type, so rows can be created without an enclosing PostSubjectTaxTable_.
     * The amounts are kept as strings and passed through without parsing.
     */
    public static class SubjectItemInfo {
        private String subjectName;
        private String subjectId;
        private String subjectCode;
        private String qichuAmountDebit;
        private String qichuAmountCredit;
        /**
         * Only the two qimo raw amounts default to "0"; the qichu, benqi and year raw amounts stay
         * null until set.
         */
        private String qimoAmountDebit = "0";
        private String qimoAmountCredit = "0";

        private String benqiAmountDebit;
        private String benqiAmountCredit;


        private String yearAmountDebit;
        private String yearAmountCredit;
        private String fatherCode;
        /**
         * Holds the padded key written by setSort, not the code that was passed in.
         */
        private long sort;
        private int isLeaf;
        private int subjectType;

        /**
         * Display copies of the eight amounts, each starting at "0"; no setter here ties them to
         * the raw amount fields, so each one must be set on its own.
         */
        private String qichuAmountDebit_show  = "0";
        private String qichuAmountCredit_show = "0";
        private String benqiAmountDebit_show  = "0";
        private String benqiAmountCredit_show = "0";
        private String yearAmountDebit_show  = "0";
        private String yearAmountCredit_show = "0";
        private String qimoAmountDebit_show  = "0";
        private String qimoAmountCredit_show = "0";

        public int getSubjectType() {
            return subjectType;
        }
        public void setSubjectType(int subjectType) {
            this.subjectType = subjectType;
        }

        public String getQichuAmountDebit_show() {
            return qichuAmountDebit_show;
        }

        public void setQichuAmountDebit_show(String qichuAmountDebit_show) {
            this.qichuAmountDebit_show = qichuAmountDebit_show;
        }

        public String getQichuAmountCredit_show() {
            return qichuAmountCredit_show;
        }

        public void setQichuAmountCredit_show(String qichuAmountCredit_show) {
            this.qichuAmountCredit_show = qichuAmountCredit_show;
        }

        public String getBenqiAmountDebit_show() {
            return benqiAmountDebit_show;
        }

        public void setBenqiAmountDebit_show(String benqiAmountDebit_show) {
            this.benqiAmountDebit_show = benqiAmountDebit_show;
        }

        public String getBenqiAmountCredit_show() {
            return benqiAmountCredit_show;
        }

        public void setBenqiAmountCredit_show(String benqiAmountCredit_show) {
            this.benqiAmountCredit_show = benqiAmountCredit_show;
        }

        public String getYearAmountDebit_show() {
            return yearAmountDebit_show;
        }

        public void setYearAmountDebit_show(String yearAmountDebit_show) {
            this.yearAmountDebit_show = yearAmountDebit_show;
        }

        public String getYearAmountCredit_show() {
            return yearAmountCredit_show;
        }

        public void setYearAmountCredit_show(String yearAmountCredit_show) {
            this.yearAmountCredit_show = yearAmountCredit_show;
        }

        public String getQimoAmountDebit_show() {
            return qimoAmountDebit_show;
        }

        public void setQimoAmountDebit_show(String qimoAmountDebit_show) {
            this.qimoAmountDebit_show = qimoAmountDebit_show;
        }

        public String getQimoAmountCredit_show() {
            return qimoAmountCredit_show;
        }

        public void setQimoAmountCredit_show(String qimoAmountCredit_show) {
            this.qimoAmountCredit_show = qimoAmountCredit_show;
        }

        public int getIsLeaf() {
            return isLeaf;
        }

        public void setIsLeaf(int isLeaf) {
            this.isLeaf = isLeaf;
        }

        /**
         * Appends zeros until the decimal text is at least 10 characters long, so codes of
         * different lengths line up by their leading digits. Example: 1001 becomes 1001000000 and
         * 100101 becomes 1001010000, so a longer code starting with 1001 lands after 1001 itself.
         * Values that already have 10 or more characters, and zero, come back unchanged.
         */
        private long numMultiply_10(long number){    // 凑10位数
            // The length counts a minus sign, so a negative input stops one digit short: -1 ends
            // as -100000000. Each call adds one digit and recursion stops at ten characters, so a
            // positive one-digit input takes nine multiplications and the ten-digit result fits in
            // a long.
            if (number != 0 && new StringBuilder(number + "").length() < 10) {
                number = number * 10;
                number = numMultiply_10(number);
            }
            return number;
        }
        public long getSort() {
            return sort;
        }
        public void setSort(long sort) {
            // The raw value is written first and then replaced by its padded form, so getSort
            // always returns the padded key: setSort(1002) leaves 1002000000, while setSort(0)
            // leaves 0.
            this.sort = sort;
            this.sort = numMultiply_10(sort);
        }
        public String getFatherCode() {
            return fatherCode;
        }
        public void setFatherCode(String fatherCode) {
            this.fatherCode = fatherCode;
        }
        public String getQichuAmountDebit() {
            return qichuAmountDebit;
        }
        public void setQichuAmountDebit(String qichuAmountDebit) {
            this.qichuAmountDebit = qichuAmountDebit;
        }
        public String getQichuAmountCredit() {
            return qichuAmountCredit;
        }
        public void setQichuAmountCredit(String qichuAmountCredit) {
            this.qichuAmountCredit = qichuAmountCredit;
        }
        public String getQimoAmountDebit() {
            return qimoAmountDebit;
        }
        public void setQimoAmountDebit(String qimoAmountDebit) {
            this.qimoAmountDebit = qimoAmountDebit;
        }
        public String getQimoAmountCredit() {
            return qimoAmountCredit;
        }
        public void setQimoAmountCredit(String qimoAmountCredit) {
            this.qimoAmountCredit = qimoAmountCredit;
        }
        public String getBenqiAmountDebit() {
            return benqiAmountDebit;
        }
        public void setBenqiAmountDebit(String benqiAmountDebit) {
            this.benqiAmountDebit = benqiAmountDebit;
        }
        public String getBenqiAmountCredit() {
            return benqiAmountCredit;
        }
        public void setBenqiAmountCredit(String benqiAmountCredit) {
            this.benqiAmountCredit = benqiAmountCredit;
        }
        public String getSubjectName() {
            return subjectName;
        }
        public void setSubjectName(String subjectName) {
            this.subjectName = subjectName;
        }
        public String getSubjectId() {
            return subjectId;
        }
        public void setSubjectId(String subjectId) {
            this.subjectId = subjectId;
        }
        public String getSubjectCode() {
            return subjectCode;
        }
        public void setSubjectCode(String subjectCode) {
            this.subjectCode = subjectCode;
        }
        public String getYearAmountDebit() {
            return yearAmountDebit;
        }
        public void setYearAmountDebit(String yearAmountDebit) {
            this.yearAmountDebit = yearAmountDebit;
        }
        public String getYearAmountCredit() {
            return yearAmountCredit;
        }
        public void setYearAmountCredit(String yearAmountCredit) {
            this.yearAmountCredit = yearAmountCredit;
        }
    }

}
