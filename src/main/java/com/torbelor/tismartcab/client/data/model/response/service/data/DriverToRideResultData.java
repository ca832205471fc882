/*
 * Holds the driver, request, service type, vehicle type and payment type ids, plus an initial and
 * a final address with coordinates, as parsed by Gson. Every field is a primitive or a String, so
 * a missing id or coordinate reads as 0 or 0.0 and a missing address reads as null. The accessors
 * only read and write fields, and Gson bypasses them.
 */
package com.torbelor.tismartcab.client.data.model.response.service.data;

import com.google.gson.annotations.SerializedName;

public class DriverToRideResultData {
    @SerializedName("IdDriver")
    private int idDriver;
    @SerializedName("IdRequest")
    private int idRequest;

    @SerializedName("IdServiceType")
    private int idServiceType;

    @SerializedName("IdVehicleType")
    private int idVehicleType;

    /**
     * The key here is IdPaymentType, whereas CurrentServiceInformationResultData and
     * GeneratePanicResultData use IdPayType, so the same JSON does not fill both.
     */
    @SerializedName("IdPaymentType")
    private int idPaymentType;

    @SerializedName("InitialAddress")
    private String initialAddress;

    /**
     * Initial coordinates stay 0.0 when their keys are missing.
     */
    @SerializedName("InitialLatitude")
    private double initialLatitude;

    @SerializedName("InitialLongitude")
    private double initialLongitude;

    @SerializedName("FinalAddress")
    private String finalAddress;

    /**
     * Final coordinates are primitive doubles here, unlike the nullable Double fields in
     * CurrentServiceInformationResultData, so an absent final point reads as 0.0, 0.0 and cannot
     * be told apart from a real point there.
     */
    @SerializedName("FinalLatitude")
    private double finalLatitude;

    @SerializedName("FinalLongitude")
    private double finalLongitude;

    /**
     * Accessors copy values in and out with no checks.
     */
    public int getIdDriver() {
        return idDriver;
    }

    public void setIdDriver(int idDriver) {
        this.idDriver = idDriver;
    }

    public int getIdRequest() {
        return idRequest;
    }

    public void setIdRequest(int idRequest) {
        this.idRequest = idRequest;
    }

    public int getIdServiceType() {
        return idServiceType;
    }

    public void setIdServiceType(int idServiceType) {
        this.idServiceType = idServiceType;
    }

    public int getIdVehicleType() {
        return idVehicleType;
    }

    public void setIdVehicleType(int idVehicleType) {
        this.idVehicleType = idVehicleType;
    }

    public int getIdPaymentType() {
        return idPaymentType;
    }

    public void setIdPaymentType(int idPaymentType) {
        this.idPaymentType = idPaymentType;
    }

    public String getInitialAddress() {
        return initialAddress;
    }

    public void setInitialAddress(String initialAddress) {
        this.initialAddress = initialAddress;
    }

    public double getInitialLatitude() {
        return initialLatitude;
    }

    public void setInitialLatitude(double initialLatitude) {
        this.initialLatitude = initialLatitude;
    }

    public double getInitialLongitude() {
        return initialLongitude;
    }

    public void setInitialLongitude(double initialLongitude) {
        this.initialLongitude = initialLongitude;
    }

    public String getFinalAddress() {
        return finalAddress;
    }

    public void setFinalAddress(String finalAddress) {
        this.finalAddress = finalAddress;
    }

    public double getFinalLatitude() {
        return finalLatitude;
    }

    public void setFinalLatitude(double finalLatitude) {
        this.finalLatitude = finalLatitude;
    }

    public double getFinalLongitude() {
        return finalLongitude;
    }

    public void setFinalLongitude(double finalLongitude) {
        this.finalLongitude = finalLongitude;
    }
}
