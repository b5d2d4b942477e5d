/*
 * Wraps a list of nested DataBean entries that declare no fields; getData returns null until
 * setData is called.
 */
package com.zenvevia.jizhang.jizhang.wtt.bean;

import java.util.List;

public class UpdateHoliday_ {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
    }
}
