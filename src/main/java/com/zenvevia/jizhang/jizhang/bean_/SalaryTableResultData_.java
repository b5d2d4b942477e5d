/*
 * Nests an empty MessageBean class inside an empty DataBean class, and none of the three holds
 * fields or methods.
 */
package com.zenvevia.jizhang.jizhang.bean_;

public class SalaryTableResultData_ {

    public static class DataBean {

        public static class MessageBean {
        }
    }
}
