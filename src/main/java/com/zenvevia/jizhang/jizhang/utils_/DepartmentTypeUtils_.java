/*
 * Maps department function codes "10", "11" and "12" to display labels, and maps text to one of
 * those numeric codes by substring search.
 */
package com.zenvevia.jizhang.jizhang.utils_;

import android.text.TextUtils;

public class DepartmentTypeUtils_ {
    public static String getDepartmentFuntionType(String funtionType) {
        // A null or empty code gives an empty label.
        if (TextUtils.isEmpty(funtionType)) {
            return "";
        } else {
            switch (funtionType) {
                case "10":
                    return "市场销售 运营类";
                case "11":
                    return "管理后勤 服务类";
                case "12":
                    return "产品设计 研发类";
                // Any other code also gives an empty label, so a blank result cannot tell an
                // unknown code from an empty one.
                default:
                    return "";
            }


        }
    }


    /**
     * The checks run in order and the first phrase found wins; -1 means no match. The argument
     * must be non-null.
     */
    public static int getDepartmentId(String string) {
        if (string.contains("销售运营")) {
            return 10;
        } else if (string.contains("管理服务")) {
            return 11;
        } else if (string.contains("产品研发")) {
            return 12;
        } else {
            return -1;
        }
    }
}
