/*
 * Gathers the client id, payment, service and vehicle type ids, and two coordinate pairs for a
 * referential price query, as a Gson-mapped holder with no logic of its own. Every field is a
 * primitive, so none can be null. Any field left unset is sent as 0 or 0.0.
 */
package com.torbelor.tismartcab.client.data.model.request.service;

import com.google.gson.annotations.SerializedName;

public class GetReferencialPriceMayaRequestData {
    @SerializedName("IdClient")
    private int idClient;

    /**
     * The Java names add an Id suffix, but the keys are PaymentType, ServiceType and VehicleType.
     * Only the annotation decides what goes on the wire.
     */
    @SerializedName("PaymentType")
    private int paymentTypeId;

    /**
     * IniLatitude with IniLongitude forms one point, and FinLatitude with FinLongitude the other.
     * Set each pair together, since an unset half goes out as 0.0.
     */
    @SerializedName("IniLatitude")
    private double iniLatitude;

    @SerializedName("IniLongitude")
    private double iniLongitude;

    @SerializedName("FinLatitude")
    private double finLatitude;

    @SerializedName("FinLongitude")
    private double finLongitude;

    @SerializedName("ServiceType")
    private int serviceTypeId;

    @SerializedName("VehicleType")
    private int vehicleTypeId;

    public int getIdClient() {
        return idClient;
    }

    public void setIdClient(int idClient) {
        this.idClient = idClient;
    }

    public int getPaymentTypeId() {
        return paymentTypeId;
    }

    public void setPaymentTypeId(int paymentTypeId) {
        this.paymentTypeId = paymentTypeId;
    }

    public double getIniLatitude() {
        return iniLatitude;
    }

    public void setIniLatitude(double iniLatitude) {
        this.iniLatitude = iniLatitude;
    }

    public double getIniLongitude() {
        return iniLongitude;
    }

    public void setIniLongitude(double iniLongitude) {
        this.iniLongitude = iniLongitude;
    }

    public double getFinLatitude() {
        return finLatitude;
    }

    public void setFinLatitude(double finLatitude) {
        this.finLatitude = finLatitude;
    }

    public double getFinLongitude() {
        return finLongitude;
    }

    public void setFinLongitude(double finLongitude) {
        this.finLongitude = finLongitude;
    }

    public int getServiceTypeId() {
        return serviceTypeId;
    }

    public void setServiceTypeId(int serviceTypeId) {
        this.serviceTypeId = serviceTypeId;
    }

    public int getVehicleTypeId() {
        return vehicleTypeId;
    }

    public void setVehicleTypeId(int vehicleTypeId) {
        this.vehicleTypeId = vehicleTypeId;
    }
}
