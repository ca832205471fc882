/*
 * Holds the parsed reply keyed "GeneratePaymentResult", a ResponseData with an Integer payload
 * that the getter returns unchanged.
 */
package com.torbelor.tismartcab.client.data.model.response.payment;

import com.google.gson.annotations.SerializedName;
import com.torbelor.tismartcab.client.data.model.response.ResponseData;

public class GeneratePaymentResponse {

    /**
     * Gson matches this exact string, not the field name, and a reply without the key leaves the
     * field null.
     */
    @SerializedName("GeneratePaymentResult")
    private ResponseData<Integer> generatePaymentResult;

    public GeneratePaymentResponse(ResponseData<Integer> generatePaymentResult) {
        this.generatePaymentResult = generatePaymentResult;
    }

    public ResponseData<Integer> getGeneratePaymentResult() {
        return generatePaymentResult;
    }

}
