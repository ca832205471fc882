/*
 * Wraps the JSON key "RateRideResult" as a ResponseData with an untyped Object payload, set by the
 * constructor and read by the getter.
 */
package com.torbelor.tismartcab.client.data.model.response.driver;

import com.google.gson.annotations.SerializedName;
import com.torbelor.tismartcab.client.data.model.response.ResponseData;

public class RateRideResponse {
  public RateRideResponse(ResponseData<Object> rateRideResult) {
    this.rateRideResult = rateRideResult;
  }

  @SerializedName("RateRideResult")
  private ResponseData<Object> rateRideResult;

  public ResponseData<Object> getRateRideResult() {
    return rateRideResult;
  }
}
