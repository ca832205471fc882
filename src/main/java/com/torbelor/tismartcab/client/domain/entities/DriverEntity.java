/*
 * Holds one driver's personal, car, device, location and service data as a mutable bean that the
 * app can pass between Android components inside a Parcel. Callers fill it either through the
 * short constructor or through the setters, and read it back through the matching getters.
 * writeToParcel and the protected Parcel constructor form a pair: the first writes all 31 fields
 * in one fixed sequence, and the second reads them back in that same sequence. The static CREATOR
 * is how the Android framework rebuilds instances from a Parcel.
 */
package com.torbelor.tismartcab.client.domain.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class DriverEntity implements Parcelable {
    private String cellphone;
    /**
     * Boxed Double rather than double, so latitude and longitude can be null when no position has
     * been set; that is why they go through writeValue and readValue instead of writeDouble.
     */
    private Double currentLocationLatitude;
    private Double currentLocationLongitude;
    private String email;
    private String expirationLicense;
    private String firstName;
    private int idDriver;
    private int idLicenseType;
    private String lastName;
    private String urlPhotoDriver;
    private String urlPhotoCar;
    private int idDevicePerPerson;
    private int idDeviceType;
    private int idPerson;
    private String notificationCode;
    private int calification;
    private String carBrand;
    private String carModel;
    private String carPlate;
    private String carColor;
    /**
     * Crosses the Parcel as a single byte, because the code writes no boolean directly.
     */
    private boolean favorite;
    private int idService;
    private int idTaxi;
    private int rate;
    private int rotation;
    private double totalCash;

    private String eta;
    private double reputacion;
    private int idStatusService;
    private double bid;
    private int idServiceType;

    /**
     * Leaves every field at its Java default: null for the strings and the two location Doubles, 0
     * for the numbers and false for favorite.
     */
    public DriverEntity() {
    }

    /**
     * Sets thirteen fields and leaves the other eighteen at their defaults. The parameters are
     * ordered lastName before firstName, carModel before carBrand and urlPhotoCar before
     * urlPhotoDriver. Each pair has the same type, so swapped arguments still compile and silently
     * store values in the wrong fields.
     */
    public DriverEntity(String lastName, String firstName, int idDriver, String carModel, String carBrand, String carPlate, String carColor, String urlPhotoCar, String urlPhotoDriver,String eta, double reputacion, double bid, int idServiceType) {
        this.lastName = lastName;
        this.firstName = firstName;
        this.idDriver = idDriver;
        this.carModel = carModel;
        this.carBrand = carBrand;
        this.carPlate = carPlate;
        this.carColor = carColor;
        this.urlPhotoCar = urlPhotoCar;
        this.urlPhotoDriver = urlPhotoDriver;
        this.eta = eta;
        this.reputacion = reputacion;
        this.bid = bid;
        this.idServiceType = idServiceType;
    }

    public String getCellphone() {
        return cellphone;
    }

    public void setCellphone(String cellphone) {
        this.cellphone = cellphone;
    }

    /**
     * Returns the boxed value, which may be null. Assigning it straight to a double unboxes it and
     * throws NullPointerException when it is null.
     */
    public Double getCurrentLocationLatitude() {
        return currentLocationLatitude;
    }

    public void setCurrentLocationLatitude(Double currentLocationLatitude) {
        this.currentLocationLatitude = currentLocationLatitude;
    }

    public Double getCurrentLocationLongitude() {
        return currentLocationLongitude;
    }

    public void setCurrentLocationLongitude(Double currentLocationLongitude) {
        this.currentLocationLongitude = currentLocationLongitude;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getExpirationLicense() {
        return expirationLicense;
    }

    public void setExpirationLicense(String expirationLicense) {
        this.expirationLicense = expirationLicense;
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

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getUrlPhotoDriver() {
        return urlPhotoDriver;
    }

    public void setUrlPhotoDriver(String urlPhotoDriver) {
        this.urlPhotoDriver = urlPhotoDriver;
    }

    public String getUrlPhotoCar() {
        return urlPhotoCar;
    }

    public void setUrlPhotoCar(String urlPhotoCar) {
        this.urlPhotoCar = urlPhotoCar;
    }

    public int getIdDevicePerPerson() {
        return idDevicePerPerson;
    }

    public void setIdDevicePerPerson(int idDevicePerPerson) {
        this.idDevicePerPerson = idDevicePerPerson;
    }

    public int getIdDeviceType() {
        return idDeviceType;
    }

    public void setIdDeviceType(int idDeviceType) {
        this.idDeviceType = idDeviceType;
    }

    public int getIdPerson() {
        return idPerson;
    }

    public void setIdPerson(int idPerson) {
        this.idPerson = idPerson;
    }

    public String getNotificationCode() {
        return notificationCode;
    }

    public void setNotificationCode(String notificationCode) {
        this.notificationCode = notificationCode;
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

    public String getCarColor() {
        return carColor;
    }

    public void setCarColor(String carColor) {
        this.carColor = carColor;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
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

    public int getRate() {
        return rate;
    }

    public void setRate(int rate) {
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

    public String getEta() {
        return eta;
    }

    public void setEta(String eta) {
        this.eta = eta;
    }

    public double getReputacion() {
        return reputacion;
    }

    public void setReputacion(double reputacion) {
        this.reputacion = reputacion;
    }

    public int getIdStatusService() {
        return idStatusService;
    }

    public void setIdStatusService(int idStatusService) {
        this.idStatusService = idStatusService;
    }

    public double getBid() {
        return bid;
    }

    public void setBid(double bid) {
        this.bid = bid;
    }

    public int getIdServiceType() {
        return idServiceType;
    }

    public void setIdServiceType(int idServiceType) {
        this.idServiceType = idServiceType;
    }

    /**
     * Returning 0 declares that the parcelled contents hold no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A Parcel stores no field names, only values in sequence, so this order is the format. Any
     * field added, removed or retyped here must change at the same position in
     * DriverEntity(Parcel), or every later read gets another field's bytes. The flags argument is
     * not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.cellphone);
        // writeValue writes a type tag before the value, so a null Double survives the round trip
        // where writeDouble would fail on unboxing.
        dest.writeValue(this.currentLocationLatitude);
        dest.writeValue(this.currentLocationLongitude);
        dest.writeString(this.email);
        dest.writeString(this.expirationLicense);
        dest.writeString(this.firstName);
        dest.writeInt(this.idDriver);
        dest.writeInt(this.idLicenseType);
        dest.writeString(this.lastName);
        dest.writeString(this.urlPhotoDriver);
        dest.writeString(this.urlPhotoCar);
        dest.writeInt(this.idDevicePerPerson);
        dest.writeInt(this.idDeviceType);
        dest.writeInt(this.idPerson);
        dest.writeString(this.notificationCode);
        dest.writeInt(this.calification);
        dest.writeString(this.carBrand);
        dest.writeString(this.carModel);
        dest.writeString(this.carPlate);
        dest.writeString(this.carColor);
        // Encodes true as 1 and false as 0; the reader turns the byte back into a boolean.
        dest.writeByte(this.favorite ? (byte) 1 : (byte) 0);
        dest.writeInt(this.idService);
        dest.writeInt(this.idTaxi);
        dest.writeInt(this.rate);
        dest.writeInt(this.rotation);
        dest.writeDouble(this.totalCash);
        dest.writeString(this.eta);
        dest.writeDouble(this.reputacion);
        dest.writeInt(this.idStatusService);
        dest.writeDouble(this.bid);
        dest.writeInt(this.idServiceType);
    }

    /**
     * Rebuilds the object by reading the 31 values in exactly the order writeToParcel wrote them.
     * It is only meant to be reached through CREATOR or a subclass, which is why it is protected.
     */
    protected DriverEntity(Parcel in) {
        this.cellphone = in.readString();
        // readValue returns Object and yields null when null was written, so the cast to Double
        // keeps the nullable location intact.
        this.currentLocationLatitude = (Double) in.readValue(Double.class.getClassLoader());
        this.currentLocationLongitude = (Double) in.readValue(Double.class.getClassLoader());
        this.email = in.readString();
        this.expirationLicense = in.readString();
        this.firstName = in.readString();
        this.idDriver = in.readInt();
        this.idLicenseType = in.readInt();
        this.lastName = in.readString();
        this.urlPhotoDriver = in.readString();
        this.urlPhotoCar = in.readString();
        this.idDevicePerPerson = in.readInt();
        this.idDeviceType = in.readInt();
        this.idPerson = in.readInt();
        this.notificationCode = in.readString();
        this.calification = in.readInt();
        this.carBrand = in.readString();
        this.carModel = in.readString();
        this.carPlate = in.readString();
        this.carColor = in.readString();
        // Any nonzero byte reads as true, and writeToParcel only ever writes 1 or 0.
        this.favorite = in.readByte() != 0;
        this.idService = in.readInt();
        this.idTaxi = in.readInt();
        this.rate = in.readInt();
        this.rotation = in.readInt();
        this.totalCash = in.readDouble();
        this.eta = in.readString();
        this.reputacion = in.readDouble();
        this.idStatusService = in.readInt();
        this.bid = in.readDouble();
        this.idServiceType = in.readInt();
    }

    /**
     * The Parcelable contract requires a public static field named CREATOR; the framework uses it
     * to unparcel DriverEntity values. createFromParcel hands the Parcel to the protected
     * constructor.
     */
    public static final Parcelable.Creator<DriverEntity> CREATOR = new Parcelable.Creator<DriverEntity>() {
        @Override
        public DriverEntity createFromParcel(Parcel source) {
            return new DriverEntity(source);
        }

        @Override
        public DriverEntity[] newArray(int size) {
            return new DriverEntity[size];
        }
    };
}
