/*
 * Pairs an integer result code with a single BillList_ payload; each is held by reference and read
 * or replaced through get/set pairs.
 */
package com.zenvevia.jizhang.jizhang.bean_;

public class QueryBillList_ {
    private int code;
    private BillList_ data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public BillList_ getData() {
        return data;
    }

    public void setData(BillList_ data) {
        this.data = data;
    }
}
