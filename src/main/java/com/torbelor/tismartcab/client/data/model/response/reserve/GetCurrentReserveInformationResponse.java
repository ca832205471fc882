/*
 * Holds the "GetCurrentReserveInformationResult" reply, whose payload is a single
 * CurrentReserveInformationResultData object; the constructor and getter pass the wrapper through
 * unchanged.
 */
package com.torbelor.tismartcab.client.data.model.response.reserve;

import com.google.gson.annotations.SerializedName;
import com.torbelor.tismartcab.client.data.model.response.ResponseData;
import com.torbelor.tismartcab.client.data.model.response.reserve.data.CurrentReserveInformationResultData;

public class GetCurrentReserveInformationResponse {

    /**
     * A reply lacking this key leaves the field null, so getGetCurrentReserveInformationResult can
     * return null even after a successful parse.
     */
    @SerializedName("GetCurrentReserveInformationResult")
    private ResponseData<CurrentReserveInformationResultData> getCurrentReserveInformationResult;

    public GetCurrentReserveInformationResponse(ResponseData<CurrentReserveInformationResultData> getCurrentReserveInformationResult) {
        this.getCurrentReserveInformationResult = getCurrentReserveInformationResult;
    }

    public ResponseData<CurrentReserveInformationResultData> getGetCurrentReserveInformationResult() {
        return getCurrentReserveInformationResult;
    }

}
