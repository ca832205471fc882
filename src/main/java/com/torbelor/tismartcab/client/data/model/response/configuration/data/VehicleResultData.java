/*
 * Holds one vehicle entry from the configuration lists as Gson reads it, with pricing figures,
 * description, image, configuration id and a default flag, each with a getter and setter. No
 * pricing formula is applied here; callers combine the rates themselves.
 */
package com.torbelor.tismartcab.client.data.model.response.configuration.data;

import com.google.gson.annotations.SerializedName;

public class VehicleResultData {
    /**
     * The four rate fields are boxed Doubles, so any of them can be null when its key is missing
     * or null in the JSON; unboxing such a value in arithmetic throws NullPointerException.
     */
    @SerializedName("BaseRate")
    private Double baseRate;
    @SerializedName("Block")
    private String block;
    /**
     * Java names use X where the keys say Per, as CostPerKm maps to costXKm.
     */
    @SerializedName("CostPerKm")
    private Double costXKm;
    @SerializedName("CostPerMinute")
    private Double costXMinute;
    @SerializedName("Description")
    private String description;
    @SerializedName("IdConfiguration")
    private int configurationID;
    @SerializedName("ImageUrl")
    private String imageUrl;
    /**
     * Primitive boolean read from IsDefault, false when absent; its accessors are isDefault and
     * setDefault.
     */
    @SerializedName("IsDefault")
    private boolean isDefault;
    @SerializedName("Multiplier")
    private Double multiplier;

    public Double getCostXKm() {
        return costXKm;
    }

    public void setCostXKm(Double costXKm) {
        this.costXKm = costXKm;
    }

    public Double getMultiplier() {
        return multiplier;
    }

    public void setMultiplier(Double multiplier) {
        this.multiplier = multiplier;
    }

    public Double getCostXMinute() {
        return costXMinute;
    }

    public void setCostXMinute(Double costXMinute) {
        this.costXMinute = costXMinute;
    }

    public Double getBaseRate() {
        return baseRate;
    }

    public void setBaseRate(Double baseRate) {
        this.baseRate = baseRate;
    }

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

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }
}
