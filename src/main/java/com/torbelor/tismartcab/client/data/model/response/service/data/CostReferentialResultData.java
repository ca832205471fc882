/*
 * Id and value pair from a cost response; value is a double and reads 0.0 when absent.
 */
package com.torbelor.tismartcab.client.data.model.response.service.data;

import com.google.gson.annotations.SerializedName;

public class CostReferentialResultData {
    @SerializedName("Id")
    private int id;
    @SerializedName("Value")
    private double value;

    public int getId() {
        return id;
    }

    public double getValue() {
        return value;
    }
}
