/*
 * Wraps the transfer request reply: the JSON key TransferRequestResult fills a
 * ResponseData<Object>, which leaves the payload untyped; the constructor builds the wrapper
 * without parsing.
 */
package com.torbelor.tismartcab.client.data.model.response.service;

import com.google.gson.annotations.SerializedName;
import com.torbelor.tismartcab.client.data.model.response.ResponseData;

public class TransferRequestResponse {

    @SerializedName("TransferRequestResult")
    private ResponseData<Object> transferRequestResult;

    public TransferRequestResponse(ResponseData<Object> transferRequestResult) {
        this.transferRequestResult = transferRequestResult;
    }

    public ResponseData<Object> getTransferRequestResult() {
        return transferRequestResult;
    }
}
