/*
 * Holds IdRequest and SecondsMissing as parsed by Gson; both are ints, so a missing key reads as
 * 0, and SecondsMissing is stored as sent with no countdown logic here.
 */
package com.torbelor.tismartcab.client.data.model.response.service.data;

import com.google.gson.annotations.SerializedName;

public class GetCurrentRequestResultData {
    @SerializedName("IdRequest")
    private int idRequest;
    @SerializedName("SecondsMissing")
    private int secondsMissing;

    public int getIdRequest() {
        return idRequest;
    }

    public void setIdRequest(int idRequest) {
        this.idRequest = idRequest;
    }

    public int getSecondsMissing() {
        return secondsMissing;
    }

    public void setSecondsMissing(int secondsMissing) {
        this.secondsMissing = secondsMissing;
    }
}
