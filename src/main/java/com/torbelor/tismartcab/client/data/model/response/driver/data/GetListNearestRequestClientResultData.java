/*
 * Carries one entry of the nearby-client list that Gson reads from JSON: position, name, person
 * and device ids, notification code, photo URL and rotation. The class only stores these values,
 * and its accessors neither check nor convert them.
 */
package com.torbelor.tismartcab.client.data.model.response.driver.data;

import com.google.gson.annotations.SerializedName;

public class GetListNearestRequestClientResultData {
  /**
   * Primitive doubles, so a missing coordinate reads as 0.0, which is also a valid position on the
   * map, and no null check can catch it.
   */
  @SerializedName("CurrentLatitude")
  private double currentLatitude;
  @SerializedName("CurrentLongitude")
  private double currentLongitude;
  @SerializedName("FirstName")
  private String firstName;
  @SerializedName("IdDevicePerPerson")
  private int idDevicePerPerson;
  @SerializedName("IdDeviceType")
  private int idDeviceType;
  @SerializedName("IdPerson")
  private int idPerson;
  @SerializedName("LastName")
  private String lastName;
  /**
   * Stored as the string in the JSON; nothing here checks or changes it.
   */
  @SerializedName("NotificationCode")
  private String notificationCode;
  @SerializedName("UrlPhoto")
  private String urlPhoto;
  /**
   * An int, unlike the float rotation in GetCurrentPositionDriverResultData, so Gson fails to
   * parse a JSON value with a fraction, such as 12.5, into this field.
   */
  @SerializedName("Rotation")
  private int rotation;

  public double getCurrentLatitude() {
    return currentLatitude;
  }

  public void setCurrentLatitude(double currentLatitude) {
    this.currentLatitude = currentLatitude;
  }

  public double getCurrentLongitude() {
    return currentLongitude;
  }

  public void setCurrentLongitude(double currentLongitude) {
    this.currentLongitude = currentLongitude;
  }

  public String getFirstName() {
    return firstName;
  }

  public void setFirstName(String firstName) {
    this.firstName = firstName;
  }

  public int getIdDevicePerPerson() {
    return idDevicePerPerson;
  }

  public void setIdDevicePerPerson(int idDevicePerPerson) {
    this.idDevicePerPerson = idDevicePerPerson;
  }

  public int getIdDeviceType() {
    return idDeviceType;
  }

  public void setIdDeviceType(int idDeviceType) {
    this.idDeviceType = idDeviceType;
  }

  public int getIdPerson() {
    return idPerson;
  }

  public void setIdPerson(int idPerson) {
    this.idPerson = idPerson;
  }

  public String getLastName() {
    return lastName;
  }

  public void setLastName(String lastName) {
    this.lastName = lastName;
  }

  public String getNotificationCode() {
    return notificationCode;
  }

  public void setNotificationCode(String notificationCode) {
    this.notificationCode = notificationCode;
  }

  public String getUrlPhoto() {
    return urlPhoto;
  }

  public void setUrlPhoto(String urlPhoto) {
    this.urlPhoto = urlPhoto;
  }

  public int getRotation() {
    return rotation;
  }

  public void setRotation(int rotation) {
    this.rotation = rotation;
  }
}
