/*
 * Wraps the reply for current service details: the JSON key GetCurrentServiceInformationResult is
 * parsed into a ResponseData carrying one CurrentServiceInformationResultData.
 */
package com.torbelor.tismartcab.client.data.model.response.service;

import com.google.gson.annotations.SerializedName;
import com.torbelor.tismartcab.client.data.model.response.ResponseData;
import com.torbelor.tismartcab.client.data.model.response.service.data.CurrentServiceInformationResultData;

public class GetCurrentServiceInformationResponse {

    /**
     * The field and getter drop the Get prefix that the key carries, but only the annotation
     * string decides which JSON value is bound.
     */
    @SerializedName("GetCurrentServiceInformationResult")
    private ResponseData<CurrentServiceInformationResultData> currentServiceInformationResult;

    public GetCurrentServiceInformationResponse(ResponseData<CurrentServiceInformationResultData> currentServiceInformationResult) {
        this.currentServiceInformationResult = currentServiceInformationResult;
    }

    public ResponseData<CurrentServiceInformationResultData> getCurrentServiceInformationResult() {
        return currentServiceInformationResult;
    }
}
