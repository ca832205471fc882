/*
 * A plain data holder for one service record: client and driver names, ids and ratings, pickup and
 * drop-off addresses with coordinates, price and pay type, vehicle details, the driver's live
 * position and rotation, bid and waiting data, and reservation info. It implements Android's
 * Parcelable so an instance can be flattened into a Parcel and rebuilt from one, for example when
 * passed between components in an Intent or Bundle. Serialization is split between writeToParcel
 * and the protected Parcel constructor, which must read every field in exactly the order it was
 * written. The static CREATOR connects the two when the platform unparcels. Everything else is a
 * getter and setter pair with no validation, so callers own consistency.
 */
package com.torbelor.tismartcab.client.domain.entities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Instances are mutable and unsynchronized; every setter stores its argument as given, with no
 * null or range checks.
 */
public class ServiceEntity implements Parcelable {
    /**
     * Declared first but parceled between urlPhotoDriver's neighbours reference/reputation and
     * urlPhotoCar; the parcel position comes from writeToParcel and the Parcel constructor, never
     * from declaration order.
     */
    private String urlPhotoDriver;
    private int calificationClient;
    private int calificationService;
    private String client;
    private String dateService;
    private String driver;
    private boolean favorite;
    private String finalAddress;
    private double finalLatitude;
    private double finalLongitude;
    /**
     * Capitalized field names are kept as is; their setters assign without this because the
     * parameter name differs in case.
     */
    private String FirstNameClient;
    private String FirstNameDriver;
    private int idClient;
    private int idDriver;
    private int idPayType;
    private int idService;
    private int idServiceType;
    private int idStatus;
    private int idTaxi;
    private String initialAddress;
    private double initialLatitude;
    private double initialLongitude;
    private String lastModification;
    private String lastNameClient;
    private String lastNameDriver;
    private String payType;
    private double servicePrice;
    private String serviceType;
    private String status;
    /**
     * Boxed Integer, so unlike the other numeric fields it can hold null; it is parceled with
     * writeValue/readValue, which keep null instead of failing on unboxing.
     */
    private Integer timeDelay;
    private String timeService;
    /**
     * Declared among the service fields but parceled near the end, after hasPenalty.
     */
    private double rateDriver;

    private String cellphone;
    private String color;
    private String marca;
    private String model;
    private String plate;
    private String reference;
    private double reputation;
    private String urlPhotoCar;
    private double driverLatitude;
    private double driverLongitude;
    private String cardNumber;
    private int idVehicleType;
    private String vehicleType;
    /**
     * The only float field; it goes through writeFloat/readFloat, and using the double methods for
     * it would shift every later value.
     */
    private float rotation;

    /**
     * bid, waitingTime and hasPenalty follow rotation in the parcel stream, in this order.
     */
    private double bid;
    private int waitingTime;
    private boolean hasPenalty;

    //reserve
    private boolean isReserve;
    /**
     * reserveDate is the last value in the parcel stream; a new field is safest appended after it
     * in both writeToParcel and the Parcel constructor at the same position.
     */
    private String reserveDate;

    /**
     * Leaves every field at its Java default: numbers 0 or 0.0, booleans false, Strings and
     * timeDelay null, until setters fill them.
     */
    public ServiceEntity() {
    }

    /**
     * Reads fields strictly in the sequence writeToParcel wrote them, because a Parcel carries no
     * field names. If, say, idClient and idDriver were swapped here, ids 5 and 9 would come back
     * as 9 and 5; if a readString were skipped, every later value would be read from the wrong
     * offset.
     */
    protected ServiceEntity(Parcel in) {
        calificationClient = in.readInt();
        calificationService = in.readInt();
        client = in.readString();
        dateService = in.readString();
        driver = in.readString();
        // Booleans travel as one byte; any non-zero byte reads as true, and the writer only ever
        // emits 1 or 0.
        favorite = in.readByte() != 0;
        finalAddress = in.readString();
        finalLatitude = in.readDouble();
        finalLongitude = in.readDouble();
        FirstNameClient = in.readString();
        FirstNameDriver = in.readString();
        idClient = in.readInt();
        idDriver = in.readInt();
        idPayType = in.readInt();
        idService = in.readInt();
        idServiceType = in.readInt();
        idStatus = in.readInt();
        idTaxi = in.readInt();
        initialAddress = in.readString();
        initialLatitude = in.readDouble();
        initialLongitude = in.readDouble();
        lastModification = in.readString();
        lastNameClient = in.readString();
        lastNameDriver = in.readString();
        payType = in.readString();
        servicePrice = in.readDouble();
        serviceType = in.readString();
        status = in.readString();
        // readValue first reads the type tag that writeValue stored, so it returns null when null
        // was written; the Integer class loader is passed as the API requires, and the cast
        // matches the Integer written.
        timeDelay = (Integer) in.readValue(Integer.class.getClassLoader());
        timeService = in.readString();
        cellphone = in.readString();
        color = in.readString();
        marca = in.readString();
        model = in.readString();
        plate = in.readString();
        reference = in.readString();
        reputation = in.readDouble();
        // urlPhotoDriver is read here, after reference and reputation, matching its write position
        // rather than its declaration.
        urlPhotoDriver = in.readString();
        urlPhotoCar = in.readString();
        driverLatitude = in.readDouble();
        driverLongitude = in.readDouble();
        cardNumber = in.readString();
        idVehicleType = in.readInt();
        vehicleType = in.readString();
        rotation = in.readFloat();
        bid = in.readDouble();
        waitingTime = in.readInt();
        hasPenalty = in.readByte() != 0;
        // rateDriver and the two reservation fields are read last, mirroring the tail of
        // writeToParcel.
        rateDriver = in.readDouble();
        isReserve = in.readByte() != 0;
        reserveDate = in.readString();
    }

