/*
 * Profile values read from a JSON response; with no setters, Gson fills the private fields by
 * reflection and code only reads them.
 */
package com.torbelor.tismartcab.client.data.model.response.account.data;

import com.google.gson.annotations.SerializedName;

public class ProfileResultData {
    @SerializedName("Cellphone")
    private String cellphone;
    @SerializedName("FirstName")
    private String firstName;
    @SerializedName("LastName")
    private String lastName;
    @SerializedName("Pin")
    private String pin;
    /**
     * The company id arrives as text, unlike the int ids used in other models.
     */
    @SerializedName("IdCompany")
    private String idCompany;

    public String getCellphone() {
        return cellphone;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getPin() {
        return pin;
    }

    public String getIdCompany() {
        return idCompany;
    }
}
