/*
 * Holds one ride record from a ride-history response, decoded by Gson from JSON whose keys are
 * named in each @SerializedName annotation. Gson's reflection writes the fields directly, so the
 * getters and setters serve only code that reads or builds a record by hand. Keys absent from the
 * JSON leave fields at Java defaults: 0 for int, false for boolean, null for String and Double.
 * Dates, times and status arrive as raw strings and are never parsed here.
 */
package com.torbelor.tismartcab.client.data.model.response.history.data;

import com.google.gson.annotations.SerializedName;

/**
 * Has no explicit constructor, so the implicit no-argument one lets Gson create an instance before
 * filling its fields.
 */
public class GetRidesHistoryResultData {

    /**
     * The JSON key, not the field name, decides the mapping, so renaming a field is harmless but
     * editing the annotation text stops that value from loading.
     */
    @SerializedName("CalificationClient")
    private int calificationClient;
    /**
     * An int that falls back to 0 when the key is missing, so "not rated" and a rating of 0 read
     * the same.
     */
    @SerializedName("CalificationService")
    private int calificationService;
    @SerializedName("Client")
    private String client;
    @SerializedName("DateService")
    private String dateService;
    @SerializedName("Driver")
    private String driver;
    /**
     * A missing "Favorite" key leaves this false, the same as an explicit false.
     */
    @SerializedName("Favorite")
    private boolean favorite;
    @SerializedName("FinalAddress")
    private String finalAddress;
    /**
     * Coordinates and price are boxed Double, so a missing key gives null rather than 0.0;
     * assigning a getter's result to a primitive double then throws NullPointerException on
     * unboxing.
     */
    @SerializedName("FinalLatitude")
    private Double finalLatitude;
    @SerializedName("FinalLongitude")
    private Double finalLongitude;
    /**
     * This field and the next start with a capital letter, unlike the rest, but Gson still fills
     * them because the annotation supplies the key.
     */
    @SerializedName("FirstNameClient")
    private String FirstNameClient;
    @SerializedName("FirstNameDriver")
    private String FirstNameDriver;
    /**
     * The id fields are plain ints, so an absent id reads as 0 and cannot be told apart from a
     * real id of 0.
     */
    @SerializedName("IdClient")
    private int idClient;
    @SerializedName("IdDriver")
    private int idDriver;
    @SerializedName("IdPayType")
    private int idPayType;
    @SerializedName("IdService")
    private int idService;
    @SerializedName("IdServiceType")
    private int idServiceType;
    @SerializedName("IdStatus")
    private int idStatus;
    @SerializedName("IdTaxi")
    private int idTaxi;
    @SerializedName("InitialAddress")
    private String initialAddress;
    @SerializedName("InitialLatitude")
    private Double initialLatitude;
    @SerializedName("InitialLongitude")
    private Double initialLongitude;
    /**
     * Kept as the server's text with no date parsing; any comparison or formatting must parse it
     * first.
     */
    @SerializedName("LastModification")
    private String lastModification;
    @SerializedName("LastNameClient")
    private String lastNameClient;
    @SerializedName("LastNameDriver")
    private String lastNameDriver;
    @SerializedName("PayType")
    private String payType;
    /**
     * Nullable like the coordinates: a history entry without a price yields null here, not 0.0.
     */
    @SerializedName("ServicePrice")
    private Double servicePrice;
    @SerializedName("ServiceType")
    private String serviceType;
    @SerializedName("Status")
    private String status;
    /**
     * Plain int, left at 0 when the key is missing.
     */
    @SerializedName("TimeDelay")
    private int timeDelay;
    @SerializedName("TimeService")
    private String timeService;

    /**
     * Plain accessor with no validation, copying or conversion; the other accessors below follow
     * the same pattern.
     */
    public int getCalificationClient() {
        return calificationClient;
    }

    public void setCalificationClient(int calificationClient) {
        this.calificationClient = calificationClient;
    }

    public int getCalificationService() {
        return calificationService;
    }

    public void setCalificationService(int calificationService) {
        this.calificationService = calificationService;
    }

    public String getClient() {
        return client;
    }