    /**
     * Android locates this public static field by the exact name CREATOR when unparceling, so
     * renaming it or making it non-static stops instances from being rebuilt.
     */
    public static final Creator<ServiceEntity> CREATOR = new Creator<ServiceEntity>() {
        @Override
        public ServiceEntity createFromParcel(Parcel in) {
            // Delegates to the Parcel constructor, which holds all the read-order logic.
            return new ServiceEntity(in);
        }

        @Override
        public ServiceEntity[] newArray(int size) {
            // Returns an array of the requested size with every slot null; the platform fills it
            // when unparceling arrays.
            return new ServiceEntity[size];
        }
    };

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
        return FirstNameClient;
    }

    public void setFirstNameClient(String firstNameClient) {
        FirstNameClient = firstNameClient;
    }

    public String getFirstNameDriver() {
        return FirstNameDriver;
    }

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

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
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

    /**
     * May return null; assigning the result straight to an int throws NullPointerException on
     * unboxing.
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

    public String getCellphone() {
        return cellphone;
    }

    public void setCellphone(String cellphone) {
        this.cellphone = cellphone;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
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

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public int getIdVehicleType() {
        return idVehicleType;
    }

    public void setIdVehicleType(int idVehicleType) {
        this.idVehicleType = idVehicleType;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public float getRotation() {
        return rotation;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public double getBid() {
        return bid;
    }

    public void setBid(double bid) {
        this.bid = bid;
    }

    public int getWaitingTime() {
        return waitingTime;
    }

    public void setWaitingTime(int waitingTime) {
        this.waitingTime = waitingTime;
    }

    public boolean isHasPenalty() {
        return hasPenalty;
    }

    public void setHasPenalty(boolean hasPenalty) {
        this.hasPenalty = hasPenalty;
    }

    public double getRateDriver() {
        return rateDriver;
    }

    public void setRateDriver(double rateDriver) {
        this.rateDriver = rateDriver;
    }

    /**
     * Field is isReserve but the accessors follow the boolean bean pattern as
     * isReserve/setReserve.
     */
    public boolean isReserve() {
        return isReserve;
    }

    public void setReserve(boolean reserve) {
        isReserve = reserve;
    }

    public String getReserveDate() {
        return reserveDate;
    }

    public void setReserveDate(String reserveDate) {
        this.reserveDate = reserveDate;
    }

    @Override
    public int describeContents() {
        // 0 means no flattened field is a file descriptor; all fields here are primitives, Strings
        // or a boxed Integer.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(calificationClient);
        dest.writeInt(calificationService);
        dest.writeString(client);
        dest.writeString(dateService);
        dest.writeString(driver);
        // Encoded as byte 1 for true and 0 for false, decoded in the constructor with != 0.
        dest.writeByte((byte) (favorite ? 1 : 0));
        dest.writeString(finalAddress);
        dest.writeDouble(finalLatitude);
        dest.writeDouble(finalLongitude);
        dest.writeString(FirstNameClient);
        dest.writeString(FirstNameDriver);
        dest.writeInt(idClient);
        dest.writeInt(idDriver);
        dest.writeInt(idPayType);
        dest.writeInt(idService);
        dest.writeInt(idServiceType);
        dest.writeInt(idStatus);
        dest.writeInt(idTaxi);
        dest.writeString(initialAddress);
        dest.writeDouble(initialLatitude);
        dest.writeDouble(initialLongitude);
        dest.writeString(lastModification);
        dest.writeString(lastNameClient);
        dest.writeString(lastNameDriver);
        dest.writeString(payType);
        dest.writeDouble(servicePrice);
        dest.writeString(serviceType);
        dest.writeString(status);
        // writeValue prefixes a type tag, which is what lets a null timeDelay round-trip; writeInt
        // would throw on unboxing null.
        dest.writeValue(timeDelay);
        dest.writeString(timeService);
        dest.writeString(cellphone);
        dest.writeString(color);
        dest.writeString(marca);
        dest.writeString(model);
        dest.writeString(plate);
        dest.writeString(reference);
        dest.writeDouble(reputation);
        // Written after reputation even though the field is declared first; the reader mirrors
        // this.
        dest.writeString(urlPhotoDriver);
        dest.writeString(urlPhotoCar);
        dest.writeDouble(driverLatitude);
        dest.writeDouble(driverLongitude);
        dest.writeString(cardNumber);
        dest.writeInt(idVehicleType);
        dest.writeString(vehicleType);
        // Must stay writeFloat to match readFloat; mixing float and double widths desynchronizes
        // everything after it.
        dest.writeFloat(rotation);
        dest.writeDouble(bid);
        dest.writeInt(waitingTime);
        dest.writeByte((byte) (hasPenalty ? 1 : 0));
        // rateDriver, isReserve and reserveDate close the stream, in the same order the
        // constructor reads them.
        dest.writeDouble(rateDriver);
        dest.writeByte((byte) (isReserve ? 1 : 0));
        dest.writeString(reserveDate);
    }
}
