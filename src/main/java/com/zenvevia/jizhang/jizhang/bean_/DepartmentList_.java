/*
 * Reply wrapper with an int code and a list of Department_ entries. code reads 0 and the list is
 * null until set.
 */
package com.zenvevia.jizhang.jizhang.bean_;

import java.util.List;

public class DepartmentList_ {
    private int code;
    private List<Department_> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<Department_> getData() {
        return data;
    }

    public void setData(List<Department_> data) {
        this.data = data;
    }
}
