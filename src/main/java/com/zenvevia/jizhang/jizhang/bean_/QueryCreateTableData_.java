/*
 * Holds a result code and a payload that wraps a list of TableInfo_ rows; TableInfo_ is also the
 * row type used by QueryCashTableData and QueryTaxTableData_. Each row carries a string id and
 * name, an int line, parent id, first type and level, and month and year amounts kept as strings.
 */
package com.zenvevia.jizhang.jizhang.bean_;

import java.util.List;

public class QueryCreateTableData_ {
    private int code;
    private DataBean data;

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

    public static class DataBean {
        private List<TableInfo_> list;

        public List<TableInfo_> getList() {
            return list;
        }

        public void setList(List<TableInfo_> list) {
            this.list = list;
        }
    }

    public static class TableInfo_ {
        private String id;
        private String name;
        private int line;
        /**
         * The parent id is an int while id is a String, so matching a row to its parent needs a
         * conversion on one side, for example Integer.parseInt on id, which throws
         * NumberFormatException for text that is not a number.
         */
        private int fatherId;
        private int firstType;
        private int level;
        private String monthAmount;
        private String yearAmount;

        public String getId() {
            return id;
        }

        /**
         * setId and setName return this so they can be chained, as in new
         * TableInfo_().setId(a).setName(b); the other setters return void and can only be the last
         * call of such a chain.
         */
        public TableInfo_ setId(String id) {
            this.id = id;
            return this;
        }

        public String getName() {
            return name;
        }

        public TableInfo_ setName(String name) {
            this.name = name;
            return this;
        }

        public int getLine() {
            return line;
        }

        public void setLine(int line) {
            this.line = line;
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

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        /**
         * Amounts are strings; a row with no amount set returns null here rather than "0".
         */
        public String getMonthAmount() {
            return monthAmount;
        }

        public void setMonthAmount(String monthAmount) {
            this.monthAmount = monthAmount;
        }

        public String getYearAmount() {
            return yearAmount;
        }

        public void setYearAmount(String yearAmount) {
            this.yearAmount = yearAmount;
        }
    }
}
