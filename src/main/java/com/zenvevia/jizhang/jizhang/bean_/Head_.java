/*
 * A mutable pair of a head image URL and a user name; both setters return this so they can be
 * chained.
 */
package com.zenvevia.jizhang.jizhang.bean_;

public class Head_ {
    private String headUrl;
    private String userName;

    public String getHeadUrl() {
        return headUrl;
    }

    public Head_ setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
        return this;
    }

    public String getUserName() {
        return userName;
    }

    public Head_ setUserName(String userName) {
        this.userName = userName;
        return this;
    }
}
