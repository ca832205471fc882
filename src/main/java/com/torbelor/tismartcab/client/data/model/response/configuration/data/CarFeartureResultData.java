/*
 * Service type entry from configuration data, read only through getters.
 */
package com.torbelor.tismartcab.client.data.model.response.configuration.data;

import com.google.gson.annotations.SerializedName;

public class CarFeartureResultData {
    @SerializedName("Description")
    private String description;
    /**
     * The Java name differs from the JSON key IdServiceType; Gson maps them through the
     * annotation.
     */
    @SerializedName("IdServiceType")
    private int serviceTypeId;
    @SerializedName("ServiceType")
    private String serviceType;

    public String getDescription() {
        return description;
    }

    public int getServiceTypeId() {
        return serviceTypeId;
    }

    public String getServiceType() {
        return serviceType;
    }
}
