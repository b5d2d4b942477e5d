/*
 * Holds one list record (uuid, status, num, time) with its staff_info rows of SalaryItem_. Every
 * field is a boxed type, String or List, so any of them may be null. The accessors pass values
 * through unchanged, except getPre_salary, which turns empty or zero text into "0.00".
 */
package com.zenvevia.jizhang.jizhang.bean_;

import android.text.TextUtils;

import java.util.List;

public class SalaryList_ {

    private String uuid;
    /**
     * These are boxed types, so a value that was never set reads as null, and assigning it to an
     * int or long unboxes it and throws NullPointerException.
     */
    private Integer status;
    private Integer num;
    private Long time;
    private List<SalaryItem_> staff_info;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getNum() {
        return num;
    }

    public void setNum(Integer num) {
        this.num = num;
    }

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public List<SalaryItem_> getStaff_info() {
        return staff_info;
    }

    public void setStaff_info(List<SalaryItem_> staff_info) {
        this.staff_info = staff_info;
    }

    /**
     * This is an inner, non-static class, so each instance is bound to an enclosing SalaryList_
     * and is created as outer.new SalaryItem_().
     */
    public class SalaryItem_ {

        private Long s_id;
        private Long companyId;
        private Long saId;
        private String s_name;
        private String position_info;
        private String postName;
        private String pre_salary;
        private Integer isFinish;
        private String deSalary;

        public Long getSaId() {
            return saId;
        }

        public void setSaId(Long saId) {
            this.saId = saId;
        }


        public Long getS_id() {
            return s_id;
        }

        public void setS_id(Long s_id) {
            this.s_id = s_id;
        }

        public Long getCompanyId() {
            return companyId;
        }

        public void setCompanyId(Long companyId) {
            this.companyId = companyId;
        }

        public String getS_name() {
            return s_name;
        }

        public void setS_name(String s_name) {
            this.s_name = s_name;
        }

        public String getPosition_info() {
            return position_info;
        }

        public void setPosition_info(String position_info) {
            this.position_info = position_info;
        }

        public String getPostName() {
            return postName;
        }

        public void setPostName(String postName) {
            this.postName = postName;
        }

        public String getPre_salary() {

            // Null or empty text is replaced by "0.00" and written back to the field, so later
            // reads skip this branch.
            if (TextUtils.isEmpty(pre_salary)) {
                pre_salary = "0.00";
            } else {
                // Zero in any numeric form, such as "0" or "0.0", also becomes "0.00", while other
                // numbers come back unchanged, so "12.5" stays "12.5". Non-numeric text makes
                // Double.parseDouble throw NumberFormatException.
                if (Double.parseDouble(pre_salary) == 0) {
                    pre_salary = "0.00";
                }
            }
            return pre_salary;
        }

        public void setPre_salary(String pre_salary) {
            this.pre_salary = pre_salary;
        }

        /**
         * Unlike getPre_salary, this returns the value as stored, with no default for null or
         * empty text.
         */
        public String getDeSalary() {
            return deSalary;
        }

        public void setDeSalary(String deSalary) {
            this.deSalary = deSalary;
        }

        public Integer getIsFinish() {
            return isFinish;
        }

        public void setIsFinish(Integer isFinish) {
            this.isFinish = isFinish;
        }
    }
}
