/*
 * Row data: title, content and time set once at construction, plus an isCheck flag that starts
 * false.
 */
package com.zenvevia.jizhang.jizhang.wtt.bean;

public class DataBean {
    public String title;
    public String content;
    public String time;
    public boolean isCheck;

    public DataBean(String title, String content, String time) {
        this.title = title;
        this.content = content;
        this.time = time;
    }
}
