/*
 * Wraps the cancel-ride reply: the JSON key CancelRideResult fills the field and getter named
 * cancelReserveResult, so callers read a ride cancellation through getCancelReserveResult.
 */
package com.torbelor.tismartcab.client.data.model.response.service;

import com.google.gson.annotations.SerializedName;
import com.torbelor.tismartcab.client.data.model.response.ResponseData;

public class CancelRideResponse {
    @SerializedName("CancelRideResult")
    private ResponseData<Object> cancelReserveResult;

    public CancelRideResponse(ResponseData<Object> cancelReserveResult) {
        this.cancelReserveResult = cancelReserveResult;
    }

    public ResponseData<Object> getCancelReserveResult() {
        return cancelReserveResult;
    }
}
