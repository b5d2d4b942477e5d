/*
 * Reply wrapper: an int code and a BillCheck_ whose list holds the BillCheckDetail_ rows. code
 * reads 0 and data is null until set.
 */
package com.zenvevia.jizhang.jizhang.bean_;

public class BillCheckList_ {
    private int code;
    private BillCheck_ data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public BillCheck_ getData() {
        return data;
    }

    public void setData(BillCheck_ data) {
        this.data = data;
    }
}
