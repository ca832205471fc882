/*
 * Rating request body for Gson, filled once by its constructor; with no setters, the values cannot
 * change afterwards.
 */
package com.torbelor.tismartcab.client.data.model.request.service;

import com.google.gson.annotations.SerializedName;

public class RateRequestData {
    @SerializedName("IdService")
    private int idService;
    @SerializedName("Comment")
    private String comment;
    @SerializedName("Email")
    private String email;
    @SerializedName("Rate")
    private int rate;
    @SerializedName("RateType")
    private int rateType;

    /**
     * rate and rateType are adjacent ints, so swapped arguments still compile.
     */
    public RateRequestData(int idService, String comment, String email, int rate, int rateType) {
        this.idService = idService;
        this.comment = comment;
        this.email = email;
        this.rate = rate;
        this.rateType = rateType;
    }
}
