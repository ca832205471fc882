/*
 * Holds the parsed "GetPaymentPendingResult" reply, a ResponseData with an Integer payload that
 * the getter hands back as stored.
 */
package com.torbelor.tismartcab.client.data.model.response.payment;

import com.google.gson.annotations.SerializedName;
import com.torbelor.tismartcab.client.data.model.response.ResponseData;

public class GetPaymentPendingResponse {

    @SerializedName("GetPaymentPendingResult")
    private ResponseData<Integer> getPaymentPendingResult;

    /**
     * Builds the wrapper without any JSON; Gson does not call this constructor and writes the
     * field directly by reflection.
     */
    public GetPaymentPendingResponse(ResponseData<Integer> getPaymentPendingResult) {
        this.getPaymentPendingResult = getPaymentPendingResult;
    }

    public ResponseData<Integer> getGetPaymentPendingResult() {
        return getPaymentPendingResult;
    }

}
