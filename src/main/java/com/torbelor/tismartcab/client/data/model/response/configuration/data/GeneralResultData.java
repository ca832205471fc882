/*
 * Configuration entry identified by IdConfiguration, with its value in two string forms, Value and
 * ValueText, both passed through unchanged.
 */
package com.torbelor.tismartcab.client.data.model.response.configuration.data;

import com.google.gson.annotations.SerializedName;

public class GeneralResultData {
    @SerializedName("Description")
    private String description;
    /**
     * An int, so it reads 0 when the key is absent.
     */
    @SerializedName("IdConfiguration")
    private int configurationID;
    @SerializedName("Value")
    private String value;
    @SerializedName("ValueText")
    private String valueText;

    public String getDescription() {
        return description;
    }

    public int getConfigurationID() {
        return configurationID;
    }

    public String getValue() {
        return value;
    }

    public String getValueText() {
        return valueText;
    }
}
