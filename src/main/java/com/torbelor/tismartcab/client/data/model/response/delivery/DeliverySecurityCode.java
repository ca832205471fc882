/*
 * Holds the two values Gson reads from the JSON keys "IdDeliveryRequest" and "SecurityCode", with
 * plain getters and setters that neither check nor change them.
 */
package com.torbelor.tismartcab.client.data.model.response.delivery;

import com.google.gson.annotations.SerializedName;

public class DeliverySecurityCode {
  /**
   * A primitive int, so a missing or null key leaves it at 0, and 0 can't be told apart from a
   * real id of 0.
   */
  @SerializedName("IdDeliveryRequest")
  private int idDeliveryRequest;
  @SerializedName("SecurityCode")
  private String securityCode;

  public int getIdDeliveryRequest() {
    return idDeliveryRequest;
  }

  public void setIdDeliveryRequest(int idDeliveryRequest) {
    this.idDeliveryRequest = idDeliveryRequest;
  }

  public String getSecurityCode() {
    return securityCode;
  }

  public void setSecurityCode(String securityCode) {
    this.securityCode = securityCode;
  }
}
