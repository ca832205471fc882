/*
 * Wraps the value under the JSON key SetDefaultCardResult as a ResponseData with an Object
 * payload; there is no setter, so after construction or parsing the wrapped result is only read.
 */
package com.torbelor.tismartcab.client.data.model.response.card;

import com.google.gson.annotations.SerializedName;
import com.torbelor.tismartcab.client.data.model.response.ResponseData;

public class SetDefaultCardResponse {

    @SerializedName("SetDefaultCardResult")
    private ResponseData<Object> setDefaultCardResult;

    public SetDefaultCardResponse(ResponseData<Object> setDefaultCardResult) {
        this.setDefaultCardResult = setDefaultCardResult;
    }

    public ResponseData<Object> getSetDefaultCardResult() {
        return setDefaultCardResult;
    }
}
