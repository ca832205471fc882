/*
 * Wraps the single JSON key "AddDriverFavoritesResult", read by Gson as a ResponseData whose
 * payload type is Object.
 */
package com.torbelor.tismartcab.client.data.model.response.driver;

import com.google.gson.annotations.SerializedName;
import com.torbelor.tismartcab.client.data.model.response.ResponseData;

public class AddDriverFavoritesResponse {
  public AddDriverFavoritesResponse(ResponseData<Object> addDriverFavoritesResult) {
    this.addDriverFavoritesResult = addDriverFavoritesResult;
  }

  /**
   * With Object as the payload type, Gson turns any payload into generic maps, lists, strings,
   * numbers or booleans, not a typed class.
   */
  @SerializedName("AddDriverFavoritesResult")
  private ResponseData<Object> addDriverFavoritesResult;

  public ResponseData<Object> getAddDriverFavoritesResult() {
    return addDriverFavoritesResult;
  }
}
