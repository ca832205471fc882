/*
 * Wraps the value Gson reads from the JSON key DeleteCardResult as a ResponseData with an untyped
 * Object payload, set through the constructor and read through one getter.
 */
package com.torbelor.tismartcab.client.data.model.response.card;

import com.google.gson.annotations.SerializedName;
import com.torbelor.tismartcab.client.data.model.response.ResponseData;

public class DeleteCardResponse {
    @SerializedName("DeleteCardResult")
    private ResponseData<Object> deleteCardResult;

    public DeleteCardResponse(ResponseData<Object> deleteCardResult) {
        this.deleteCardResult = deleteCardResult;
    }

    public ResponseData<Object> getDeleteCardResult() {
        return deleteCardResult;
    }
}
