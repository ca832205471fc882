/*
 * Maps one radius configuration entry: an int id, the "Radio" value kept as a String, and an
 * active flag, each reached through plain accessors.
 */
package com.torbelor.tismartcab.client.data.model.response.radius.data;

import com.google.gson.annotations.SerializedName;

public class RadioSearchClientResultData {

    @SerializedName("IdConfiguration")
    private int idConfiguration;

    /**
     * Arrives as text, so any numeric use needs parsing by the caller.
     */
    @SerializedName("Radio")
    private String radio;

    /**
     * A missing key leaves this false; the accessors use the JavaBean isX and setX form for
     * booleans.
     */
    @SerializedName("ActiveRadio")
    private boolean isActiveRadio;

    public boolean isActiveRadio() {
        return isActiveRadio;
    }

    public void setActiveRadio(boolean activeRadio) {
        isActiveRadio = activeRadio;
    }

    public int getIdConfiguration() {
        return idConfiguration;
    }

    public void setIdConfiguration(int idConfiguration) {
        this.idConfiguration = idConfiguration;
    }

    public String getRadio() {
        return radio;
    }

    public void setRadio(String radio) {
        this.radio = radio;
    }
}
