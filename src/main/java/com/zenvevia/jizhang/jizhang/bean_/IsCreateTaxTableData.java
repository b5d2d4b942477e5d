/*
 * Reply wrapper: an int code and a CreateTableData_ with two String fields, flag and checkStatus,
 * plus a list of ReportStates. code reads 0 and the other values are null until set.
 */
package com.zenvevia.jizhang.jizhang.bean_;

import java.util.List;

public class IsCreateTaxTableData {
    private int code;
    private CreateTableData_ data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public CreateTableData_ getData() {
        return data;
    }

    public void setData(CreateTableData_ data) {
        this.data = data;
    }

    public static class CreateTableData_ {
        /**
         * flag and checkStatus are kept as Strings, so any value is passed through without
         * parsing.
         */
        private String flag;
        private String checkStatus;
        /**
         * Element type is ReportStates, declared below in this class.
         */
        private List<ReportStates> reportStates;

        public String getFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public String getCheckStatus() {
            return checkStatus;
        }

        public void setCheckStatus(String checkStatus) {
            this.checkStatus = checkStatus;
        }

        public List<ReportStates> getReportStates() {
            return reportStates;
        }

        public void setReportStates(List<ReportStates> reportStates) {
            this.reportStates = reportStates;
        }
    }

    /**
     * Has no fields, so each entry in reportStates carries no readable data; only the number of
     * entries can be used.
     */
    public static class ReportStates {
    }
}
