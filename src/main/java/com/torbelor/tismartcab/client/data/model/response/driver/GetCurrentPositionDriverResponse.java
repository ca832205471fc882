/*
 * Wraps the JSON key "GetCurrentPositionDriverResult", whose payload Gson reads into a
 * GetCurrentPositionDriverResultData. The constructor and the getter pass that one ResponseData
 * through unchanged.
 */
package com.torbelor.tismartcab.client.data.model.response.driver;

import com.google.gson.annotations.SerializedName;
import com.torbelor.tismartcab.client.data.model.response.ResponseData;
import com.torbelor.tismartcab.client.data.model.response.driver.data.GetCurrentPositionDriverResultData;

public class GetCurrentPositionDriverResponse {

  public GetCurrentPositionDriverResponse(ResponseData<GetCurrentPositionDriverResultData> getCurrentPositionDriverResult) {
    this.getCurrentPositionDriverResult = getCurrentPositionDriverResult;
  }

  /**
   * The declared generic type is what tells Gson to build a GetCurrentPositionDriverResultData for
   * the payload, so changing it changes how the payload is parsed.
   */
  @SerializedName("GetCurrentPositionDriverResult")
  private ResponseData<GetCurrentPositionDriverResultData> getCurrentPositionDriverResult;

  public ResponseData<GetCurrentPositionDriverResultData> getGetCurrentPositionDriverResult() {
    return getCurrentPositionDriverResult;
  }
}
