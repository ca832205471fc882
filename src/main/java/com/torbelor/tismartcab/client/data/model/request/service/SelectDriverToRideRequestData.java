/*
 * Gson body that ties a driver to a request, with an optional ETA and optional coordinates.
 */
package com.torbelor.tismartcab.client.data.model.request.service;

import com.google.gson.annotations.SerializedName;

public class SelectDriverToRideRequestData {
    @SerializedName("IdDriver")
    private int idDriver;
    @SerializedName("IdRequest")
    private int idRequest;
    /**
     * Boxed types stay null until set, and Gson by default leaves null fields out of the JSON,
     * whereas the int ids are always written.
     */
    @SerializedName("Eta")
    private Integer eta;
    @SerializedName("Latitude")
    private Double latitude;
    @SerializedName("Longitude")
    private Double longitude;

    public void setIdDriver(int idDriver) {
        this.idDriver = idDriver;
    }

    public void setIdRequest(int idRequest) {
        this.idRequest = idRequest;
    }

    /**
     * Takes an int that is boxed into the field, so this setter cannot put null back.
     */
    public void setEta(int eta) {
        this.eta = eta;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }
}
