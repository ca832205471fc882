/*
 * Receives the saved favourite addresses under "GetAddressFavoritesResult". Gson reads the element
 * type from the field's full generic signature and builds one GetAddressFavoritesResponseData for
 * each item of the JSON array.
 */
package com.torbelor.tismartcab.client.data.model.response.place;

import com.google.gson.annotations.SerializedName;
import com.torbelor.tismartcab.client.data.model.response.ResponseData;
import com.torbelor.tismartcab.client.data.model.response.place.data.GetAddressFavoritesResponseData;

import java.util.List;

public class GetAddressFavoritesResponse {

    /**
     * An empty JSON array gives an empty list, while a reply without this key leaves the whole
     * field null.
     */
    @SerializedName("GetAddressFavoritesResult")
    private ResponseData<List<GetAddressFavoritesResponseData>> lstGetAddressFavoritesResult;

    public ResponseData<List<GetAddressFavoritesResponseData>> getLstGetAddressFavoritesResult() {
        return lstGetAddressFavoritesResult;
    }

    public void setLstGetAddressFavoritesResult(ResponseData<List<GetAddressFavoritesResponseData>> lstGetAddressFavoritesResult) {
        this.lstGetAddressFavoritesResult = lstGetAddressFavoritesResult;
    }
}
