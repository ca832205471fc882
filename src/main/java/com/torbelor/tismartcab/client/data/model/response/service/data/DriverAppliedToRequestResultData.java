/*
 * Describes one driver and their vehicle as Gson parses them: Bid, contact details, vehicle brand,
 * model, plate and photo, current position and Rotation, ETA, license data, the Favorite flag, the
 * Rate, TotalCash and Calification numbers, and the ids of the driver, service, service type and
 * taxi. Gson fills the fields straight from the capitalized @SerializedName keys, so the accessors
 * serve only app code and do no checking. Every field is a primitive or a String, so absent
 * numbers read as 0 or 0.0, Favorite reads as false, and absent text reads as null.
 */
package com.torbelor.tismartcab.client.data.model.response.service.data;

import com.google.gson.annotations.SerializedName;

public class DriverAppliedToRequestResultData {

    /**
     * Bid is a double with no rounding or currency applied here.
     */
    @SerializedName("Bid")
    private double bid;
    /**
     * Calification is an int here, so a fractional JSON value makes Gson throw while parsing.
     */
    @SerializedName("Calification")
    private int calification;
    @SerializedName("CarBrand")
    private String carBrand;
    @SerializedName("CarModel")
    private String carModel;
    @SerializedName("CarPlate")
    private String carPlate;
    @SerializedName("Cellphone")
    private String cellphone;
    /**
     * Current coordinates are primitive doubles, so a missing key gives 0.0 rather than null.
     */
    @SerializedName("CurrentLocationLatitude")
    private double currentLocationLatitude;
    @SerializedName("CurrentLocationLongitude")
    private double currentLocationLongitude;
    @SerializedName("Email")
    private String email;
    /**
     * ETA is an int with no unit conversion in this class, and it stays 0 when absent.
     */
    @SerializedName("ETA")
    private int eta;
    /**
     * ExpirationLicense is kept as a raw string, and no date parsing happens here.
     */
    @SerializedName("ExpirationLicense")
    private String expirationLicense;
    @SerializedName("Favorite")
    private boolean favorite;
    @SerializedName("FirstName")
    private String firstName;
    /**
     * Ids default to 0 when absent.
     */
    @SerializedName("IdDriver")
    private int idDriver;
    @SerializedName("IdLicenseType")
    private int idLicenseType;
    @SerializedName("IdService")
    private int idService;
    @SerializedName("IdServiceType")
    private int idServiceType;
    @SerializedName("IdTaxi")
    private int idTaxi;
    @SerializedName("LastName")
    private String lastName;
    /**
     * Rate is a double from its own key, separate from the int Calification.
     */
    @SerializedName("Rate")
    private double rate;
    /**
     * Rotation is an int here, whereas CurrentServiceInformationResultData stores the same key as
     * a float, so a fractional value parses there but makes Gson throw here.
     */
    @SerializedName("Rotation")
    private int rotation;
    /**
     * TotalCash is a double stored as sent, with no summing done here.
     */
    @SerializedName("TotalCash")
    private double totalCash;
    /**
     * VehicleUrlImage fills urlPhotoCar and UrlPhoto fills urlPhotoDriver; the annotation, not the
     * Java name, fixes the JSON key.
     */
    @SerializedName("VehicleUrlImage")
    private String urlPhotoCar;
    @SerializedName("UrlPhoto")
    private String urlPhotoDriver;

    /**
     * Accessors are plain reads and writes, and Gson does not call them during parsing.
     */
    public int getIdServiceType() {
        return idServiceType;
    }

    public void setIdServiceType(int idServiceType) {
        this.idServiceType = idServiceType;
    }

    public double getBid() {
        return bid;
    }

    public void setBid(double bid) {
        this.bid = bid;
    }

    public int getCalification() {
        return calification;
    }

    public void setCalification(int calification) {
        this.calification = calification;
    }

    public String getCarBrand() {
        return carBrand;
    }

    public void setCarBrand(String carBrand) {
        this.carBrand = carBrand;
    }

    public String getCarModel() {
        return carModel;
    }

    public void setCarModel(String carModel) {
        this.carModel = carModel;
    }

    public String getCarPlate() {
        return carPlate;
    }

    public void setCarPlate(String carPlate) {
        this.carPlate = carPlate;
    }

    public String getCellphone() {
        return cellphone;
    }

    public void setCellphone(String cellphone) {
        this.cellphone = cellphone;
    }

    public double getCurrentLocationLatitude() {
        return currentLocationLatitude;
    }

    public void setCurrentLocationLatitude(double currentLocationLatitude) {
        this.currentLocationLatitude = currentLocationLatitude;
    }

    public double getCurrentLocationLongitude() {
        return currentLocationLongitude;
    }

    public void setCurrentLocationLongitude(double currentLocationLongitude) {
        this.currentLocationLongitude = currentLocationLongitude;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getEta() {
        return eta;
    }

    public void setEta(int eta) {
        this.eta = eta;
    }

    public String getExpirationLicense() {
        return expirationLicense;
    }

    public void setExpirationLicense(String expirationLicense) {
        this.expirationLicense = expirationLicense;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public int getIdDriver() {
        return idDriver;
    }

    public void setIdDriver(int idDriver) {
        this.idDriver = idDriver;
    }

    public int getIdLicenseType() {
        return idLicenseType;
    }

    public void setIdLicenseType(int idLicenseType) {
        this.idLicenseType = idLicenseType;
    }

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

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public double getRate() {
        return rate;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public int getRotation() {
        return rotation;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public double getTotalCash() {
        return totalCash;
    }

    public void setTotalCash(double totalCash) {
        this.totalCash = totalCash;
    }

    public String getUrlPhotoCar() {
        return urlPhotoCar;
    }

    public void setUrlPhotoCar(String urlPhotoCar) {
        this.urlPhotoCar = urlPhotoCar;
    }

    public String getUrlPhotoDriver() {
        return urlPhotoDriver;
    }

    public void setUrlPhotoDriver(String urlPhotoDriver) {
        this.urlPhotoDriver = urlPhotoDriver;
    }
}
