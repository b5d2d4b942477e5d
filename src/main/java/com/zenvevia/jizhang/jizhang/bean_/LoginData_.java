/*
 * Holds a login result: a token, a user, an isNew string, and an enterprise list that its getter
 * filters in place on every call.
 */
package com.zenvevia.jizhang.jizhang.bean_;

import android.util.Log;

import java.util.List;

public class LoginData_ {
    private String token;
    private User_ user;
    private String isNew;
    private List<CompanyInfo_> enterpriseList;

    public String getIsNew() {
        return isNew;
    }

    public void setIsNew(String isNew) {
        this.isNew = isNew;
    }

    public List<CompanyInfo_> getEnterpriseList() {
        // size() is called before any check, so a null list throws a NullPointerException here.
        int size = enterpriseList.size();
        Log.d("jyl", "getEnterpriseList: " + size);
        // drop trial enterprises when there is more than one entry
        if (size > 1) {
            // The size test runs once, before the loop, so if every entry has isTiyan equal to 1
            // the list ends up empty.
            for (int i = 0; i < enterpriseList.size(); i++) {
                if (enterpriseList.get(i).getIsTiyan() == 1) {
                    // remove(i) edits the stored list itself, and i-- re-examines the element that
                    // shifted into slot i. For example, entries with isTiyan values [1,0,1] become
                    // [0].
                    enterpriseList.remove(i);
                    i--;
                }
            }
        }
        return enterpriseList;
    }

    public void setEnterpriseList(List<CompanyInfo_> enterpriseList) {
        this.enterpriseList = enterpriseList;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public User_ getUser() {
        return user;
    }

    public void setUser(User_ user) {
        this.user = user;
    }
}
