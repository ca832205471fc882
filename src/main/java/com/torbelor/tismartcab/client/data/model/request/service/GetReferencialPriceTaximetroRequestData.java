/*
 * Holds distance, time, vehicle and service type ids, and two coordinate pairs for a price
 * request, mapped to JSON by Gson. The four boxed fields can be null. The four primitive
 * coordinates read 0.0 when unset.
 */
package com.torbelor.tismartcab.client.data.model.request.service;

import com.google.gson.annotations.SerializedName;

public class GetReferencialPriceTaximetroRequestData {
    /**
     * Keys are case-sensitive and mixed here: kilometers, minutes, idVehicleType and idServiceType
     * start lower case, while the coordinate keys start upper case.
     */
    @SerializedName("kilometers")
    private Double kilometers;

    @SerializedName("minutes")
    private Double minutes;

    @SerializedName("idVehicleType")
    private Integer idVehicleType;

    @SerializedName("idServiceType")
    private Integer idServiceType;

    /**
     * Named originLat in Java but sent as IniLatitude. The Fin keys likewise carry destinyLat and
     * destinyLng.
     */
    @SerializedName("IniLatitude")
    private double originLat;

    @SerializedName("IniLongitude")
    private double originLng;

    @SerializedName("FinLatitude")
    private double destinyLat;

    @SerializedName("FinLongitude")
    private double destinyLng;

    /**
     * Returns a primitive, so the stored Double is unboxed. If kilometers is null, this throws
     * NullPointerException, whereas getMinutes can return null.
     */
    public double getKilometers() {
        return kilometers;
    }

    public void setKilometers(Double kilometers) {
        this.kilometers = kilometers;
    }

    public Double getMinutes() {
        return minutes;
    }

    public void setMinutes(Double minutes) {
        this.minutes = minutes;
    }

    public Integer getIdVehicleType() {
        return idVehicleType;
    }

    public void setIdVehicleType(Integer idVehicleType) {
        this.idVehicleType = idVehicleType;
    }

    public Integer getIdServiceType() {
        return idServiceType;
    }

    public void setIdServiceType(Integer idServiceType) {
        this.idServiceType = idServiceType;
    }

    public double getOriginLat() {
        return originLat;
    }

    public void setOriginLat(double originLat) {
        this.originLat = originLat;
    }

    public double getOriginLng() {
        return originLng;
    }

    public void setOriginLng(double originLng) {
        this.originLng = originLng;
    }

    public double getDestinyLat() {
        return destinyLat;
    }

    public void setDestinyLat(double destinyLat) {
        this.destinyLat = destinyLat;
    }

    public double getDestinyLng() {
        return destinyLng;
    }

    public void setDestinyLng(double destinyLng) {
        this.destinyLng = destinyLng;
    }
}
