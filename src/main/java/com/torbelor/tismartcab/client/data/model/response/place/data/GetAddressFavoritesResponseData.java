/*
 * Saved favorite address read from a response, using the same keys as AddAddressFavoritesRequest
 * plus IdFavoriteAddress, the entry's own id.
 */
package com.torbelor.tismartcab.client.data.model.response.place.data;

import com.google.gson.annotations.SerializedName;

public class GetAddressFavoritesResponseData {
    @SerializedName("IdFavoriteAddress")
    private int idFavoriteAddress;
    @SerializedName("IdFavoriteAddressType")
    private int idFavoriteAddressType;
    @SerializedName("Address")
    private String address;
    @SerializedName("Description")
    private String description;
    /**
     * Primitive doubles, so missing coordinates read as 0.0.
     */
    @SerializedName("Latitude")
    private double latitude;
    @SerializedName("Longitude")
    private double longitude;

    public int getIdFavoriteAddress() {
        return idFavoriteAddress;
    }

    public int getIdFavoriteAddressType() {
        return idFavoriteAddressType;
    }

    public String getAddress() {
        return address;
    }

    public String getDescription() {
        return description;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
