/*
 * Wraps the value under the JSON key RecoverPasswordResult as a ResponseData with an Object
 * payload, so any payload content stays untyped; the getter and setter read and replace that one
 * field.
 */
package com.torbelor.tismartcab.client.data.model.response.account;

import com.google.gson.annotations.SerializedName;
import com.torbelor.tismartcab.client.data.model.response.ResponseData;

public class RecoverPasswordResponse {
    @SerializedName("RecoverPasswordResult")
    private ResponseData<Object> result;

    public RecoverPasswordResponse(ResponseData<Object> result) {
        this.result = result;
    }

    public ResponseData<Object> getResult() {
        return result;
    }

    public void setResult(ResponseData<Object> result) {
        this.result = result;
    }
}
