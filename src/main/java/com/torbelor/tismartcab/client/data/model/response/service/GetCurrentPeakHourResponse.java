/*
 * Wraps the peak hour reply: the key GetCurrentPeakHourResult is read into a ResponseData whose
 * payload is typed as a boxed Double rather than a primitive.
 */
package com.torbelor.tismartcab.client.data.model.response.service;

import com.google.gson.annotations.SerializedName;
import com.torbelor.tismartcab.client.data.model.response.ResponseData;

public class GetCurrentPeakHourResponse {

    @SerializedName("GetCurrentPeakHourResult")
    private ResponseData<Double> peakHourResult;

    public ResponseData<Double> getPeakHourResult() {
        return peakHourResult;
    }

    public void setPeakHourResult(ResponseData<Double> peakHourResult) {
        this.peakHourResult = peakHourResult;
    }
}
