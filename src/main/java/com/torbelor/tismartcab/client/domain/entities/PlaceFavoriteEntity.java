/*
 * Represents a saved favorite address: its id, a type id, the address text, a description and a
 * latitude/longitude pair. Every field has a getter and a setter. Parcelable support lets the
 * object pass between Android components. writeToParcel and the protected Parcel constructor
 * handle the six fields in one fixed order, and CREATOR is what Android calls to rebuild single
 * instances and arrays.
 */
package com.torbelor.tismartcab.client.domain.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class PlaceFavoriteEntity implements Parcelable {
    private int idFavoriteAddress;
    private int idFavoriteAddressType;
    private String address;
    private String description;
    private double latitude;
    private double longitude;

    public PlaceFavoriteEntity() {
    }

    public int getIdFavoriteAddress() {
        return idFavoriteAddress;
    }

    public void setIdFavoriteAddress(int idFavoriteAddress) {
        this.idFavoriteAddress = idFavoriteAddress;
    }

    public int getIdFavoriteAddressType() {
        return idFavoriteAddressType;
    }

    public void setIdFavoriteAddressType(int idFavoriteAddressType) {
        this.idFavoriteAddressType = idFavoriteAddressType;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is two ints, two strings, then two doubles, and the Parcel constructor reads
        // the same sequence. Parcel stores values back to back, so a mismatch in order or type
        // shifts every later field and can yield wrong values.
        dest.writeInt(this.idFavoriteAddress);
        dest.writeInt(this.idFavoriteAddressType);
        dest.writeString(this.address);
        dest.writeString(this.description);
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
    }

    protected PlaceFavoriteEntity(Parcel in) {
        this.idFavoriteAddress = in.readInt();
        this.idFavoriteAddressType = in.readInt();
        this.address = in.readString();
        this.description = in.readString();
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
    }

    /**
     * newArray returns an array of nulls of the requested size.
     */
    public static final Creator<PlaceFavoriteEntity> CREATOR = new Creator<PlaceFavoriteEntity>() {
        @Override
        public PlaceFavoriteEntity createFromParcel(Parcel source) {
            return new PlaceFavoriteEntity(source);
        }

        @Override
        public PlaceFavoriteEntity[] newArray(int size) {
            return new PlaceFavoriteEntity[size];
        }
    };
}
