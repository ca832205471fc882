/*
 * Wraps the value under the JSON key GetConfigurationAppResult as a ResponseData whose payload is
 * parsed into ConfigurationResultData.
 */
package com.torbelor.tismartcab.client.data.model.response.configuration;

import com.google.gson.annotations.SerializedName;
import com.torbelor.tismartcab.client.data.model.response.ResponseData;
import com.torbelor.tismartcab.client.data.model.response.configuration.data.ConfigurationResultData;

public class ConfigurationResponse {
    /**
     * No constructor is declared, so the default one leaves this null until Gson or
     * setConfigurationResultData fills it.
     */
    @SerializedName("GetConfigurationAppResult")
    private ResponseData<ConfigurationResultData> configurationResultData;

    public ResponseData<ConfigurationResultData> getConfigurationResultData() {
        return configurationResultData;
    }

    public void setConfigurationResultData(ResponseData<ConfigurationResultData> configurationResultData) {
        this.configurationResultData = configurationResultData;
    }
}
