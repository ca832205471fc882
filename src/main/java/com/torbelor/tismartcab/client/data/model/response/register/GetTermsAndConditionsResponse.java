/*
 * Holds the text returned under "GetTermsResult" as a ResponseData with a String payload, filled
 * by Gson and read back through getResult.
 */
package com.torbelor.tismartcab.client.data.model.response.register;

import com.google.gson.annotations.SerializedName;
import com.torbelor.tismartcab.client.data.model.response.ResponseData;

public class GetTermsAndConditionsResponse {

    @SerializedName("GetTermsResult")
    private ResponseData<String> result;

    public ResponseData<String> getResult() {
        return result;
    }

    public void setResult(ResponseData<String> result) {
        this.result = result;
    }

}
