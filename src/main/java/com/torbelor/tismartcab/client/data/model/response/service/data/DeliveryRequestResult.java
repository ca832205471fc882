/*
 * Wraps the value of the JSON key RegisterDeliverySecurityCodeResult, which Gson parses as a
 * ResponseData holding a DeliverySecurityCode.
 */
package com.torbelor.tismartcab.client.data.model.response.service.data;

import com.google.gson.annotations.SerializedName;
import com.torbelor.tismartcab.client.data.model.response.ResponseData;
import com.torbelor.tismartcab.client.data.model.response.delivery.DeliverySecurityCode;

public class DeliveryRequestResult {
    /**
     * Stays null if the key is absent, so callers must check it before reading the nested data.
     */
    @SerializedName("RegisterDeliverySecurityCodeResult")
    private ResponseData<DeliverySecurityCode> securityCodeResponseData;

    public ResponseData<DeliverySecurityCode> getSecurityCodeResponseData() {
        return securityCodeResponseData;
    }

    public void setSecurityCodeResponseData(ResponseData<DeliverySecurityCode> securityCodeResponseData) {
        this.securityCodeResponseData = securityCodeResponseData;
    }
}
