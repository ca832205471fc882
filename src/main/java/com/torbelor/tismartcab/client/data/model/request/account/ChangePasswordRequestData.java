/*
 * Request body for a password change. The email and userType are fixed by the constructor, while
 * the old and new passwords can be replaced later through their setters.
 */
package com.torbelor.tismartcab.client.data.model.request.account;

public class ChangePasswordRequestData {
    private String email;
    private String oldpassword;
    private String newpassword;
    private int userType;

    public ChangePasswordRequestData(String email, String oldpassword, String newpassword, int userType) {
        this.email = email;
        this.oldpassword = oldpassword;
        this.newpassword = newpassword;
        this.userType = userType;
    }

    public String getEmail() {
        return email;
    }

    public String getOldpassword() {
        return oldpassword;
    }

    public void setOldpassword(String oldpassword) {
        this.oldpassword = oldpassword;
    }

    public String getNewpassword() {
        return newpassword;
    }

    public void setNewpassword(String newpassword) {
        this.newpassword = newpassword;
    }

    public int getUserType() {
        return userType;
    }
}
