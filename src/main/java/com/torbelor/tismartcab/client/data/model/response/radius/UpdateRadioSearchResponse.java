/*
 * Receives the reply keyed "UpdateRadioSearchClientResult"; the Void type argument marks a
 * ResponseData whose payload carries no value for callers to use.
 */
package com.torbelor.tismartcab.client.data.model.response.radius;

import com.google.gson.annotations.SerializedName;
import com.torbelor.tismartcab.client.data.model.response.ResponseData;

public class UpdateRadioSearchResponse {

    @SerializedName("UpdateRadioSearchClientResult")
    private ResponseData<Void> voidResponseData;

    public ResponseData<Void> getVoidResponseData() {
        return voidResponseData;
    }

    public void setVoidResponseData(ResponseData<Void> voidResponseData) {
        this.voidResponseData = voidResponseData;
    }

}
