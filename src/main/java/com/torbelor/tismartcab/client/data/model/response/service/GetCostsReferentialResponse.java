/*
 * Wraps the referential cost reply: the JSON key GetCostsReferentialV2Result is parsed into a
 * ResponseData that carries one CostReferentialResultData.
 */
package com.torbelor.tismartcab.client.data.model.response.service;

import com.google.gson.annotations.SerializedName;
import com.torbelor.tismartcab.client.data.model.response.ResponseData;
import com.torbelor.tismartcab.client.data.model.response.service.data.CostReferentialResultData;

public class GetCostsReferentialResponse {

    /**
     * The V2 suffix exists only in the key. A reply under any other key name leaves this field
     * null.
     */
    @SerializedName("GetCostsReferentialV2Result")
    private ResponseData<CostReferentialResultData> getCostsReferentialResult;

    public GetCostsReferentialResponse(ResponseData<CostReferentialResultData> getCostsReferentialResult) {
        this.getCostsReferentialResult = getCostsReferentialResult;
    }

    public ResponseData<CostReferentialResultData> getGetCostsReferentialResult() {
        return getCostsReferentialResult;
    }

}
