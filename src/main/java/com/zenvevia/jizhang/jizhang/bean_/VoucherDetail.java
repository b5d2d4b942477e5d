/*
 * Describes one voucher line with a summary, debit and credit amounts as strings, and a subject
 * name.
 */
package com.zenvevia.jizhang.jizhang.bean_;

public class VoucherDetail {
    private String summary;
    /**
     * The amounts are strings with no parsing here. Only summary has a setter, and the other three
     * fields have getters only.
     */
    private String debitPrice;
    private String creditPrice;
    private String subjectName;

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getDebitPrice() {
        return debitPrice;
    }

    public String getCreditPrice() {
        return creditPrice;
    }

    public String getSubjectName() {
        return subjectName;
    }
}
