/*
 * Wraps the taxi request reply bound to the key RequestTaxiV3Result. Its payload is an Integer, as
 * in the V2 wrapper, but this class has a setter instead of a constructor.
 */
package com.torbelor.tismartcab.client.data.model.response.service;

import com.google.gson.annotations.SerializedName;
import com.torbelor.tismartcab.client.data.model.response.ResponseData;

public class RequestTaxiResponseV3 {
    @SerializedName("RequestTaxiV3Result")
    private ResponseData<Integer> requestTaxiResult;

    public ResponseData<Integer> getRequestTaxiResult() {
        return requestTaxiResult;
    }

    public void setRequestTaxiResult(ResponseData<Integer> requestTaxiResult) {
        this.requestTaxiResult = requestTaxiResult;
    }
}
