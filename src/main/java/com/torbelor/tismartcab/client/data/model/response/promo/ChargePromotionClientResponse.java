/*
 * Holds the parsed "ChargePromotionClientResult" reply, a ResponseData with an Integer payload.
 */
package com.torbelor.tismartcab.client.data.model.response.promo;

import com.google.gson.annotations.SerializedName;
import com.torbelor.tismartcab.client.data.model.response.ResponseData;

public class ChargePromotionClientResponse {

    @SerializedName("ChargePromotionClientResult")
    private ResponseData<Integer> chargePromotionClientResult;

    /**
     * Sets the field directly; Gson bypasses this constructor when parsing, so any check added
     * here would not run on server replies.
     */
    public ChargePromotionClientResponse(ResponseData<Integer> chargePromotionClientResult) {
        this.chargePromotionClientResult = chargePromotionClientResult;
    }

    public ResponseData<Integer> getChargePromotionClientResult() {
        return chargePromotionClientResult;
    }

}