    public void setClient(String client) {
        this.client = client;
    }

    public String getDateService() {
        return dateService;
    }

    public void setDateService(String dateService) {
        this.dateService = dateService;
    }

    public String getDriver() {
        return driver;
    }

    public void setDriver(String driver) {
        this.driver = driver;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public String getFinalAddress() {
        return finalAddress;
    }

    public void setFinalAddress(String finalAddress) {
        this.finalAddress = finalAddress;
    }

    public Double getFinalLatitude() {
        return finalLatitude;
    }

    public void setFinalLatitude(Double finalLatitude) {
        this.finalLatitude = finalLatitude;
    }

    public Double getFinalLongitude() {
        return finalLongitude;
    }

    public void setFinalLongitude(Double finalLongitude) {
        this.finalLongitude = finalLongitude;
    }

    public String getFirstNameClient() {
        return FirstNameClient;
    }

    /**
     * The assignment works without "this." only because the parameter's lowercase first letter
     * differs from the capitalised field name; giving both the same spelling would make it assign
     * the parameter to itself.
     */
    public void setFirstNameClient(String firstNameClient) {
        FirstNameClient = firstNameClient;
    }

    public String getFirstNameDriver() {
        return FirstNameDriver;
    }

    /**
     * Uses the same case difference as setFirstNameClient to reach the field without "this.".
     */
    public void setFirstNameDriver(String firstNameDriver) {
        FirstNameDriver = firstNameDriver;
    }

    public int getIdClient() {
        return idClient;
    }

    public void setIdClient(int idClient) {
        this.idClient = idClient;
    }

    public int getIdDriver() {
        return idDriver;
    }

    public void setIdDriver(int idDriver) {
        this.idDriver = idDriver;
    }

    public int getIdPayType() {
        return idPayType;
    }

    public void setIdPayType(int idPayType) {
        this.idPayType = idPayType;
    }

    public int getIdService() {
        return idService;
    }

    public void setIdService(int idService) {
        this.idService = idService;
    }

    public int getIdServiceType() {
        return idServiceType;
    }

    public void setIdServiceType(int idServiceType) {
        this.idServiceType = idServiceType;
    }

    public int getIdStatus() {
        return idStatus;
    }

    public void setIdStatus(int idStatus) {
        this.idStatus = idStatus;
    }

    public int getIdTaxi() {
        return idTaxi;
    }

    public void setIdTaxi(int idTaxi) {
        this.idTaxi = idTaxi;
    }

    public String getInitialAddress() {
        return initialAddress;
    }

    public void setInitialAddress(String initialAddress) {
        this.initialAddress = initialAddress;
    }

    public Double getInitialLatitude() {
        return initialLatitude;
    }

    public void setInitialLatitude(Double initialLatitude) {
        this.initialLatitude = initialLatitude;
    }

    /**
     * May return null; callers that build a map position from it need a null check first.
     */
    public Double getInitialLongitude() {
        return initialLongitude;
    }

    public void setInitialLongitude(Double initialLongitude) {
        this.initialLongitude = initialLongitude;
    }

    public String getLastModification() {
        return lastModification;
    }

    public void setLastModification(String lastModification) {
        this.lastModification = lastModification;
    }

    public String getLastNameClient() {
        return lastNameClient;
    }

    public void setLastNameClient(String lastNameClient) {
        this.lastNameClient = lastNameClient;
    }

    public String getLastNameDriver() {
        return lastNameDriver;
    }

    public void setLastNameDriver(String lastNameDriver) {
        this.lastNameDriver = lastNameDriver;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public Double getServicePrice() {
        return servicePrice;
    }

    /**
     * Accepts null, which keeps the "no price" state that a missing JSON key also produces.
     */
    public void setServicePrice(Double servicePrice) {
        this.servicePrice = servicePrice;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getTimeDelay() {
        return timeDelay;
    }

    public void setTimeDelay(int timeDelay) {
        this.timeDelay = timeDelay;
    }

    public String getTimeService() {
        return timeService;
    }

    public void setTimeService(String timeService) {
        this.timeService = timeService;
    }
}
