/*
 * Payment type option from configuration data: id, description, image URL and a default flag, all
 * read-only.
 */
package com.torbelor.tismartcab.client.data.model.response.configuration.data;

import com.google.gson.annotations.SerializedName;

public class PaymentTypeResultData {
    @SerializedName("Description")
    private String description;
    @SerializedName("IdConfiguration")
    private int configurationID;
    @SerializedName("ImageUrl")
    private String imageUrl;
    /**
     * False when the key is absent, so only an explicit true marks the default option.
     */
    @SerializedName("IsDefault")
    private boolean isDefault;

    public String getDescription() {
        return description;
    }

    public int getConfigurationID() {
        return configurationID;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public boolean isDefault() {
        return isDefault;
    }
}
