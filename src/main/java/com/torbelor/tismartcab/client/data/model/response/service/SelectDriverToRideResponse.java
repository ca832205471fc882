/*
 * Wraps the driver selection reply: the JSON key SelectDriverToRideV2Result is parsed into a
 * ResponseData whose payload is an Integer, read through getSelectDriverToRideResult.
 */
package com.torbelor.tismartcab.client.data.model.response.service;

import com.google.gson.annotations.SerializedName;
import com.torbelor.tismartcab.client.data.model.response.ResponseData;

public class SelectDriverToRideResponse {
    @SerializedName("SelectDriverToRideV2Result")
    private ResponseData<Integer> selectDriverToRideResult;

    public SelectDriverToRideResponse(ResponseData<Integer> selectDriverToRideResult) {
        this.selectDriverToRideResult = selectDriverToRideResult;
    }

    public ResponseData<Integer> getSelectDriverToRideResult() {
        return selectDriverToRideResult;
    }
}
