/*
 * Wraps the JSON key "GetServiceTraceResult", whose payload Gson reads as a list of
 * GetServiceTraceResultData. The constructor and the getter pass that one ResponseData through
 * unchanged.
 */
package com.torbelor.tismartcab.client.data.model.response.history;

import com.google.gson.annotations.SerializedName;
import com.torbelor.tismartcab.client.data.model.response.ResponseData;
import com.torbelor.tismartcab.client.data.model.response.history.data.GetServiceTraceResultData;

import java.util.List;

public class GetServiceTraceResponse {

  /**
   * Gson gets the element type from this generic signature, and the list keeps the JSON array's
   * order, so callers see entries in the order the server sent them.
   */
  @SerializedName("GetServiceTraceResult")
  private ResponseData<List<GetServiceTraceResultData>> getServiceTraceResult;

  public GetServiceTraceResponse(ResponseData<List<GetServiceTraceResultData>> getServiceTraceResult) {
    this.getServiceTraceResult = getServiceTraceResult;
  }

  public ResponseData<List<GetServiceTraceResultData>> getGetServiceTraceResult() {
    return getServiceTraceResult;
  }
}
