/*
 * Describes one voucher: font and code strings, a credit sum amount kept as text, a list of image
 * strings, attached bills, detail lines, and a nested bankVoucher of the same type. Those eight
 * fields have setter pairs. The isCarryForward and isSalary values, the month it belongs to and
 * the four user names have getters only.
 */
package com.zenvevia.jizhang.jizhang.bean_;

import java.util.List;

public class Voucher {
    private String font;
    private String code;
    /**
     * Kept as text, and nothing here parses or adds it up, so any arithmetic must first convert it
     * to a number.
     */
    private String creditSumAmt;
    private List<String> imageList;
    private List<Bill_> billList;
    private List<VoucherDetail> voucherDetailList;
    /**
     * The field's type is Voucher itself, so one voucher can hold another, and that one may in
     * turn hold its own bankVoucher.
     */
    private Voucher bankVoucher;
    /**
     * These int values have getters only, this class assigns no meaning to 0 or 1, and unset they
     * read as 0.
     */
    private int isCarryForward;
    private int isSalary;
    private String belongtoMonth;
    /**
     * The four user-name fields have getters only and read as null until they are filled.
     */
    private String checkUsername;
    private String approveUsername;
    private String doctoredUsername;
    private String createUsername;

    public String getFont() {
        return font;
    }

    public void setFont(String font) {
        this.font = font;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCreditSumAmt() {
        return creditSumAmt;
    }

    public void setCreditSumAmt(String creditSumAmt) {
        this.creditSumAmt = creditSumAmt;
    }

    public List<String> getImageList() {
        return imageList;
    }

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }

    public List<Bill_> getBillList() {
        return billList;
    }

    public void setBillList(List<Bill_> billList) {
        this.billList = billList;
    }

    public List<VoucherDetail> getVoucherDetailList() {
        return voucherDetailList;
    }

    public void setVoucherDetailList(List<VoucherDetail> voucherDetailList) {
        this.voucherDetailList = voucherDetailList;
    }

    public Voucher getBankVoucher() {
        return bankVoucher;
    }

    public void setBankVoucher(Voucher bankVoucher) {
        this.bankVoucher = bankVoucher;
    }

    public int getIsCarryForward() {
        return isCarryForward;
    }

    public int getIsSalary() {
        return isSalary;
    }

    public String getBelongtoMonth() {
        return belongtoMonth;
    }

    public String getCheckUsername() {
        return checkUsername;
    }

    public String getApproveUsername() {
        return approveUsername;
    }

    public String getDoctoredUsername() {
        return doctoredUsername;
    }

    public String getCreateUsername() {
        return createUsername;
    }
}
