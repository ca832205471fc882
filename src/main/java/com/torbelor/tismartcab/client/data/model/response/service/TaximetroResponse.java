/*
 * Wraps the taximeter cost reply: the JSON key GetCostReferentialTaximeterResult is read into a
 * ResponseData whose payload is a Double, exposed through a getter and setter.
 */
package com.torbelor.tismartcab.client.data.model.response.service;

import com.google.gson.annotations.SerializedName;
import com.torbelor.tismartcab.client.data.model.response.ResponseData;

public class TaximetroResponse {
    @SerializedName("GetCostReferentialTaximeterResult")
    private ResponseData<Double> taxiDoubleResponseData;

    public ResponseData<Double> getTaxiDoubleResponseData() {
        return taxiDoubleResponseData;
    }

    public void setTaxiDoubleResponseData(ResponseData<Double> taxiDoubleResponseData) {
        this.taxiDoubleResponseData = taxiDoubleResponseData;
    }
}
