/*
 * Holds a result code and a list of subject groups forming a tree three levels deep. Each
 * SubjectGroupData has a name, month and year totals, its own list of TableInfo_ rows, and a
 * listvol of TaxTitleTableData_ sections. Each section in turn has totals and TableInfo_ rows of
 * its own. Totals are strings at both levels, and the rows reuse QueryCreateTableData_.TableInfo_.
 * Nothing here sums rows into totals, so the stored totals are whatever was set.
 */
package com.zenvevia.jizhang.jizhang.bean_;

import java.util.List;

public class QueryTaxTableData_ {
    private int code;
    private List<SubjectGroupData> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<SubjectGroupData> getData() {
        return data;
    }

    public void setData(List<SubjectGroupData> data) {
        this.data = data;
    }

    public static class SubjectGroupData {
        private String name;
        private String monthAmountTotal;
        private String yearAmountTotal;
        private List<QueryCreateTableData_.TableInfo_> list;
        /**
         * Holds the sections under this group, while list holds rows directly under it, so a group
         * can have rows both directly and through its sections.
         */
        private List<TaxTitleTableData_> listvol;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMonthAmountTotal() {
            return monthAmountTotal;
        }

        public void setMonthAmountTotal(String monthAmountTotal) {
            this.monthAmountTotal = monthAmountTotal;
        }

        public String getYearAmountTotal() {
            return yearAmountTotal;
        }

        public void setYearAmountTotal(String yearAmountTotal) {
            this.yearAmountTotal = yearAmountTotal;
        }

        public List<QueryCreateTableData_.TableInfo_> getList() {
            return list;
        }

        public void setList(List<QueryCreateTableData_.TableInfo_> list) {
            this.list = list;
        }

        public List<TaxTitleTableData_> getListvol() {
            return listvol;
        }

        public void setListvo1(List<TaxTitleTableData_> listvol) {
            this.listvol = listvol;
        }
    }

    /**
     * A section between a group and its rows, with the same totals shape as SubjectGroupData but
     * no nested sections.
     */
    public static class TaxTitleTableData_ {
        private String id;
        private String name;
        /**
         * fatherId and firstType are ints like the same fields on TableInfo_, while id is a
         * String, so linking a section to a parent id needs a conversion.
         */
        private int fatherId;
        private int firstType;
        private String monthAmountTotal;
        private String yearAmountTotal;
        private List<QueryCreateTableData_.TableInfo_> list;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getFatherId() {
            return fatherId;
        }

        public void setFatherId(int fatherId) {
            this.fatherId = fatherId;
        }

        public int getFirstType() {
            return firstType;
        }

        public void setFirstType(int firstType) {
            this.firstType = firstType;
        }

        public String getMonthAmountTotal() {
            return monthAmountTotal;
        }

        public void setMonthAmountTotal(String monthAmountTotal) {
            this.monthAmountTotal = monthAmountTotal;
        }

        public String getYearAmountTotal() {
            return yearAmountTotal;
        }

        public void setYearAmountTotal(String yearAmountTotal) {
            this.yearAmountTotal = yearAmountTotal;
        }

        public List<QueryCreateTableData_.TableInfo_> getList() {
            return list;
        }

        public void setList(List<QueryCreateTableData_.TableInfo_> list) {
            this.list = list;
        }
    }
}
