/*
 * Holds four String values: type, amt, title and zhouqi. amt is text, so the amount keeps its
 * exact written form with no floating-point rounding.
 */
package com.zenvevia.jizhang.jizhang.bean_;

public class PostContactDetailData_ {
    private String type;
    private String amt;
    private String title;
    private String zhouqi;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAmt() {
        return amt;
    }

    public void setAmt(String amt) {
        this.amt = amt;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getZhouqi() {
        return zhouqi;
    }

    public void setZhouqi(String zhouqi) {
        this.zhouqi = zhouqi;
    }
}
