/*
 * Holds one entry of the DeliveryType configuration list as Gson reads it, with a block,
 * description, numeric configuration id and two text values under the keys ValueText and Value,
 * each with a getter and setter.
 */
package com.torbelor.tismartcab.client.data.model.response.configuration.data;

import com.google.gson.annotations.SerializedName;

public class DeliveryTypeResultData {
    @SerializedName("Block")
    private String block;
    @SerializedName("Description")
    private String description;
    /**
     * The JSON key IdConfiguration maps to configurationID; as a primitive int, an absent key
     * gives 0.
     */
    @SerializedName("IdConfiguration")
    private int configurationID;
    @SerializedName("ValueText")
    private String valueText;
    /**
     * Both Value and ValueText are kept as text; neither is converted to a number by this class.
     */
    @SerializedName("Value")
    private String value;

    public String getBlock() {
        return block;
    }

    public void setBlock(String block) {
        this.block = block;
    }

    public String getValueText() {
        return valueText;
    }

    public void setValueText(String valueText) {
        this.valueText = valueText;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getConfigurationID() {
        return configurationID;
    }

    public void setConfigurationID(int configurationID) {
        this.configurationID = configurationID;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
