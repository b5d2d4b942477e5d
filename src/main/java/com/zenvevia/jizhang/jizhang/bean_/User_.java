/*
 * Holds a user's profile: id, username, mobile number, head image string, an integer isAdmin value
 * and an enterprise employee id. All six fields have an unchecked getter and setter pair. The
 * strings may be null, and isAdmin reads 0 until it is set.
 */
package com.zenvevia.jizhang.jizhang.bean_;

public class User_ {
    private String id;
    private String username;
    private String userMobile;
    private String userHeadimg;
    /**
     * Stored as an int rather than a boolean, and this class gives no meaning to any of its
     * values.
     */
    private int isAdmin;
    private String enterpriseEmployeeId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public String getUserHeadimg() {
        return userHeadimg;
    }

    public void setUserHeadimg(String userHeadimg) {
        this.userHeadimg = userHeadimg;
    }

    public int getIsAdmin() {
        return isAdmin;
    }

    public void setIsAdmin(int isAdmin) {
        this.isAdmin = isAdmin;
    }

    public String getEnterpriseEmployeeId() {
        return enterpriseEmployeeId;
    }

    public void setEnterpriseEmployeeId(String enterpriseEmployeeId) {
        this.enterpriseEmployeeId = enterpriseEmployeeId;
    }
}
