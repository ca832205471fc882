/*
 * Holds one entry of the ServiceType configuration list as Gson reads it: block, description,
 * configuration id, image URL and an additional tariff, each with a getter and setter.
 */
package com.torbelor.tismartcab.client.data.model.response.configuration.data;

import com.google.gson.annotations.SerializedName;

public class ServiceTypeResultData {
    @SerializedName("Block")
    private String block;
    /**
     * Boxed Double, so a missing or null AdditionalTariff stays null, and unboxing it into a
     * double, as in arithmetic, throws NullPointerException.
     */
    @SerializedName("AdditionalTariff")
    private Double additionalTariff;
    @SerializedName("Description")
    private String description;
    /**
     * Primitive int, so an absent IdConfiguration key gives 0.
     */
    @SerializedName("IdConfiguration")
    private int configurationID;
    @SerializedName("ImageUrl")
    private String imageUrl;

    public String getBlock() {
        return block;
    }

    public void setBlock(String block) {
        this.block = block;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getConfigurationID() {
        return configurationID;
    }

    public void setConfigurationID(int configurationID) {
        this.configurationID = configurationID;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public Double getAdditionalTariff() {
        return additionalTariff;
    }

    public void setAdditionalTariff(Double additionalTariff) {
        this.additionalTariff = additionalTariff;
    }
}
