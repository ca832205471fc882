/*
 * Pairs a driver id with a Google Maps Marker; both fields are mutable, and the no-argument
 * constructor leaves the id at 0 and the marker null until the setters run.
 */
package com.torbelor.tismartcab.client.presentation.main.model;

import com.google.android.gms.maps.model.Marker;

public class NearDriver {
    private int idDriver;
    private Marker marker;

    public NearDriver() {
    }

    public NearDriver(int idDriver, Marker marker) {
        this.idDriver = idDriver;
        this.marker = marker;
    }

    public int getIdDriver() {
        return idDriver;
    }

    public void setIdDriver(int idDriver) {
        this.idDriver = idDriver;
    }

    public Marker getMarker() {
        return marker;
    }

    public void setMarker(Marker marker) {
        this.marker = marker;
    }
}
