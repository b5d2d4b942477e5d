package com.zenvevia.jizhang.jizhang.bean_;

import java.util.List;

public class Voucher {
    private String font;
    private String code;
    private String creditSumAmt;
    private List<String> imageList;
    private List<Bill_> billList;
    private List<VoucherDetail> voucherDetailList;
    private Voucher bankVoucher;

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
}
