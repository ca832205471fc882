/*
 * Request body for a profile edit, filled only through setters and with no getters. Gson writes
 * each field under the capitalized key given in @SerializedName, and any field never set stays
 * null.
 */
package com.torbelor.tismartcab.client.data.model.request.account;

import com.google.gson.annotations.SerializedName;

public class EditProfileRequestData {
    @SerializedName("Email")
    private String email;
    @SerializedName("FirstName")
    private String firstName;
    @SerializedName("LastName")
    private String lastName;
    @SerializedName("Cellphone")
    private String cellPhone;
    @SerializedName("Pin")
    private String pin;
    /**
     * Holds whatever string the caller sets; nothing here checks that it is a URL.
     */
    @SerializedName("UrlPhoto")
    private String urlPhoto;

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setCellPhone(String cellPhone) {
        this.cellPhone = cellPhone;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public void setUrlPhoto(String urlPhoto) {
        this.urlPhoto = urlPhoto;
    }
}
