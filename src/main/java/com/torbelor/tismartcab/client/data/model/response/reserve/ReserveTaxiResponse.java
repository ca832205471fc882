/*
 * Holds the "ReserveTaxiResult" reply as a ResponseData with an Integer payload; Gson writes the
 * field directly, so the constructor runs only for instances built in code.
 */
package com.torbelor.tismartcab.client.data.model.response.reserve;

import com.google.gson.annotations.SerializedName;
import com.torbelor.tismartcab.client.data.model.response.ResponseData;

public class ReserveTaxiResponse {

    @SerializedName("ReserveTaxiResult")
    private ResponseData<Integer> reserveTaxiResult;

    public ReserveTaxiResponse(ResponseData<Integer> reserveTaxiResult) {
        this.reserveTaxiResult = reserveTaxiResult;
    }

    public ResponseData<Integer> getReserveTaxiResult() {
        return reserveTaxiResult;
    }

}
