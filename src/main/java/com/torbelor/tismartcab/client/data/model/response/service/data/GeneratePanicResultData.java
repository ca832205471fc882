/*
 * Holds one service record as parsed by Gson: ids for the service, taxi, driver, client, pay type,
 * service type and status, the initial and final addresses with coordinates, DateService,
 * ServicePrice, TimeDelay, Favorite and the two Calification numbers. Its keys mirror those of
 * CurrentServiceInformationResultData, but here every number is primitive, so absent values read
 * as 0, 0.0 or false and never as null. The accessors only read and write fields, and Gson fills
 * the fields directly.
 */
package com.torbelor.tismartcab.client.data.model.response.service.data;

import com.google.gson.annotations.SerializedName;

public class GeneratePanicResultData {
    /**
     * Ids are ints that default to 0 when absent; IdStatus is numeric only, with no text Status
     * field alongside it.
     */
    @SerializedName("IdService")
    private int idService;
    @SerializedName("IdTaxi")
    private int idTaxi;
    @SerializedName("IdDriver")
    private int idDriver;
    @SerializedName("IdClient")
    private int idClient;
    @SerializedName("IdPayType")
    private int idPayType;
    @SerializedName("IdServiceType")
    private int idServiceType;
    @SerializedName("IdStatus")
    private int idStatus;
    /**
     * Addresses stay null when absent, and nothing here ties an address to its coordinates.
     */
    @SerializedName("InitialAddress")
    private String initialAddress;
    @SerializedName("InitialLongitude")
    private double initialLongitude;
    @SerializedName("InitialLatitude")
    private double initialLatitude;
    @SerializedName("FinalAddress")
    private String finalAddress;
    /**
     * FinalLongitude and FinalLatitude are primitive doubles here, unlike the Double fields with
     * the same keys in CurrentServiceInformationResultData, so a missing final point parses as 0.0
     * instead of null.
     */
    @SerializedName("FinalLongitude")
    private double finalLongitude;
    @SerializedName("FinalLatitude")
    private double finalLatitude;
    /**
     * DateService is a raw string, and no date parsing is done in this class.
     */
    @SerializedName("DateService")
    private String dateService;
    /**
     * ServicePrice is a double stored as sent, with no rounding.
     */
    @SerializedName("ServicePrice")
    private double servicePrice;
    /**
     * TimeDelay is a primitive int here, unlike the Integer in
     * CurrentServiceInformationResultData, so it is 0 and never null when missing; a fractional
     * value makes Gson throw.
     */
    @SerializedName("TimeDelay")
    private int timeDelay;
    @SerializedName("Favorite")
    private boolean favorite;
    /**
     * Calification values are ints that read 0 when absent.
     */
    @SerializedName("CalificationService")
    private int calificationService;
    @SerializedName("CalificationClient")
    private int calificationClient;

    /**
     * Getters and setters are not in field order, but each maps one to one to a field with no
     * checks.
     */
    public int getIdService() {
        return idService;
    }

    public void setIdService(int idService) {
        this.idService = idService;
    }

    public int getIdTaxi() {
        return idTaxi;
    }

    public void setIdTaxi(int idTaxi) {
        this.idTaxi = idTaxi;
    }

    public int getIdDriver() {
        return idDriver;
    }

    public void setIdDriver(int idDriver) {
        this.idDriver = idDriver;
    }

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

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public int getTimeDelay() {
        return timeDelay;
    }

    public void setTimeDelay(int timeDelay) {
        this.timeDelay = timeDelay;
    }

    public int getCalificationService() {
        return calificationService;
    }

    public void setCalificationService(int calificationService) {
        this.calificationService = calificationService;
    }

    public int getCalificationClient() {
        return calificationClient;
    }

    public void setCalificationClient(int calificationClient) {
        this.calificationClient = calificationClient;
    }
}
