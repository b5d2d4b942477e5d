/*
 * Outer class whose only member is the nested DataBean, a getter and setter bean for one holiday
 * entry. The bean holds an id, holidayName, and three int fields fHoliday, salaryStatus and
 * isSelected. Each accessor passes its value through unchanged.
 */
package com.zenvevia.jizhang.jizhang.wtt.bean;

public class Holiday_ {

    public static class DataBean {
        /**
         * A Long, so the id can be null when unset, while the int fields default to 0.
         */
        private Long id;
        private String holidayName;
        private int fHoliday;
        private int salaryStatus;
        /**
         * Kept as an int rather than a boolean, with no range check in the setter.
         */
        private int isSelected;

        public Long getId() {
            return id;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public String getHolidayName() {
            return holidayName;
        }

        public void setHolidayName(String holidayName) {
            this.holidayName = holidayName;
        }

        public int getFHoliday() {
            return fHoliday;
        }

        public void setFHoliday(int fHoliday) {
            this.fHoliday = fHoliday;
        }

        public int getSalaryStatus() {
            return salaryStatus;
        }

        public void setSalaryStatus(int salaryStatus) {
            this.salaryStatus = salaryStatus;
        }

        public int getIsSelected() {
            return isSelected;
        }

        public void setIsSelected(int isSelected) {
            this.isSelected = isSelected;
        }
    }
}
