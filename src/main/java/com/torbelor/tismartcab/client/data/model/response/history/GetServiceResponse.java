/*
 * Wraps the JSON key "GetServiceResult", whose payload Gson reads into a single
 * GetServiceResultData. The constructor and the getter pass that one ResponseData through
 * unchanged.
 */
package com.torbelor.tismartcab.client.data.model.response.history;

import com.google.gson.annotations.SerializedName;
import com.torbelor.tismartcab.client.data.model.response.ResponseData;
import com.torbelor.tismartcab.client.data.model.response.history.data.GetServiceResultData;

public class GetServiceResponse {
  /**
   * The payload is one object, not a list, so a JSON array under this key makes Gson fail.
   */
  @SerializedName("GetServiceResult")
  private ResponseData<GetServiceResultData> getServiceResult;


  public GetServiceResponse(ResponseData<GetServiceResultData> getServiceResult) {
    this.getServiceResult = getServiceResult;
  }

  public ResponseData<GetServiceResultData> getGetServiceResult() {
    return getServiceResult;
  }
}
