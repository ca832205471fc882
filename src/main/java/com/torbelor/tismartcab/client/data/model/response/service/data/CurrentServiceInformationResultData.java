/*
 * Carries the state of one service as Gson parses it from a JSON object with capitalized keys:
 * client and driver names, the driver's position and Rotation, initial and final addresses and
 * coordinates, vehicle data, price, status and pay type as both an id and text, the Calification,
 * Reputation and RateDriver numbers, reserve details and wait time. Gson writes the fields
 * directly from the @SerializedName keys, so the getters and setters serve only the app's own
 * code. Primitive fields fall back to 0, 0.0 or false when a key is missing. The boxed timeDelay,
 * finalLongitude and finalLatitude fields stay null instead.
 */
package com.torbelor.tismartcab.client.data.model.response.service.data;

import com.google.gson.annotations.SerializedName;

public class CurrentServiceInformationResultData {

    /**
     * DateService, TimeService, LastModification and ReserveDate arrive as raw strings and are not
     * parsed or format-checked here, so callers must parse them themselves.
     */
    @SerializedName("DateService")
    private String dateService;

    /**
     * The driver's coordinates are primitive doubles, so a missing or null key leaves 0.0, which
     * cannot be told apart from a real zero coordinate.
     */
    @SerializedName("DriverLongitude")
    private double driverLongitude;

    @SerializedName("DriverLatitude")
    private double driverLatitude;

    @SerializedName("FirstNameClient")
    private String firstNameClient;

    @SerializedName("LastNameClient")
    private String lastNameClient;

    @SerializedName("FirstNameDriver")
    private String firstNameDriver;

    @SerializedName("LastNameDriver")
    private String lastNameDriver;

    /**
     * UrlPhoto fills urlPhotoDriver and VehicleUrlImage fills urlPhotoCar; the Java names differ
     * from the keys, so match server fields by the annotation string.
     */
    @SerializedName("UrlPhoto")
    private String urlPhotoDriver;

    @SerializedName("VehicleUrlImage")
    private String urlPhotoCar;

    @SerializedName("InitialLongitude")
    private double initialLongitude;

    @SerializedName("InitialLatitude")
    private double initialLatitude;

    @SerializedName("TimeService")
    private String timeService;

    /**
     * This is a boxed Integer, so it stays null when TimeDelay is absent or null, and unboxing
     * getTimeDelay() into an int then throws NullPointerException.
     */
    @SerializedName("TimeDelay")
    private Integer timeDelay;

    @SerializedName("Client")
    private String client;

    @SerializedName("Driver")
    private String driver;

    /**
     * CalificationService and CalificationClient are ints, so a JSON value with a fractional part
     * makes Gson throw while parsing.
     */
    @SerializedName("CalificationService")
    private int calificationService;

    @SerializedName("CalificationClient")
    private int calificationClient;

    /**
     * Cellphone and Plate are stored as sent, with no format check.
     */
    @SerializedName("Cellphone")
    private String cellphone;

    @SerializedName("Plate")
    private String plate;

    @SerializedName("FinalAddress")
    private String finalAddress;

    @SerializedName("InitialAddress")
    private String initialAddress;

    /**
     * Ids are primitive ints, so any missing id reads as 0 rather than null.
     */
    @SerializedName("IdTaxi")
    private int idTaxi;

    /**
     * IdStatus and Status, and likewise IdPayType and PayType, carry a number and a text in
     * separate fields; nothing here keeps each pair consistent, and each setter changes only one
     * side.
     */
    @SerializedName("IdStatus")
    private int idStatus;

    @SerializedName("IdServiceType")
    private int idServiceType;

    @SerializedName("IdPayType")
    private int idPayType;

    @SerializedName("IdDriver")
    private int idDriver;

    @SerializedName("IdClient")
    private int idClient;

    @SerializedName("IdService")
    private int idService;

    /**
     * ServicePrice is a double with no currency or rounding applied here.
     */
    @SerializedName("ServicePrice")
    private double servicePrice;

    @SerializedName("Color")
    private String color;

    @SerializedName("Marca")
    private String marca;

    @SerializedName("Model")
    private String model;

    @SerializedName("LastModification")
    private String lastModification;

    /**
     * The field is named Status with a capital S; setStatus assigns it without this. because the
     * parameter status differs in case.
     */
    @SerializedName("Status")
    private String Status;

