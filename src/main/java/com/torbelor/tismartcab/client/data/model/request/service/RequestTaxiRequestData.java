/*
 * Carries a ride request as a Gson-mapped holder. Its fields are a pickup point with a text
 * description, a drop-off point that may be null, payment, service and vehicle type ids, a
 * referential price, a search distance, and client, company and cost center values. Setters store
 * values as given, and nothing is validated or computed here. Gson reads the fields by reflection
 * and writes each one under its annotation's key.
 */
package com.torbelor.tismartcab.client.data.model.request.service;

import com.google.gson.annotations.SerializedName;

public class RequestTaxiRequestData {
    @SerializedName("LatitudeFrom")
    private double latitudeFrom;

    @SerializedName("LongitudeFrom")
    private double longitudeFrom;

    @SerializedName("DescriptionFrom")
    private String descriptionFrom;

    /**
     * Boxed Double, unlike latitudeFrom, so the drop-off coordinates can stay null. The pickup
     * coordinates are primitives and read 0.0 when unset.
     */
    @SerializedName("LatitudeTo")
    private Double latitudeTo;

    @SerializedName("LongitudeTo")
    private Double longitudeTo;

    @SerializedName("DescriptionTo")
    private String descriptionTo;

    /**
     * The three type ids are held as double. Passing an int to a setter widens it, and Gson then
     * writes an id of 2 as 2.0.
     */
    @SerializedName("IdPaymentType")
    private double idPaymentType;

    @SerializedName("ReferentialPrice")
    private double referentialPrice;

    @SerializedName("IdServiceType")
    private double idServiceType;

    /**
     * A String here, while DeliveryRequestData and GetReferencialPriceMayaRequestData keep
     * IdClient as int, so copying between them needs an explicit conversion.
     */
    @SerializedName("IdClient")
    private String idClient;

    @SerializedName("IdVehicleType")
    private double idVehicleType;

    @SerializedName("SearchDistance")
    private double searchDistance;

    /**
     * Primitive int, so a request built without setIdRequest is sent with IdRequest 0.
     */
    @SerializedName("IdRequest")
    private int idRequest;

    /**
     * The key is IdCompany with a capital I. RequestTaxiRequestDataDelivery writes the company
     * under idCompany, and JSON keys are case-sensitive.
     */
    @SerializedName("IdCompany")
    private String idCompany;

    /**
     * The Java name reverses the words: centerCostCode is sent as CostCenterCode.
     */
    @SerializedName("CostCenterCode")
    private String centerCostCode;

    public double getReferentialPrice() {
        return referentialPrice;
    }

    public void setReferentialPrice(double referentialPrice) {
        this.referentialPrice = referentialPrice;
    }

    public int getIdRequest() {
        return idRequest;
    }

    public void setIdRequest(int idRequest) {
        this.idRequest = idRequest;
    }

    public String getIdClient() {
        return idClient;
    }

    public void setIdClient(String idClient) {
        this.idClient = idClient;
    }

    public String getDescriptionFrom() {
        return descriptionFrom;
    }

    public void setDescriptionFrom(String descriptionFrom) {
        this.descriptionFrom = descriptionFrom;
    }

    public String getDescriptionTo() {
        return descriptionTo;
    }

    public void setDescriptionTo(String descriptionTo) {
        this.descriptionTo = descriptionTo;
    }

    public double getLatitudeFrom() {
        return latitudeFrom;
    }

    public void setLatitudeFrom(double latitudeFrom) {
        this.latitudeFrom = latitudeFrom;
    }

    public Double getLatitudeTo() {
        return latitudeTo;
    }

    public void setLatitudeTo(Double latitudeTo) {
        this.latitudeTo = latitudeTo;
    }

    public double getLongitudeFrom() {
        return longitudeFrom;
    }

    public void setLongitudeFrom(double longitudeFrom) {
        this.longitudeFrom = longitudeFrom;
    }

    public Double getLongitudeTo() {
        return longitudeTo;
    }

    public void setLongitudeTo(Double longitudeTo) {
        this.longitudeTo = longitudeTo;
    }

    public double getIdServiceType() {
        return idServiceType;
    }

    public void setIdServiceType(double idServiceType) {
        this.idServiceType = idServiceType;
    }

    public double getIdPaymentType() {
        return idPaymentType;
    }

    public void setIdPaymentType(double idPaymentType) {
        this.idPaymentType = idPaymentType;
    }

    public double getIdVehicleType() {
        return idVehicleType;
    }

    public void setIdVehicleType(double idVehicleType) {
        this.idVehicleType = idVehicleType;
    }

    public double getSearchDistance() {
        return searchDistance;
    }

    public void setSearchDistance(double searchDistance) {
        this.searchDistance = searchDistance;
    }

    public String getIdCompany() {
        return idCompany;
    }

    public void setIdCompany(String idCompany) {
        this.idCompany = idCompany;
    }

    public String getCenterCostCode() {
        return centerCostCode;
    }

    public void setCenterCostCode(String centerCostCode) {
        this.centerCostCode = centerCostCode;
    }
}
