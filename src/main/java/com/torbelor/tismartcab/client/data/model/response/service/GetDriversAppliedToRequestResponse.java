/*
 * Wraps the list of drivers who applied to a request. The key GetDriversAppliedToRequestResult is
 * parsed into a ResponseData whose payload is a list of DriverAppliedToRequestResultData.
 */
package com.torbelor.tismartcab.client.data.model.response.service;

import com.google.gson.annotations.SerializedName;
import com.torbelor.tismartcab.client.data.model.response.ResponseData;
import com.torbelor.tismartcab.client.data.model.response.service.data.DriverAppliedToRequestResultData;

import java.util.List;

public class GetDriversAppliedToRequestResponse {
    /**
     * The List element type comes from this field's generic declaration, which Gson reads to build
     * each element.
     */
    @SerializedName("GetDriversAppliedToRequestResult")
    private ResponseData<List<DriverAppliedToRequestResultData>> getDriversAppliedToRequestResult;

    public GetDriversAppliedToRequestResponse(ResponseData<List<DriverAppliedToRequestResultData>> getDriversAppliedToRequestResult) {
        this.getDriversAppliedToRequestResult = getDriversAppliedToRequestResult;
    }

    public ResponseData<List<DriverAppliedToRequestResultData>> getGetDriversAppliedToRequestResult() {
        return getDriversAppliedToRequestResult;
    }
}
