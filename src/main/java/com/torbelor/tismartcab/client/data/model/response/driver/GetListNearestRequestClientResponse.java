/*
 * Wraps the JSON key "GetListNearestRequestClientResult", whose payload Gson reads as a list of
 * GetListNearestRequestClientResultData. The constructor and the getter pass that one ResponseData
 * through unchanged.
 */
package com.torbelor.tismartcab.client.data.model.response.driver;

import com.google.gson.annotations.SerializedName;
import com.torbelor.tismartcab.client.data.model.response.ResponseData;
import com.torbelor.tismartcab.client.data.model.response.driver.data.GetListNearestRequestClientResultData;

import java.util.List;

public class GetListNearestRequestClientResponse {

  /**
   * Gson gets the list element type from this field's generic signature, so each array element
   * becomes a GetListNearestRequestClientResultData; an empty JSON array gives an empty list.
   */
  @SerializedName("GetListNearestRequestClientResult")
  private ResponseData<List<GetListNearestRequestClientResultData>> getListNearestRequestClientResult;

  public GetListNearestRequestClientResponse(ResponseData<List<GetListNearestRequestClientResultData>> getListNearestRequestClientResult) {
    this.getListNearestRequestClientResult = getListNearestRequestClientResult;
  }

  public ResponseData<List<GetListNearestRequestClientResultData>> getGetListNearestRequestClientResult() {
    return getListNearestRequestClientResult;
  }
}
