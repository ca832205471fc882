/*
 * Wraps the default cost center reply: the JSON key GetDefaultCostCenterResult fills a
 * ResponseData with one CenterCostResultData.
 */
package com.torbelor.tismartcab.client.data.model.response.service;

import com.google.gson.annotations.SerializedName;
import com.torbelor.tismartcab.client.data.model.response.ResponseData;
import com.torbelor.tismartcab.client.data.model.response.service.data.CenterCostResultData;

public class GetDefaultCenterCostResponse {


    /**
     * This uses the same payload type as the plain cost center reply, so code that reads a
     * CenterCostResultData works for both.
     */
    @SerializedName("GetDefaultCostCenterResult")
    private ResponseData<CenterCostResultData> getDefaultCentercostResultData;

    public ResponseData<CenterCostResultData> getGetDefaultCentercostResultData() {
        return getDefaultCentercostResultData;
    }

    public void setGetDefaultCentercostResultData(ResponseData<CenterCostResultData> getDefaultCentercostResultData) {
        this.getDefaultCentercostResultData = getDefaultCentercostResultData;
    }


}