    @SerializedName("PayType")
    private String payType;

    /**
     * Reputation and RateDriver come from separate keys, and neither is derived from the other.
     */
    @SerializedName("Reputation")
    private double reputation;

    @SerializedName("ServiceType")
    private String serviceType;

    /**
     * Rotation is a float here, while DriverAppliedToRequestResultData reads the same key into an
     * int.
     */
    @SerializedName("Rotation")
    private float rotation;

    /**
     * FinalLongitude and FinalLatitude are boxed Doubles that stay null when the key is absent or
     * null, so a missing final point can be told apart from 0,0; callers must null-check before
     * unboxing.
     */
    @SerializedName("FinalLongitude")
    private Double finalLongitude;

    @SerializedName("FinalLatitude")
    private Double finalLatitude;

    /**
     * Favorite and IsReserve default to false when missing.
     */
    @SerializedName("Favorite")
    private boolean favorite;

    @SerializedName("RateDriver")
    private double rateDriver;

    /**
     * Because the field is isReserve, its accessors are isReserve() and setReserve(boolean); the
     * JSON key comes from the annotation, not from these names.
     */
    @SerializedName("IsReserve")
    private boolean isReserve;

    @SerializedName("ReserveDate")
    private String reserveDate;

    @SerializedName("Reference")
    private String reference;

    /**
     * Maps the key WaitingTime; the accessors follow the field name, getWaintingTime and
     * setWaintingTime.
     */
    @SerializedName("WaitingTime")
    private int waintingTime;


    /**
     * Accessors below are plain field reads and writes with no validation; Gson does not call them
     * when parsing, so a check added to a setter would not apply to parsed data.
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

    public String getCellphone() {
        return cellphone;
    }

    public void setCellphone(String cellphone) {
        this.cellphone = cellphone;
    }

    public String getClient() {
        return client;
    }

    public void setClient(String client) {
        this.client = client;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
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

    public double getDriverLatitude() {
        return driverLatitude;
    }

    public void setDriverLatitude(double driverLatitude) {
        this.driverLatitude = driverLatitude;
    }

    public double getDriverLongitude() {
        return driverLongitude;
    }

    public void setDriverLongitude(double driverLongitude) {
        this.driverLongitude = driverLongitude;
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

    /**
     * Returns null when the final point was not sent; unboxing the result into a double then
     * throws.
     */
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
        return firstNameClient;
    }

    public void setFirstNameClient(String firstNameClient) {
        this.firstNameClient = firstNameClient;
    }

    public String getFirstNameDriver() {
        return firstNameDriver;
    }

    public void setFirstNameDriver(String firstNameDriver) {
        this.firstNameDriver = firstNameDriver;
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

    public String getMarca() {
        return marca;
    }

    public void setMarca(String marca) {
        this.marca = marca;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getPlate() {
        return plate;
    }

    public void setPlate(String plate) {
        this.plate = plate;
    }

    public String getReference() {
        return reference;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public double getReputation() {
        return reputation;
    }

    public void setReputation(double reputation) {
        this.reputation = reputation;
    }

    public float getRotation() {
        return rotation;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public double getServicePrice() {
        return servicePrice;
    }

    public void setServicePrice(double servicePrice) {
        this.servicePrice = servicePrice;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    /**
     * Returns null when TimeDelay was not sent, so assign it to Integer, or check it before using
     * it as an int.
     */
    public Integer getTimeDelay() {
        return timeDelay;
    }

    public void setTimeDelay(Integer timeDelay) {
        this.timeDelay = timeDelay;
    }

    public String getTimeService() {
        return timeService;
    }

    public void setTimeService(String timeService) {
        this.timeService = timeService;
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

    public int getWaintingTime() {
        return waintingTime;
    }

    public void setWaintingTime(int waintingTime) {
        this.waintingTime = waintingTime;
    }

    public double getRateDriver() {
        return rateDriver;
    }

    public void setRateDriver(double rateDriver) {
        this.rateDriver = rateDriver;
    }

    public boolean isReserve() {
        return isReserve;
    }

    /**
     * Writes the isReserve field directly.
     */
    public void setReserve(boolean reserve) {
        isReserve = reserve;
    }

    public String getReserveDate() {
        return reserveDate;
    }

    public void setReserveDate(String reserveDate) {
        this.reserveDate = reserveDate;
    }
}
