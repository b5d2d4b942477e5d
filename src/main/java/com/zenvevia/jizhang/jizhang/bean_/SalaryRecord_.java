/*
 * Wraps a list of salary batch rows, where each SalaryRecordData_ row carries a batch, the month
 * it belongs to, a total count, a manpower string and an integer status. The outer list stays null
 * until setData is called, so a reader must check it before iterating.
 */
package com.zenvevia.jizhang.jizhang.bean_;

import java.util.List;

public class SalaryRecord_ {
    private List<SalaryRecordData_> data;

    public List<SalaryRecordData_> getData() {
        return data;
    }

    public void setData(List<SalaryRecordData_> data) {
        this.data = data;
    }

    /**
     * Only batch and belongMonth have setters. totalCount, manpower and status have getters only,
     * and no method here assigns them, so unset they read as 0 or null.
     */
    public static class SalaryRecordData_ {
        private String batch;
        private String belongMonth;
        private int totalCount;
        private String manpower;
        private int status;

        public String getBatch() {
            return batch;
        }

        public void setBatch(String batch) {
            this.batch = batch;
        }

        public String getBelongMonth() {
            return belongMonth;
        }

        public void setBelongMonth(String belongMonth) {
            this.belongMonth = belongMonth;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public String getManpower() {
            return manpower;
        }

        public int getStatus() {
            return status;
        }
    }
}
