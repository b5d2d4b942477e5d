/*
 * Holds a result code and a payload with two separate lists. Subsidy entries pair a subsidy id and
 * an enterprise-side id with an exact BigDecimal amount. SubsidyCompany entries add a name, a
 * checked flag and a user id. No code here links the two lists, though both entry classes carry a
 * subsidyId string that matching would go through. Amounts differ in type between the classes:
 * BigDecimal in one and String in the other.
 */
package com.zenvevia.jizhang.jizhang.bean_;

import java.math.BigDecimal;
import java.util.List;

public class QuerySubsidy_ {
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
        private List<Subsidy> subsidy;
        /**
         * Both lists stay null until set; nothing here replaces them with empty lists.
         */
        private List<SubsidyCompany> subsidyCompany;

        public List<Subsidy> getSubsidy() {
            return subsidy;
        }

        public void setSubsidy(List<Subsidy> subsidy) {
            this.subsidy = subsidy;
        }

        public List<SubsidyCompany> getSubsidyCompany() {
            return subsidyCompany;
        }

        public void setSubsidyCompany(List<SubsidyCompany> subsidyCompany) {
            this.subsidyCompany = subsidyCompany;
        }
    }

    /**
     * One subsidy line; its id fields are strings and are not checked for format.
     */
    public static class Subsidy {
        private String subsidyId;
        private String subsidyIdEnterprise;
        /**
         * BigDecimal keeps decimal amounts exact: 0.1 added to 0.2 through add gives 0.3, where
         * double arithmetic would give 0.30000000000000004.
         */
        private BigDecimal subsidyMoney;

        public String getSubsidyId() {
            return subsidyId;
        }

        public void setSubsidyId(String subsidyId) {
            this.subsidyId = subsidyId;
        }

        public String getSubsidyIdEnterprise() {
            return subsidyIdEnterprise;
        }

        public void setSubsidyIdEnterprise(String subsidyIdEnterprise) {
            this.subsidyIdEnterprise = subsidyIdEnterprise;
        }

        public BigDecimal getSubsidyMoney() {
            return subsidyMoney;
        }

        public void setSubsidyMoney(BigDecimal subsidyMoney) {
            this.subsidyMoney = subsidyMoney;
        }
    }

    public static class SubsidyCompany {
        private String id;
        private String subsidyId;
        private String subsidyName;
        /**
         * Defaults to false until set, so an entry starts unchecked.
         */
        private boolean checked;
        private String userId;
        /**
         * A string like the other money field of this class, with no parsing done here.
         */
        private String subsidyIdMoney;
        /**
         * Kept as a string, unlike the BigDecimal amount in Subsidy.
         */
        private String subsidyMoney;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSubsidyId() {
            return subsidyId;
        }

        public void setSubsidyId(String subsidyId) {
            this.subsidyId = subsidyId;
        }

        public String getSubsidyName() {
            return subsidyName;
        }

        public void setSubsidyName(String subsidyName) {
            this.subsidyName = subsidyName;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getSubsidyIdMoney() {
            return subsidyIdMoney;
        }

        public void setSubsidyIdMoney(String subsidyIdMoney) {
            this.subsidyIdMoney = subsidyIdMoney;
        }

        public void setSubsidyMoney(String subsidyMoney) {
            this.subsidyMoney = subsidyMoney;
        }
    }
}
