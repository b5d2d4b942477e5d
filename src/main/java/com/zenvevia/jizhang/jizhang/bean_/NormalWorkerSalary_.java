/*
 * Reply wrapper: an int code and data holding one employeeSalary record. code reads 0 and data is
 * null until set.
 */
package com.zenvevia.jizhang.jizhang.bean_;

public class NormalWorkerSalary_ {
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
        /**
         * The type is the item class nested in QuerySalary_, so this reply and that one share the
         * same salary record shape.
         */
        private QuerySalary_.QuerySalaryDataItem employeeSalary;

        public QuerySalary_.QuerySalaryDataItem getEmployeeSalary() {
            return employeeSalary;
        }

        public void setEmployeeSalary(QuerySalary_.QuerySalaryDataItem employeeSalary) {
            this.employeeSalary = employeeSalary;
        }
    }
}
