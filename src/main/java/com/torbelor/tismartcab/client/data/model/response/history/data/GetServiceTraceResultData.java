/*
 * One latitude and longitude point from a service trace response; missing coordinates read as 0.0.
 */
package com.torbelor.tismartcab.client.data.model.response.history.data;

import com.google.gson.annotations.SerializedName;

public class GetServiceTraceResultData {
    @SerializedName("Latitude")
    private double latitude;
    @SerializedName("Longitude")
    private double longitude;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
