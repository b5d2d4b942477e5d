/*
 * Holds a result code and a payload with a totalRow count and a list of department groups. Each
 * group has a department name, a totalPerson count and a list of salary staff entries. A staff
 * entry carries string ids and names, four salary figures kept as strings, and two int status
 * fields, isFinish and salaryStatus. The counts are stored as given and are not derived from the
 * lists, so totalRow or totalPerson can differ from the list sizes.
 */
package com.zenvevia.jizhang.jizhang.bean_;

import java.util.List;

public class SalaryInitWorkerList_ {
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
         * A count held apart from dataList; nothing here checks it against dataList.size().
         */
        private int totalRow;
        private List<DataListBean> dataList;

        public int getTotalRow() {
            return totalRow;
        }

        public void setTotalRow(int totalRow) {
            this.totalRow = totalRow;
        }

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public void setDataList(List<DataListBean> dataList) {
            this.dataList = dataList;
        }

        public static class DataListBean {
            private String departmentName;
            /**
             * Returned exactly as stored, so a group with three staff in salaryStaffList still
             * reports whatever totalPerson it was given.
             */
            private int totalPerson;
            private List<SalaryStaffListBean> salaryStaffList;

            public String getDepartmentName() {
                return departmentName;
            }

            public void setDepartmentName(String departmentName) {
                this.departmentName = departmentName;
            }

            public int getTotalPerson() {
                return totalPerson;
            }

            public void setTotalPerson(int totalPerson) {
                this.totalPerson = totalPerson;
            }

            public List<SalaryStaffListBean> getSalaryStaffList() {
                return salaryStaffList;
            }

            public void setSalaryStaffList(List<SalaryStaffListBean> salaryStaffList) {
                this.salaryStaffList = salaryStaffList;
            }

            public static class SalaryStaffListBean {
                private String salaryStaffId;
                private String name;
                private String position;
                private String jobTime;
                /**
                 * The accessors are getkSalary and setkSalary with the k kept lower-case, so
                 * JavaBeans-style introspection derives the property name kSalary. Renaming them
                 * to getKSalary would change that derived name to KSalary.
                 */
                private String kSalary;
                /**
                 * The salary figures are strings, so a total such as kSalary plus acheBouns needs
                 * parsing, for example with new BigDecimal, which throws NumberFormatException on
                 * text that is not a number.
                 */
                private String acheBouns;
                private String butieSalary;
                private String deSalary;
                /**
                 * isFinish and salaryStatus are ints whose unset value is 0, so 0 cannot be told
                 * apart from an absent field.
                 */
                private int isFinish;
                private int salaryStatus;

                public String getSalaryStaffId() {
                    return salaryStaffId;
                }

                public void setSalaryStaffId(String salaryStaffId) {
                    this.salaryStaffId = salaryStaffId;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getPosition() {
                    return position;
                }

                public void setPosition(String position) {
                    this.position = position;
                }

                public String getJobTime() {
                    return jobTime;
                }

                public void setJobTime(String jobTime) {
                    this.jobTime = jobTime;
                }

                public String getkSalary() {
                    return kSalary;
                }

                public void setkSalary(String kSalary) {
                    this.kSalary = kSalary;
                }

                public String getAcheBouns() {
                    return acheBouns;
                }

                public void setAcheBouns(String acheBouns) {
                    this.acheBouns = acheBouns;
                }

                public String getButieSalary() {
                    return butieSalary;
                }

                public void setButieSalary(String butieSalary) {
                    this.butieSalary = butieSalary;
                }

                public String getDeSalary() {
                    return deSalary;
                }

                public void setDeSalary(String deSalary) {
                    this.deSalary = deSalary;
                }

                public int getIsFinish() {
                    return isFinish;
                }

                public void setIsFinish(int isFinish) {
                    this.isFinish = isFinish;
                }

                public int getSalaryStatus() {
                    return salaryStatus;
                }

                public void setSalaryStatus(int salaryStatus) {
                    this.salaryStatus = salaryStatus;
                }
            }
        }
    }
}
