/*
 * Receives the reply keyed "RemoveAddressFavoritesResult"; with an Object payload, Gson keeps
 * whatever arrives in its generic map, list, string, number or boolean form, so callers must cast
 * before using it.
 */
package com.torbelor.tismartcab.client.data.model.response.place;

import com.google.gson.annotations.SerializedName;
import com.torbelor.tismartcab.client.data.model.response.ResponseData;

public class RemoveAddressFavoritesResponse {

    @SerializedName("RemoveAddressFavoritesResult")
    private ResponseData<Object> removeAddressFavoritesResult;

    public ResponseData<Object> getRemoveAddressFavoritesResult() {
        return removeAddressFavoritesResult;
    }

    public void setRemoveAddressFavoritesResult(ResponseData<Object> removeAddressFavoritesResult) {
        this.removeAddressFavoritesResult = removeAddressFavoritesResult;
    }

}
