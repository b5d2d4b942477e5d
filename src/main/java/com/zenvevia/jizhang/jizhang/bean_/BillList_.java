package com.zenvevia.jizhang.jizhang.bean_;

import java.util.List;

/**
 * Holds a list of Bill_ entries, with no result code of its own; the list is null until setList is
 * called.
 */
public class BillList_ {
    private List<Bill_> list;

    public List<Bill_> getList() {
        return list;
    }

    public void setList(List<Bill_> list) {
        this.list = list;
    }
}
