/*
 * Models a subject query response made of code, msg, state and a data list of subject rows, each
 * of which may hold a subList of child rows of the same type. getData is not a plain getter: on
 * every call it writes a sort key into each row from its subjectCode, then reorders the stored
 * list in place, so callers receive rows ordered by code text. The amounts, fatherCode, isLeaf and
 * subjectType are held as doubles, and getSubjectName trims the name it returns.
 */
package com.zenvevia.jizhang.jizhang.bean_;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class QuerySubject_ {
    /**
     * code : 0
     * msg : SSS
     * state : 0
     * data : [{"id":"113294","subjectName":"固定资产","subjectCode":"SUB1573966829018","recordDate":null,"qichuAmountDebit":0,"qichuAmountCredit":0,"qimoAmountDebit":0,"qimoAmountCredit":0,"benqiAmountDebit":0,"benqiAmountCredit":0,"yearAmountDebit":0,"yearAmountCredit":0,"fatherCode":"0","isLeaf":1,"subjectType":26}]
     */

    private int code;
    private String msg;
    private int state;
    private List<QuerySubjectData_> data;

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

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public List<QuerySubjectData_> getData() {
        // Requires setData to have been called with a non-null list and every subjectCode to be
        // decimal digits within long range; otherwise Long.parseLong throws NumberFormatException
        // before any sorting. The key is the plain parsed code, because QuerySubjectData_.setSort
        // does no padding.
        for (int i = 0; i < data.size(); i++) {
            QuerySubjectData_ subjectItemInfo = data.get(i);
            subjectItemInfo.setSort(Long.parseLong(subjectItemInfo.getSubjectCode()));
        }
        // Sorts the stored list itself, so the new order persists and repeated calls re-sort the
        // same list.
        Collections.sort(data, new Comparator<QuerySubjectData_>() {
            @Override
            public int compare(QuerySubjectData_ o1, QuerySubjectData_ o2) {
                // Compares the keys as text, not as numbers, so a code's longer sub-codes sort
                // right after it: 1002, 100101, 1001 become 1001, 100101, 1002, where numeric
                // order would give 1001, 1002, 100101. Rows with equal keys keep their relative
                // order because Collections.sort is stable.
                return new String(o1.getSort()+"").compareTo(new String("" + o2.getSort()));
            }
        });
        return data;
    }

    public void setData(List<QuerySubjectData_> data) {
        this.data = data;
    }

    /**
     * Static nested row; subList lets a row carry children of the same type, so the rows can form
     * a tree.
     */
    public static class QuerySubjectData_{
        private String id;
        private String subjectName;
        private String subjectCode;
        private Object recordDate;
        private double qichuAmountDebit;
        private double qichuAmountCredit;
        private double qimoAmountDebit;
        private double qimoAmountCredit;
        private double benqiAmountDebit;
        private double benqiAmountCredit;
        private double yearAmountDebit;
        private double yearAmountCredit;
        /**
         * fatherCode, isLeaf and subjectType are doubles here, unlike the String and int fields of
         * the posting row type in PostSubjectTaxTable_.
         */
        private double fatherCode;
        private double isLeaf;
        /**
         * QuerySubject_.getData fills this from subjectCode; the value is 0 before that runs.
         */
        private long sort;
        private double subjectType;
        private String subjectId;
        private List<QuerySubjectData_> subList;

        public long getSort() {
            return sort;
        }

        public void setSort(long sort) {
            this.sort = sort;
        }

        public double getBenqiAmountCredit() {
            return benqiAmountCredit;
        }

        public void setBenqiAmountCredit(double benqiAmountCredit) {
            this.benqiAmountCredit = benqiAmountCredit;
        }

        public double getBenqiAmountDebit() {
            return benqiAmountDebit;
        }

        public void setBenqiAmountDebit(double benqiAmountDebit) {
            this.benqiAmountDebit = benqiAmountDebit;
        }

        public double getFatherCode() {
            return fatherCode;
        }

        public void setFatherCode(double fatherCode) {
            this.fatherCode = fatherCode;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public double getIsLeaf() {
            return isLeaf;
        }

        public void setIsLeaf(double isLeaf) {
            this.isLeaf = isLeaf;
        }

        public double getQichuAmountCredit() {
            return qichuAmountCredit;
        }

        public void setQichuAmountCredit(double qichuAmountCredit) {
            this.qichuAmountCredit = qichuAmountCredit;
        }

        public double getQichuAmountDebit() {
            return qichuAmountDebit;
        }

        public void setQichuAmountDebit(double qichuAmountDebit) {
            this.qichuAmountDebit = qichuAmountDebit;
        }

        public double getQimoAmountCredit() {
            return qimoAmountCredit;
        }

        public void setQimoAmountCredit(double qimoAmountCredit) {
            this.qimoAmountCredit = qimoAmountCredit;
        }

        public double getQimoAmountDebit() {
            return qimoAmountDebit;
        }

        public void setQimoAmountDebit(double qimoAmountDebit) {
            this.qimoAmountDebit = qimoAmountDebit;
        }

        public Object getRecordDate() {
            return recordDate;
        }

        public void setRecordDate(Object recordDate) {
            this.recordDate = recordDate;
        }

        public String getSubjectCode() {
            return subjectCode;
        }

        public void setSubjectCode(String subjectCode) {
            this.subjectCode = subjectCode;
        }

        public String getSubjectId() {
            return subjectId;
        }

        public void setSubjectId(String subjectId) {
            this.subjectId = subjectId;
        }

        public String getSubjectName() {
            // Returns the name without leading and trailing whitespace while the stored field
            // keeps it as set; a null name throws NullPointerException here.
            return subjectName.trim();
        }

        public void setSubjectName(String subjectName) {
            this.subjectName = subjectName;
        }

        public double getSubjectType() {
            return subjectType;
        }

        public void setSubjectType(double subjectType) {
            this.subjectType = subjectType;
        }

        public double getYearAmountCredit() {
            return yearAmountCredit;
        }

        public void setYearAmountCredit(double yearAmountCredit) {
            this.yearAmountCredit = yearAmountCredit;
        }

        public double getYearAmountDebit() {
            return yearAmountDebit;
        }

        public void setYearAmountDebit(double yearAmountDebit) {
            this.yearAmountDebit = yearAmountDebit;
        }

        public List<QuerySubjectData_> getSubList() {
            return subList;
        }

        public void setSubList(List<QuerySubjectData_> subList) {
            this.subList = subList;
        }
    }


}
