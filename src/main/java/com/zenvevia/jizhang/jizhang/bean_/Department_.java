/*
 * Describes one department: a long id, a name, two int codes and a boolean flag, each with a plain
 * getter and setter.
 */
package com.zenvevia.jizhang.jizhang.bean_;

public class Department_ {
    /**
     * A long rather than an int, so ids above 2,147,483,647 still fit.
     */
    private long departmentId;
    private String departmentName;
    /**
     * An int code whose values are passed through here without interpretation; it reads 0 when
     * unset.
     */
    private int departmentFuncitonType;
    private int rdDirection;
    /**
     * A boolean field, so it is false until setNeedChangeState(true) is called; its getter follows
     * the is-prefix form.
     */
    private boolean needChangeState;

    public long getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(long departmentId) {
        this.departmentId = departmentId;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public int getDepartmentFuncitonType() {
        return departmentFuncitonType;
    }

    public void setDepartmentFuncitonType(int departmentFuncitonType) {
        this.departmentFuncitonType = departmentFuncitonType;
    }

    public int getRdDirection() {
        return rdDirection;
    }

    public void setRdDirection(int rdDirection) {
        this.rdDirection = rdDirection;
    }

    public boolean isNeedChangeState() {
        return needChangeState;
    }

    public void setNeedChangeState(boolean needChangeState) {
        this.needChangeState = needChangeState;
    }
}
