/*
 * Returns a new mutable list of five education levels from highest to lowest, so a caller may
 * change its copy without affecting other callers.
 */
package com.zenvevia.jizhang.jizhang.utils_;

import java.util.ArrayList;
import java.util.List;

public class EducationListUtils_ {
    public static List<String> getEducationList() {
        List<String> educationList = new ArrayList<>();
        educationList.add("博士及以上");
        educationList.add("硕士");
        educationList.add("本科");
        educationList.add("专科");
        educationList.add("高中");
        return educationList;
    }
}
