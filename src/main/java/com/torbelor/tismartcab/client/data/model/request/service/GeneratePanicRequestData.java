/*
 * Request body that pairs a service id with the current latitude and longitude. It has no
 * @SerializedName, so the JSON keys are the field names, and any value never set stays 0.
 */
package com.torbelor.tismartcab.client.data.model.request.service;

public class GeneratePanicRequestData {
    private int idService;
    private double currentLatitude;
    private double currentLongitude;

    public int getIdService() {
        return idService;
    }

    public void setIdService(int idService) {
        this.idService = idService;
    }

    public double getCurrentLatitude() {
        return currentLatitude;
    }

    public void setCurrentLatitude(double currentLatitude) {
        this.currentLatitude = currentLatitude;
    }

    public double getCurrentLongitude() {
        return currentLongitude;
    }

    public void setCurrentLongitude(double currentLongitude) {
        this.currentLongitude = currentLongitude;
    }
}
