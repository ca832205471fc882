/*
 * Holds one reservation record parsed by Gson from a JSON object, with client, driver, service,
 * vehicle and rating data kept as flat fields. Each field is bound to its JSON key through
 * @SerializedName, so the Java name can differ from the wire name, and Gson fills the fields
 * directly by reflection. Keys missing from the JSON leave numbers at 0, booleans at false and
 * strings at null. The getters and setters only read and write these fields, with no checks or
 * conversion.
 */
package com.torbelor.tismartcab.client.data.model.response.reserve.data;

import com.google.gson.annotations.SerializedName;

public class CurrentReserveInformationResultData {

    /*Cliente*/
    @SerializedName("FirstNameClient")
    private String firstNameClient;
    @SerializedName("LastNameClient")
    private String lastNameClient;
    /**
     * idClient is a primitive int, so a missing or null IdClient leaves 0, and callers cannot tell
     * that apart from a real id of 0.
     */
    @SerializedName("IdClient")
    private int idClient;

    /*Driver*/
    @SerializedName("FirstNameDriver")
    private String firstNameDriver;
    @SerializedName("LastNameDriver")
    private String lastNameDriver;
    @SerializedName("Cellphone")
    private String cellphone;
    @SerializedName("IdDriver")
    private int idDriver;
    /**
     * This field is filled from the JSON key UrlPhoto, and the Driver suffix exists only on the
     * Java side. Renaming the field does not change parsing, but editing the annotation does.
     */
    @SerializedName("UrlPhoto")
    private String urlPhotoDriver;

    /*Service*/
    @SerializedName("Driver")
    private String driver;
    /**
     * idStatus and status are parsed independently from separate keys, and this class never
     * derives one from the other, so a change to one does not update the other.
     */
    @SerializedName("IdStatus")
    private int idStatus;
    @SerializedName("Status")
    private String status;
    @SerializedName("Client")
    private String client;
    @SerializedName("Reference")
    private String reference;
    @SerializedName("IdService")
    private int idService;
    /**
     * dateService, lastModification and timeService are declared as String, so Gson copies the
     * JSON text unchanged and no date parsing or time zone handling happens here.
     */
    @SerializedName("DateService")
    private String dateService;
    /**
     * The trip and driver coordinates are primitive doubles, so an absent key yields 0.0. Since
     * 0.0, 0.0 is a valid point on the map, a missing coordinate cannot be detected from the value
     * alone.
     */
    @SerializedName("InitialLatitude")
    private double initialLatitude;
    /**
     * The annotation key is spelled InitialLongidute, and the getter and setter follow that field
     * name. The JSON must carry this exact key for the field to be filled.
     */
    @SerializedName("InitialLongidute")
    private double initialLongidute;
    @SerializedName("FinalLatitude")
    private double finalLatitude;
    @SerializedName("FinalLongitude")
    private double finalLongitude;
    @SerializedName("InitialAddress")
    private String initialAddress;
    @SerializedName("FinalAddress")
    private String finalAddress;
    @SerializedName("IdPayType")
    private int idPayType;
    @SerializedName("PayType")
    private String payType;
    /**
     * The driver position is captured once, when the object is parsed; a newer position needs a
     * new parse or a call to the setters.
     */
    @SerializedName("DriverLatitude")
    private double driverLatitude;
    @SerializedName("DriverLongitude")
    private double driverLongitude;
    @SerializedName("IdServiceType")
    private int idServiceType;
    @SerializedName("ServiceType")
    private String serviceType;
    /**
     * A missing Favorite key reads as false, the same as an explicit false.
     */
    @SerializedName("Favorite")
    private boolean favorite;
    @SerializedName("IdTaxi")
    private int idTaxi;
    @SerializedName("Plate")
    private String plate;
    @SerializedName("Marca")
    private String marca;
    @SerializedName("Model")
    private String model;
    @SerializedName("Color")
    private String color;
    /**
     * The vehicle image URL comes from VehicleUrlImage, is stored in urlPhotoCar and is read
     * through getUrlPhotoCar.
     */
    @SerializedName("VehicleUrlImage")
    private String urlPhotoCar;

    /*Calification*/
    @SerializedName("CalificationClient")
    private int calificationClient;
    @SerializedName("CalificationService")
    private int calificationService;
    /**
     * servicePrice is a binary double, so an amount such as 10.1 is stored only approximately, and
     * display code has to round it.
     */
    @SerializedName("ServicePrice")
    private double servicePrice;
    @SerializedName("Reputation")
    private double reputation;
    @SerializedName("LastModification")
    private String lastModification;
    /**
     * timeDelay is an int read as is, with no unit conversion; a missing key gives 0.
     */
    @SerializedName("TimeDelay")
    private int timeDelay;
    @SerializedName("TimeService")
    private String timeService;

    /**
     * The accessors below each get or set a single field without validation. The setters change
     * only this in-memory object.
     */
    public String getUrlPhotoDriver() {
        return urlPhotoDriver;
    }

    public void setUrlPhotoDriver(String urlPhotoDriver) {
        this.urlPhotoDriver = urlPhotoDriver;
    }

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

    public double getInitialLongidute() {
        return initialLongidute;
    }

    public void setInitialLongidute(double initialLongidute) {
        this.initialLongidute = initialLongidute;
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

    public String getUrlPhotoCar() {
        return urlPhotoCar;
    }

    public void setUrlPhotoCar(String urlPhotoCar) {
        this.urlPhotoCar = urlPhotoCar;
    }
}
