/*
 * Cost entry like CostReferentialResultData plus a description; missing numbers read as 0 and a
 * missing description as null.
 */
package com.torbelor.tismartcab.client.data.model.response.service.data;

import com.google.gson.annotations.SerializedName;

public class CostResultData {
    @SerializedName("Id")
    private int id;
    @SerializedName("Value")
    private double value;
    @SerializedName("Description")
    private String description;

    public int getId() {
        return id;
    }

    public double getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }
}
