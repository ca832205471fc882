/*
 * Response of the Google Distance Matrix API. Each entry of rows belongs to one origin and each
 * element inside it to one destination, so row i, element j is origin i to destination j; one
 * origin and two destinations give one row of two elements.
 */
package com.torbelor.tismartcab.client.data.model.response.google;

import com.google.gson.annotations.SerializedName;
import com.torbelor.tismartcab.client.data.model.response.google.data.ElementsMatrix;

import java.util.List;

public class DistanceMatrixResponse {
    @SerializedName("status")
    private String status;
    @SerializedName("origin_addresses")
    private List<String> originAddresses;
    @SerializedName("destination_addresses")
    private List<String> destinationAddresses;
    /**
     * The JSON key is rows; the Java name differs and Gson maps it through the annotation.
     */
    @SerializedName("rows")
    private List<ElementsMatrix> elementsMatrixList;

    public String getStatus() {
        return status;
    }

    public List<String> getOriginAddresses() {
        return originAddresses;
    }

    public List<String> getDestinationAddresses() {
        return destinationAddresses;
    }

    public List<ElementsMatrix> getElementsMatrixList() {
        return elementsMatrixList;
    }
}
