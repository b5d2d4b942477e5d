/*
 * Reply wrapper for one bill: code is the int result and data is a BillInfo_ that pairs the Bill_
 * with its list of Voucher entries. Each level is null until set, so readers go from getData to
 * getBill or getVoucher.
 */
package com.zenvevia.jizhang.jizhang.bean_;

import java.util.List;

public class BillInfoData_ {
    private int code;
    private BillInfo_ data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public BillInfo_ getData() {
        return data;
    }

    public void setData(BillInfo_ data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be built on its own; bill is a single object, while voucher is a
     * list that can hold any number of entries, including none.
     */
    public static class BillInfo_ {
        private Bill_ bill;
        private List<Voucher> voucher;

        public Bill_ getBill() {
            return bill;
        }

        public void setBill(Bill_ bill) {
            this.bill = bill;
        }

        public List<Voucher> getVoucher() {
            return voucher;
        }

        public void setVoucher(List<Voucher> voucher) {
            this.voucher = voucher;
        }
    }
}
