/*
 * Wraps the value Gson reads from the JSON key RegisterCardResult as a ResponseData with an
 * untyped Object payload, passed in by the constructor and exposed by one getter.
 */
package com.torbelor.tismartcab.client.data.model.response.card;

import com.google.gson.annotations.SerializedName;
import com.torbelor.tismartcab.client.data.model.response.ResponseData;

public class RegisterCardResponse {
    @SerializedName("RegisterCardResult")
    private ResponseData<Object> registerCardResult;

    public RegisterCardResponse(ResponseData<Object> registerCardResult) {
        this.registerCardResult = registerCardResult;
    }

    public ResponseData<Object> getRegisterCardResult() {
        return registerCardResult;
    }
}
