/*
 * Wraps the reply to a cancel-request call: Gson reads the JSON key CancelRequestResult into a
 * ResponseData<Object>, which leaves the payload untyped.
 */
package com.torbelor.tismartcab.client.data.model.response.service;

import com.google.gson.annotations.SerializedName;
import com.torbelor.tismartcab.client.data.model.response.ResponseData;

public class CancelRequestResponse {

    @SerializedName("CancelRequestResult")
    private ResponseData<Object> cancelRequestResult;

    public CancelRequestResponse(ResponseData<Object> cancelRequestResult) {
        this.cancelRequestResult = cancelRequestResult;
    }

    public ResponseData<Object> getCancelRequestResult() {
        return cancelRequestResult;
    }
}
