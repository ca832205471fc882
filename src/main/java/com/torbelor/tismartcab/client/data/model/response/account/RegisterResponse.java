/*
 * Wraps the value Gson reads from the JSON key CreateUserResult as a ResponseData with an Integer
 * payload.
 */
package com.torbelor.tismartcab.client.data.model.response.account;

import com.google.gson.annotations.SerializedName;
import com.torbelor.tismartcab.client.data.model.response.ResponseData;

public class RegisterResponse {
    @SerializedName("CreateUserResult")
    private ResponseData<Integer> responseData;

    public RegisterResponse(ResponseData<Integer> responseData) {
        this.responseData = responseData;
    }

    /**
     * Leaves responseData null until Gson fills it, so getResponseData returns null on an object
     * built this way and never parsed.
     */
    public RegisterResponse() {
    }

    public ResponseData<Integer> getResponseData() {
        return responseData;
    }
}
