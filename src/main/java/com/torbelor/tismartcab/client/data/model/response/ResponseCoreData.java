/*
 * Generic response envelope with the lowercase keys resultCode and result; Gson fills result as T,
 * and it stays null when the key is missing.
 */
package com.torbelor.tismartcab.client.data.model.response;

import com.google.gson.annotations.SerializedName;

public class ResponseCoreData<T> {
    @SerializedName("resultCode")
    private String resultCode;
    @SerializedName("result")
    private T result;

    public String getResultCode() {
        return resultCode;
    }

    public T getResult() {
        return result;
    }
}
