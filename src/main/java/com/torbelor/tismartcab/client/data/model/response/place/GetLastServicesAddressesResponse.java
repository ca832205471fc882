/*
 * Receives past service addresses under "GetLastServicesAddressesResult", parsed into a list of
 * GetLastServicesAddressesResponseData inside a ResponseData and exposed through a plain getter
 * and setter.
 */
package com.torbelor.tismartcab.client.data.model.response.place;

import com.google.gson.annotations.SerializedName;
import com.torbelor.tismartcab.client.data.model.response.ResponseData;
import com.torbelor.tismartcab.client.data.model.response.place.data.GetLastServicesAddressesResponseData;

import java.util.List;

public class GetLastServicesAddressesResponse {

    /**
     * The field and its accessors carry a "lst" prefix that the JSON key lacks; only the
     * annotation string decides the match, so renaming the field leaves parsing intact but
     * changing the string breaks it.
     */
    @SerializedName("GetLastServicesAddressesResult")
    private ResponseData<List<GetLastServicesAddressesResponseData>> lstGetLastServicesAddressesResult;

    public ResponseData<List<GetLastServicesAddressesResponseData>> getLstGetLastServicesAddressesResult() {
        return lstGetLastServicesAddressesResult;
    }

    public void setLstGetLastServicesAddressesResult(ResponseData<List<GetLastServicesAddressesResponseData>> lstGetLastServicesAddressesResult) {
        this.lstGetLastServicesAddressesResult = lstGetLastServicesAddressesResult;
    }

}
