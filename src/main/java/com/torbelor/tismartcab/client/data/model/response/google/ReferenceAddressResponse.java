/*
 * Google Geocoding response that keeps only the status and, for each result, formatted_address;
 * Gson skips every other key.
 */
package com.torbelor.tismartcab.client.data.model.response.google;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReferenceAddressResponse {
    @SerializedName("status")
    private String status;
    @SerializedName("results")
    private List<AddressResult> results;

    public String getStatus() {
        return status;
    }

    public List<AddressResult> getResults() {
        return results;
    }

    public static class AddressResult {
        /**
         * formatted_address is exposed under the name reference.
         */
        @SerializedName("formatted_address")
        private String reference;

        public String getReference() {
            return reference;
        }
    }
}
