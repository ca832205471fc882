/*
 * Request body for a login, filled through setters and written by Gson under the capitalized keys
 * in @SerializedName. The same object carries fields for a password login and for a social-network
 * login, and the caller sets whichever apply.
 */
package com.torbelor.tismartcab.client.data.model.request.account;

import com.google.gson.annotations.SerializedName;

public class LoginRequestData {
    @SerializedName("Email")
    private String email;
    @SerializedName("Password")
    private String password;
    /**
     * The two int fields are primitives, so an unset one is still sent, with the value 0, rather
     * than being left out.
     */
    @SerializedName("UserType")
    private int userType;
    @SerializedName("UserAuthentication")
    private int userAuthentication;
    /**
     * Strings that are never set stay null.
     */
    @SerializedName("SocialNetworkCode")
    private String socialNetworkCode;
    @SerializedName("DeviceToken")
    private String deviceToken;
    @SerializedName("Cellphone")
    private String cellphone;

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public void setUserAuthentication(int userAuthentication) {
        this.userAuthentication = userAuthentication;
    }

    public void setSocialNetworkCode(String socialNetworkCode) {
        this.socialNetworkCode = socialNetworkCode;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public void setCellphone(String cellphone) {
        this.cellphone = cellphone;
    }
}
