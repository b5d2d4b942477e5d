/*
 * Carries only an int result code, which reads 0 until setCode is called.
 */
package com.zenvevia.jizhang.jizhang.bean_;

public class AllocateWorkerPermission_ {
    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
