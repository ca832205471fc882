/*
 * Stores one latitude/longitude point as two mutable doubles, both 0.0 for a new instance until
 * their setters are called.
 */
package com.torbelor.tismartcab.client.domain.entities;

public class TraceEntity {
    private double latitude;
    private double longitude;

    public TraceEntity() {
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
