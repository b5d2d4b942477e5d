/*
 * Holds a result code and a payload with an int status, a long time, a summary AllBean and a
 * SalaryList of SalaryDetail_ rows. AllBean and SalaryDetail_ both extend
 * QuerySalary_.QuerySalaryDataItem, so a summary and a row share the same salary fields. A row can
 * take on a summary's values through setNewSalaryDetail, which copies them field by field.
 */
package com.zenvevia.jizhang.jizhang.bean_;

import java.util.List;

public class SalaryDetailItem_ {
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
        private int status;
        private long time;
        private AllBean all;
        private SalaryList list;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public AllBean getAll() {
            return all;
        }

        public void setAll(AllBean all) {
            this.all = all;
        }

        public SalaryList getList() {
            return list;
        }

        public void setList(SalaryList list) {
            this.list = list;
        }

        /**
         * Adds no fields, so all its state is what QuerySalaryDataItem and its superclasses
         * declare.
         */
        public static class AllBean extends QuerySalary_.QuerySalaryDataItem {
        }

        public static class SalaryList {
            private List<SalaryDetail_> list;

            public List<SalaryDetail_> getList() {
                return list;
            }

            public void setList(List<SalaryDetail_> list) {
                this.list = list;
            }

            public static class SalaryDetail_ extends QuerySalary_.QuerySalaryDataItem {
                private AllBean newSalaryDetail;

                public AllBean getNewSalaryDetail() {
                    return newSalaryDetail;
                }

                /** The totals shown as this row (the table's 合计 row). */
                public void setNewSalaryDetail(AllBean newSalaryDetail) {
                    this.newSalaryDetail = newSalaryDetail;
                    // Copies each field declared directly in QuerySalaryDataItem from the summary
                    // onto this row by reference. Later reassignments on the summary do not reach
                    // this row, but shared mutable objects do. Fields of QuerySalaryDataItem's
                    // superclasses are not copied. A null argument makes field.get throw
                    // NullPointerException for instance fields, after newSalaryDetail has already
                    // been stored.
                    for (java.lang.reflect.Field field : QuerySalary_.QuerySalaryDataItem.class.getDeclaredFields()) {
                        try {
                            field.setAccessible(true);
                            field.set(this, field.get(newSalaryDetail));
                        } catch (IllegalAccessException e) {
                            // Wraps the checked reflection error as an unchecked one, so the
                            // setter needs no throws clause.
                            throw new IllegalStateException(e);
                        }
                    }
                }
            }
        }
    }
}
