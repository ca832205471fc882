/*
 * Wraps the cancel-reserve reply: the JSON key CancelReserveResult fills a ResponseData<Object>.
 * The constructor also lets code build the same wrapper without parsing JSON.
 */
package com.torbelor.tismartcab.client.data.model.response.service;

import com.google.gson.annotations.SerializedName;
import com.torbelor.tismartcab.client.data.model.response.ResponseData;

public class CancelReserveResponse {
    @SerializedName("CancelReserveResult")
    private ResponseData<Object> cancelReserveResult;

    public CancelReserveResponse(ResponseData<Object> cancelReserveResult) {
        this.cancelReserveResult = cancelReserveResult;
    }

    public ResponseData<Object> getCancelReserveResult() {
        return cancelReserveResult;
    }
}
