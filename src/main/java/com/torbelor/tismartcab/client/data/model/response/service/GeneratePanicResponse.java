/*
 * Wraps the panic call's reply by binding the JSON key GeneratePanicResult to a
 * ResponseData<Object>, which leaves the payload untyped for callers.
 */
package com.torbelor.tismartcab.client.data.model.response.service;

import com.google.gson.annotations.SerializedName;
import com.torbelor.tismartcab.client.data.model.response.ResponseData;

public class GeneratePanicResponse {
    @SerializedName("GeneratePanicResult")
    private ResponseData<Object> generatePanicResult;

    public GeneratePanicResponse(ResponseData<Object> generatePanicResult) {
        this.generatePanicResult = generatePanicResult;
    }

    public ResponseData<Object> getGeneratePanicResult() {
        return generatePanicResult;
    }
}
