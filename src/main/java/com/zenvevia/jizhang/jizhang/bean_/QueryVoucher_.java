/*
 * Holds a result code, a message and a payload whose voucherList wraps a list of Voucher entries.
 * Reaching the entries takes getData, then getVoucherList, then getList, and any step yields null
 * when that level was never set.
 */
package com.zenvevia.jizhang.jizhang.bean_;

import java.util.List;

public class QueryVoucher_ {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private VoucherListBean voucherList;

        public VoucherListBean getVoucherList() {
            return voucherList;
        }

        public void setVoucherList(VoucherListBean voucherList) {
            this.voucherList = voucherList;
        }
    }

    /**
     * Declared beside DataBean rather than inside it, so it is named
     * QueryVoucher_.VoucherListBean.
     */
    public static class VoucherListBean {
        private List<Voucher> list;

        public List<Voucher> getList() {
            return list;
        }

        public void setList(List<Voucher> list) {
            this.list = list;
        }
    }
}
