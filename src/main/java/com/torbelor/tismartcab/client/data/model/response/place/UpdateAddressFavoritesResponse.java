/*
 * Receives the reply keyed "UpdateAddressFavoritesResult"; it has the same shape as the add and
 * remove replies, an untyped Object payload inside ResponseData read through a getter and setter.
 */
package com.torbelor.tismartcab.client.data.model.response.place;

import com.google.gson.annotations.SerializedName;
import com.torbelor.tismartcab.client.data.model.response.ResponseData;

public class UpdateAddressFavoritesResponse {

    @SerializedName("UpdateAddressFavoritesResult")
    private ResponseData<Object> updateAddressFavoritesResult;

    public ResponseData<Object> getUpdateAddressFavoritesResult() {
        return updateAddressFavoritesResult;
    }

    public void setUpdateAddressFavoritesResult(ResponseData<Object> updateAddressFavoritesResult) {
        this.updateAddressFavoritesResult = updateAddressFavoritesResult;
    }

}
