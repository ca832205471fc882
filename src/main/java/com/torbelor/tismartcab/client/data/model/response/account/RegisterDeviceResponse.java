/*
 * Wraps the value under the JSON key SetDevicePerPersonResult as a ResponseData with an Object
 * payload; the Java field name differs from the key, so the annotation value must keep matching
 * the server key whatever the field is called.
 */
package com.torbelor.tismartcab.client.data.model.response.account;

import com.google.gson.annotations.SerializedName;
import com.torbelor.tismartcab.client.data.model.response.ResponseData;

public class RegisterDeviceResponse {
    @SerializedName("SetDevicePerPersonResult")
    private ResponseData<Object> response;

    public RegisterDeviceResponse(ResponseData<Object> response) {
        this.response = response;
    }

    public ResponseData<Object> getResponse() {
        return response;
    }

    public void setResponse(ResponseData<Object> response) {
        this.response = response;
    }
}
