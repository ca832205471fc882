/*
 * Wraps the current request reply: the JSON key GetCurrentRequestResult fills a ResponseData
 * holding one GetCurrentRequestResultData.
 */
package com.torbelor.tismartcab.client.data.model.response.service;

import com.google.gson.annotations.SerializedName;
import com.torbelor.tismartcab.client.data.model.response.ResponseData;
import com.torbelor.tismartcab.client.data.model.response.service.data.GetCurrentRequestResultData;

public class GetCurrentRequestResponse {

    @SerializedName("GetCurrentRequestResult")
    private ResponseData<GetCurrentRequestResultData> getCurrentRequestResultData;

    /**
     * Gson sets the field by reflection, so this constructor is only for code that builds the
     * wrapper itself.
     */
    public GetCurrentRequestResponse(ResponseData<GetCurrentRequestResultData> getCurrentRequestResultData) {
        this.getCurrentRequestResultData = getCurrentRequestResultData;
    }

    public ResponseData<GetCurrentRequestResultData> getGetCurrentRequestResultData() {
        return getCurrentRequestResultData;
    }

}
