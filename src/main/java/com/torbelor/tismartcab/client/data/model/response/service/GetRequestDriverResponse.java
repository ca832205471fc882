/*
 * Wraps the reply naming the driver for a request: the key GetRequestDriverResult fills a
 * ResponseData with one DriverAppliedToRequestResultData.
 */
package com.torbelor.tismartcab.client.data.model.response.service;

import com.google.gson.annotations.SerializedName;
import com.torbelor.tismartcab.client.data.model.response.ResponseData;
import com.torbelor.tismartcab.client.data.model.response.service.data.DriverAppliedToRequestResultData;

public class GetRequestDriverResponse {

    @SerializedName("GetRequestDriverResult")
    private ResponseData<DriverAppliedToRequestResultData> driverAppliedToRequestResult;

    public GetRequestDriverResponse(ResponseData<DriverAppliedToRequestResultData> driverAppliedToRequestResult) {
        this.driverAppliedToRequestResult = driverAppliedToRequestResult;
    }

    /**
     * The getter name says DriverAppliedToRequest, but it returns the value bound from
     * GetRequestDriverResult.
     */
    public ResponseData<DriverAppliedToRequestResultData> getGetDriverAppliedToRequestResult() {
        return driverAppliedToRequestResult;
    }

}
