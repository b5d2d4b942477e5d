package com.zenvevia.jizhang.jizhang.bean_;

public class VoucherDetail {
    private String summary;

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }
}
