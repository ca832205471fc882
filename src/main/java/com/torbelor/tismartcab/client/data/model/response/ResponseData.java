/*
 * Generic envelope like ResponseCoreData but with the PascalCase keys ErrorCode and Result; result
 * is null when absent.
 */
package com.torbelor.tismartcab.client.data.model.response;

import com.google.gson.annotations.SerializedName;

public class ResponseData<T> {
    @SerializedName("ErrorCode")
    private String errorCode;
    @SerializedName("Result")
    private T result;

    public String getErrorCode() {
        return errorCode;
    }

    public T getResult() {
        return result;
    }
}
