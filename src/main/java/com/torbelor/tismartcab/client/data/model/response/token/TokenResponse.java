/*
 * Holds the single string returned under the key GetTokenResult, or null when that key is absent.
 */
package com.torbelor.tismartcab.client.data.model.response.token;

import com.google.gson.annotations.SerializedName;

public class TokenResponse {
    @SerializedName("GetTokenResult")
    private String responseData;

    public String getResponseData() {
        return responseData;
    }
}
