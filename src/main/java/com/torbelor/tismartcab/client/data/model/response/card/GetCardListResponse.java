/*
 * Wraps the value under the JSON key CardListResult as a ResponseData whose payload is a List of
 * GetCardListResultData; Gson takes the element type from the field's generic signature, so each
 * list entry is parsed into that class.
 */
package com.torbelor.tismartcab.client.data.model.response.card;

import com.google.gson.annotations.SerializedName;
import com.torbelor.tismartcab.client.data.model.response.ResponseData;
import com.torbelor.tismartcab.client.data.model.response.card.data.GetCardListResultData;

import java.util.List;

public class GetCardListResponse {
    @SerializedName("CardListResult")
    private ResponseData<List<GetCardListResultData>> cardListResult;

    public GetCardListResponse(ResponseData<List<GetCardListResultData>> cardListResult) {
        this.cardListResult = cardListResult;
    }

    public ResponseData<List<GetCardListResultData>> getCardListResult() {
        return cardListResult;
    }
}
