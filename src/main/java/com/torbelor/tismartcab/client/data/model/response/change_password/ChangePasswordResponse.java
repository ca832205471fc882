/*
 * Wraps the value under the JSON key ChangePasswordResult as a ResponseData with an untyped Object
 * payload; the getter and setter read and replace that single field.
 */
package com.torbelor.tismartcab.client.data.model.response.change_password;

import com.google.gson.annotations.SerializedName;
import com.torbelor.tismartcab.client.data.model.response.ResponseData;

public class ChangePasswordResponse {

    @SerializedName("ChangePasswordResult")
    private ResponseData<Object> result;

    public ChangePasswordResponse(ResponseData<Object> result) {
        this.result = result;
    }

    public ResponseData<Object> getResult() {
        return result;
    }

    public void setResult(ResponseData<Object> result) {
        this.result = result;
    }
}
