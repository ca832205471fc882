/*
 * Wraps the cost list reply. Gson takes the element type from the declared
 * ResponseData<List<CostResultData>>, so the payload under GetCostsV2Result is read as a list of
 * CostResultData objects.
 */
package com.torbelor.tismartcab.client.data.model.response.service;

import com.google.gson.annotations.SerializedName;
import com.torbelor.tismartcab.client.data.model.response.ResponseData;
import com.torbelor.tismartcab.client.data.model.response.service.data.CostResultData;

import java.util.List;

public class GetCostsResponse {

    @SerializedName("GetCostsV2Result")
    private ResponseData<List<CostResultData>> getCostsResult;

    public GetCostsResponse(ResponseData<List<CostResultData>> getCostsResult) {
        this.getCostsResult = getCostsResult;
    }

    public ResponseData<List<CostResultData>> getGetCostsResult() {
        return getCostsResult;
    }
}
