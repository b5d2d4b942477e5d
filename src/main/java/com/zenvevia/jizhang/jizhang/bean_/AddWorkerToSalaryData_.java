/*
 * Reply wrapper with an int code and a data object whose single field is salaryStaffId. code reads
 * 0 and data is null until they are set.
 */
package com.zenvevia.jizhang.jizhang.bean_;

public class AddWorkerToSalaryData_ {
    private int code;
    private WorkerSalaryId data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public WorkerSalaryId getData() {
        return data;
    }

    public void setData(WorkerSalaryId data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created without an AddWorkerToSalaryData_ instance; the same id
     * name is used for PostDesalary_.salaryStaffIdList.
     */
    public static class WorkerSalaryId {
        private String salaryStaffId;

        public String getSalaryStaffId() {
            return salaryStaffId;
        }

        public void setSalaryStaffId(String salaryStaffId) {
            this.salaryStaffId = salaryStaffId;
        }
    }
}
