/*
 * Holds the "GetPromotionResult" reply, whose payload is one GetPromotionResultData object rather
 * than a list, so a JSON array under this key would fail to parse.
 */
package com.torbelor.tismartcab.client.data.model.response.promo;

import com.google.gson.annotations.SerializedName;
import com.torbelor.tismartcab.client.data.model.response.ResponseData;
import com.torbelor.tismartcab.client.data.model.response.promo.data.GetPromotionResultData;

public class GetPromotionResponse {

    @SerializedName("GetPromotionResult")
    private ResponseData<GetPromotionResultData> getPromotionResult;

    public GetPromotionResponse(ResponseData<GetPromotionResultData> getPromotionResult) {
        this.getPromotionResult = getPromotionResult;
    }

    public ResponseData<GetPromotionResultData> getGetPromotionResult() {
        return getPromotionResult;
    }

}
