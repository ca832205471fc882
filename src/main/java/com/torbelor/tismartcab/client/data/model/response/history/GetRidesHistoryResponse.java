/*
 * Wraps the JSON key "GetRidesHistoryResult", whose payload Gson reads as a list of
 * GetRidesHistoryResultData. The constructor and the getter pass that one ResponseData through
 * unchanged.
 */
package com.torbelor.tismartcab.client.data.model.response.history;

import com.google.gson.annotations.SerializedName;
import com.torbelor.tismartcab.client.data.model.response.ResponseData;
import com.torbelor.tismartcab.client.data.model.response.history.data.GetRidesHistoryResultData;

import java.util.List;

public class GetRidesHistoryResponse {
  /**
   * Gson matches the annotation, not the field name, so renaming this field or the
   * getGetRidesHistoryResponse getter has no effect on parsing.
   */
  @SerializedName("GetRidesHistoryResult")
  private ResponseData<List<GetRidesHistoryResultData>> getRidesHistoryResponse;

  public GetRidesHistoryResponse(ResponseData<List<GetRidesHistoryResultData>> getRidesHistoryResponse) {
    this.getRidesHistoryResponse = getRidesHistoryResponse;
  }

  public ResponseData<List<GetRidesHistoryResultData>> getGetRidesHistoryResponse() {
    return getRidesHistoryResponse;
  }
}
