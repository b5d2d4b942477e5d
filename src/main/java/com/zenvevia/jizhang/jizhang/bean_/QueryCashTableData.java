/*
 * Holds a list of named groups, each with month and year totals kept as strings and a list of rows
 * typed as QueryCreateTableData_.TableInfo_. A group therefore reuses that class's row type rather
 * than a type of its own. It carries no result code field, only the list.
 */
package com.zenvevia.jizhang.jizhang.bean_;

import java.util.List;

public class QueryCashTableData {
    private List<CashData> data;

    public List<CashData> getData() {
        return data;
    }

    public void setData(List<CashData> data) {
        this.data = data;
    }

    public static class CashData {
        private String name;
        /**
         * Totals are strings, so any arithmetic on them needs parsing first, and nothing here ties
         * them to the rows in list.
         */
        private String monthAmountTotal;
        private String yearAmountTotal;
        private List<QueryCreateTableData_.TableInfo_> list;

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
    }
}
