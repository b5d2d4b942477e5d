/*
 * Wraps a paged response: code, msg and state sit beside a SalaryInitListData page, whose
 * SalaryStaffListBean rows come back sorted by a rank derived from each row's salaryStatus
 * whenever the list is read. SalaryStaffListBean also reshapes some values when they are read
 * rather than when they are written. getDeSalary turns -1 into 0 and rounds up to two decimals,
 * and getName passes the stored name through TextViewUtils_.phone2Name.
 */
package com.zenvevia.jizhang.jizhang.bean_;

import com.zenvevia.jizhang.jizhang.utils_.TextViewUtils_;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SalaryInitList_ {

    private int code;
    private SalaryInitListData data;
    private String msg;
    private int state;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public SalaryInitListData getData() {
        return data;
    }

    public void setData(SalaryInitListData data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }


    /**
     * Paging values are stored as given; nothing here checks that pageNumber lies within totalPage
     * or that the list length matches pageSize.
     */
    public static class SalaryInitListData {

        private boolean firstPage;
        private boolean lastPage;
        private int pageNumber;
        private int pageSize;
        private List<SalaryStaffListBean> salaryStaffList;
        private int totalPage;
        private int totalRow;

        public int getTotalRow() {
            return totalRow;
        }

        public void setTotalRow(int totalRow) {
            this.totalRow = totalRow;
        }

        public int getPageNumber() {
            return pageNumber;
        }

        public void setPageNumber(int pageNumber) {
            this.pageNumber = pageNumber;
        }

        public boolean isFirstPage() {
            return firstPage;
        }

        public void setFirstPage(boolean firstPage) {
            this.firstPage = firstPage;
        }

        public boolean isLastPage() {
            return lastPage;
        }

        public void setLastPage(boolean lastPage) {
            this.lastPage = lastPage;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public List<SalaryStaffListBean> getSalaryStaffList() {
            // Sorts the stored list in place on each call, so the list handed to
            // setSalaryStaffList is itself reordered and the same object is returned. A null list
            // makes Collections.sort throw NullPointerException. The sort is stable, so rows of
            // equal rank keep their relative order.
            Collections.sort(salaryStaffList, new Comparator<SalaryStaffListBean>() {
                @Override
                public int compare(SalaryStaffListBean o1, SalaryStaffListBean o2) {
                    // Sorts ascending by rank, and the subtraction cannot overflow because
                    // getMySort returns only 0 to 4. Example: status 3 gives rank 4 and status 4
                    // gives rank 3, so 4 - 3 = 1 places the status 4 row first.
                    return o1.getMySort() - o2.getMySort();
                }
            });
            return salaryStaffList;
        }

        public void setSalaryStaffList(List<SalaryStaffListBean> salaryStaffList) {
            this.salaryStaffList = salaryStaffList;
        }


    }

    public static class SalaryStaffListBean {

        // Sort rank derived from the salary status; status 4 ranks before status 3.
        public int getMySort() {
            // Reads salaryStatus directly. Statuses 1 and 2 keep their own number, and any status
            // outside 1 to 4 returns 0, so such rows sort ahead of status 1.
            switch (salaryStatus) {
                case 1:
                    return 1;
                case 2:
                    return 2;
                case 3:
                    return 4;
                case 4:
                    return 3;
                default:
                    return 0;
            }
        }

        public void setMySort(int salaryStatus) {
            switch (salaryStatus) {
                case 1:
                    this.mySort = 1;
                    break;
                case 2:
                    this.mySort = 2;
                    break;
                case 3:
                    this.mySort = 4;
                    break;
                case 4:
                    this.mySort = 3;
                    break;
            }
        }

        private int mySort;
        private double deSalary;
        private long enterpriseId;
        private int isFinish;
        private String name;
        private double netSalary;
        private String position;
        private String postName;
        private String salaryStaffId;
        private int salaryStatus;
        private long userId;

        public String getJobTime() {
            return jobTime;
        }

        public void setJobTime(String jobTime) {
            this.jobTime = jobTime;
        }

        private String jobTime;

        public void setNetSalary(double netSalary) {
            this.netSalary = netSalary;
        }

        public int getSalaryStatus() {
            return salaryStatus;
        }

        public void setSalaryStatus(int salaryStatus) {
            this.salaryStatus = salaryStatus;
        }

        public double getDeSalary() {

            // A stored -1 becomes 0 and is written back to the field, so the first read changes
            // the bean and later reads see 0.
            deSalary = deSalary == -1 ?0L:deSalary;
            // BigDecimal.valueOf(double) uses the double's shortest decimal form, so 1.1 stays
            // 1.10.
            BigDecimal bg = BigDecimal.valueOf(deSalary).setScale(2, RoundingMode.UP);
            // UP rounds away from zero: 12.341 gives 12.35, -12.341 gives -12.35, and 12.34 stays
            // 12.34. The result is converted back to double, so the two-decimal scale is not kept,
            // and 12.30 comes back as 12.3.
            double num = bg.doubleValue();
            return num;
        }




        public void setDeSalary(double deSalary) {
            this.deSalary = deSalary;
        }

        public long getEnterpriseId() {
            return enterpriseId;
        }

        public void setEnterpriseId(long enterpriseId) {
            this.enterpriseId = enterpriseId;
        }

        public int getIsFinish() {
            return isFinish;
        }

        public void setIsFinish(int isFinish) {
            this.isFinish = isFinish;
        }

        public String getName() {
            // Returns the stored name after TextViewUtils_.phone2Name, so the value read can
            // differ from what setName stored.
            return TextViewUtils_.phone2Name(name);
        }

        public void setName(String name) {
            this.name = name;
        }

        public double getNetSalary() {
            return netSalary;
        }

        /**
         * An int argument binds to this overload rather than to setNetSalary(double); both write
         * the same double field.
         */
        public void setNetSalary(int netSalary) {
            this.netSalary = netSalary;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public String getPostName() {
            return postName;
        }

        public void setPostName(String postName) {
            this.postName = postName;
        }

        public String getSalaryStaffId() {
            return salaryStaffId;
        }

        public void setSalaryStaffId(String salaryStaffId) {
            this.salaryStaffId = salaryStaffId;
        }

        public long getUserId() {
            return userId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }
    }


}
