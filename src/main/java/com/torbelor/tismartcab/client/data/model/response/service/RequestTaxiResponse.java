/*
 * Wraps the taxi request reply: the JSON key RequestTaxiV2Result is parsed into a ResponseData
 * whose payload is an Integer.
 */
package com.torbelor.tismartcab.client.data.model.response.service;

import com.google.gson.annotations.SerializedName;
import com.torbelor.tismartcab.client.data.model.response.ResponseData;

public class RequestTaxiResponse {
    @SerializedName("RequestTaxiV2Result")
    private ResponseData<Integer> requestTaxiResult;

    public RequestTaxiResponse(ResponseData<Integer> requestTaxiResult) {
        this.requestTaxiResult = requestTaxiResult;
    }

    public ResponseData<Integer> getRequestTaxiResult() {
        return requestTaxiResult;
    }
}
