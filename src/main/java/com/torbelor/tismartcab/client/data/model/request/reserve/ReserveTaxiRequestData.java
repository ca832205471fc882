package com.torbelor.tismartcab.client.data.model.request.reserve;

import com.google.gson.annotations.SerializedName;

/**
 * Carries a taxi reservation request that Gson converts to JSON, using the capitalized key of each
 * annotation rather than the Java field name. There is no validation, constructor logic or link
 * between fields, so addresses, coordinates, ids and price are sent exactly as set. Primitive
 * fields that are never set still go out as 0 or 0.0, while String fields left null are dropped
 * from the JSON by Gson's default handling.
 */
public class ReserveTaxiRequestData {

    @SerializedName("IdClient")
    private int idClient;
    @SerializedName("IdPayType")
    private int idPayType;
    @SerializedName("InitialAddress")
    private String initialAddress;
    /**
     * Coordinates are doubles with no range check. An unset origin or destination is therefore
     * sent as 0.0, which cannot be told apart from a real point at that latitude or longitude.
     */
    @SerializedName("InitialLatitude")
    private double initialLatitude;
    @SerializedName("InitialLongitude")
    private double initialLongitude;
    @SerializedName("FinalAddress")
    private String finalAddress;
    @SerializedName("FinalLatitude")
    private double finalLatitude;
    @SerializedName("FinalLongitude")
    private double finalLongitude;
    @SerializedName("IdServiceType")
    private int idServiceType;
    @SerializedName("IdVehicleType")
    private int idVehicleType;
    /**
     * The date is passed as free text. Its format is whatever the caller supplies, since nothing
     * here parses or checks it.
     */
    @SerializedName("DateService")
    private String dateService;
    /**
     * The price is a double, and the request sends it exactly as set.
     */
    @SerializedName("ServicePrice")
    private double servicePrice;
    @SerializedName("Reference")
    private String reference;
    /**
     * Unlike the int ids above, the company id is a String. It is omitted from the JSON while
     * null, rather than being sent as 0.
     */
    @SerializedName("IdCompany")
    private String idCompany;
    /**
     * Like the date, the time is kept as unchecked text.
     */
    @SerializedName("TimeService")
    private String timeService;


    public int getIdClient() {
        return idClient;
    }

    public void setIdClient(int idClient) {
        this.idClient = idClient;
    }

    public int getIdPayType() {
        return idPayType;
    }

    public void setIdPayType(int idPayType) {
        this.idPayType = idPayType;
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

    public String getInitialAddress() {
        return initialAddress;
    }

    public void setInitialAddress(String initialAddress) {
        this.initialAddress = initialAddress;
    }

    public String getFinalAddress() {
        return finalAddress;
    }

    public void setFinalAddress(String finalAddress) {
        this.finalAddress = finalAddress;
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

    public String getDateService() {
        return dateService;
    }

    public void setDateService(String dateService) {
        this.dateService = dateService;
    }

    public double getServicePrice() {
        return servicePrice;
    }

    public void setServicePrice(double servicePrice) {
        this.servicePrice = servicePrice;
    }


    public String getReference() {
        return reference;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public String getIdCompany() {
        return idCompany;
    }

    public void setIdCompany(String idCompany) {
        this.idCompany = idCompany;
    }

    public String getTimeService() {
        return timeService;
    }

    public void setTimeService(String timeService) {
        this.timeService = timeService;
    }
}
