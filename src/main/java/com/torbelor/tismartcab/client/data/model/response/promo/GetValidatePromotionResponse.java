/*
 * Holds the parsed "GetValidatePromotionResult" reply, a ResponseData with an Integer payload.
 */
package com.torbelor.tismartcab.client.data.model.response.promo;

import com.google.gson.annotations.SerializedName;
import com.torbelor.tismartcab.client.data.model.response.ResponseData;

public class GetValidatePromotionResponse {

    @SerializedName("GetValidatePromotionResult")
    private ResponseData<Integer> getValidatePromotionResult;

    /**
     * Builds the wrapper by hand; parsing goes through Gson's reflective field binding, not
     * through this constructor.
     */
    public GetValidatePromotionResponse(ResponseData<Integer> getValidatePromotionResult) {
        this.getValidatePromotionResult = getValidatePromotionResult;
    }

    public ResponseData<Integer> getGetValidatePromotionResult() {
        return getValidatePromotionResult;
    }

}
