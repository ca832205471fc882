/*
 * Receives the reply keyed "AddAddressFavoritesResult"; because the payload is typed Object, Gson
 * keeps whatever value arrives in its generic map, list, string, number or boolean form rather
 * than a model class.
 */
package com.torbelor.tismartcab.client.data.model.response.place;

import com.google.gson.annotations.SerializedName;
import com.torbelor.tismartcab.client.data.model.response.ResponseData;

public class AddAddressFavoritesResponse {

    @SerializedName("AddAddressFavoritesResult")
    private ResponseData<Object> addAddressFavoritesResult;

    public ResponseData<Object> getAddAddressFavoritesResult() {
        return addAddressFavoritesResult;
    }

    public void setAddAddressFavoritesResult(ResponseData<Object> addAddressFavoritesResult) {
        this.addAddressFavoritesResult = addAddressFavoritesResult;
    }

}
