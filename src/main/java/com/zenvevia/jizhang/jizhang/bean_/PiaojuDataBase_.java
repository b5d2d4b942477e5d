/*
 * Pairs a bill id with an int checked value, which reads 0 until set; the class only stores both.
 */
package com.zenvevia.jizhang.jizhang.bean_;

public class PiaojuDataBase_ {
    private String bill_id;
    private int checked;

    public String getBill_id() {
        return bill_id;
    }

    public void setBill_id(String bill_id) {
        this.bill_id = bill_id;
    }

    public int getChecked() {
        return checked;
    }

    public void setChecked(int checked) {
        this.checked = checked;
    }
}
