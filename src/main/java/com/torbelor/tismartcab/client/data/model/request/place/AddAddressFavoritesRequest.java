/*
 * Gson request body for saving a favorite address: client id, address text, description, type id
 * and coordinates.
 */
package com.torbelor.tismartcab.client.data.model.request.place;

import com.google.gson.annotations.SerializedName;

public class AddAddressFavoritesRequest {
    @SerializedName("IdClient")
    private int idClient;
    @SerializedName("Address")
    private String address;
    @SerializedName("Description")
    private String description;
    /**
     * An int, so the type is sent as 0 when never set.
     */
    @SerializedName("IdFavoriteAddressType")
    private int idFavoriteAddressType;
    /**
     * Primitive doubles default to 0.0, so a request whose coordinates were never set sends
     * Latitude 0.0 and Longitude 0.0.
     */
    @SerializedName("Latitude")
    private double latitude;
    @SerializedName("Longitude")
    private double longitude;

    public void setIdClient(int idClient) {
        this.idClient = idClient;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setIdFavoriteAddressType(int idFavoriteAddressType) {
        this.idFavoriteAddressType = idFavoriteAddressType;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
