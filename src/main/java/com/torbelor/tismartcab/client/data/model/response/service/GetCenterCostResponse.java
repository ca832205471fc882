/*
 * Wraps the cost center lookup reply, exposing one ResponseData that holds a single
 * CenterCostResultData through a getter and setter.
 */
package com.torbelor.tismartcab.client.data.model.response.service;

import com.google.gson.annotations.SerializedName;
import com.torbelor.tismartcab.client.data.model.response.ResponseData;
import com.torbelor.tismartcab.client.data.model.response.service.data.CenterCostResultData;

public class GetCenterCostResponse {

    /**
     * The key read here is GetCostCenterResult, while the Java names say CenterCost; only the
     * annotation string decides which JSON value lands in this field.
     */
    @SerializedName("GetCostCenterResult")
    private ResponseData<CenterCostResultData> getCenterCostResultData;

    public ResponseData<CenterCostResultData> getGetCenterCostResultData() {
        return getCenterCostResultData;
    }

    public void setGetCenterCostResultData(ResponseData<CenterCostResultData> getCenterCostResultData) {
        this.getCenterCostResultData = getCenterCostResultData;
    }

}
