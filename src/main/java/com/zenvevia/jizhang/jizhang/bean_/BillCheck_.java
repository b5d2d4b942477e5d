/*
 * Wraps the list of BillCheckDetail_ rows that BillCheckList_ returns as its data; the list is
 * null until set.
 */
package com.zenvevia.jizhang.jizhang.bean_;

import java.util.List;

public class BillCheck_ {
    private List<BillCheckDetail_> list;

    public List<BillCheckDetail_> getList() {
        return list;
    }

    public void setList(List<BillCheckDetail_> list) {
        this.list = list;
    }
}
