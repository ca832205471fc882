/*
 * Carries one driver record that Gson reads from JSON: contact details, name, photo URL, license
 * data, map position, rotation and service ids. The class only stores these values, and its
 * getters and setters neither check nor convert them.
 */
package com.torbelor.tismartcab.client.data.model.response.driver.data;

import com.google.gson.annotations.SerializedName;

public class GetCurrentPositionDriverResultData {
  @SerializedName("Cellphone")
  private String cellphone;
  /**
   * Latitude and longitude are boxed Doubles, so a missing or null key leaves them null rather
   * than 0.0; unboxing them into a double without a null check throws NullPointerException.
   */
  @SerializedName("CurrentLocationLatitude")
  private Double currentLocationLatitude;
  @SerializedName("CurrentLocationLongitude")
  private Double currentLocationLongitude;
  @SerializedName("Email")
  private String email;
  /**
   * Kept as the raw string from the JSON; nothing here parses it into a date.
   */
  @SerializedName("ExpirationLicense")
  private String expirationLicense;
  @SerializedName("FirstName")
  private String firstName;
  /**
   * The id fields are primitive ints, so an absent key reads as 0.
   */
  @SerializedName("IdDriver")
  private int idDriver;
  @SerializedName("IdLicenseType")
  private int idLicenseType;
  @SerializedName("LastName")
  private String lastName;
  @SerializedName("UrlPhoto")
  private String urlPhoto;
  /**
   * A float, so a JSON value such as 87.5 keeps its fraction; the nearby-client class reads
   * "Rotation" as an int instead.
   */
  @SerializedName("Rotation")
  private float rotation;
  @SerializedName("IdStatusService")
  private int idStatusService;
  @SerializedName("IdService")
  private int idService;

  public String getCellphone() {
    return cellphone;
  }

  public void setCellphone(String cellphone) {
    this.cellphone = cellphone;
  }

  /**
   * May return null when the JSON has no latitude; assigning it straight to a double then throws
   * NullPointerException.
   */
  public Double getCurrentLocationLatitude() {
    return currentLocationLatitude;
  }

  public void setCurrentLocationLatitude(Double currentLocationLatitude) {
    this.currentLocationLatitude = currentLocationLatitude;
  }

  public Double getCurrentLocationLongitude() {
    return currentLocationLongitude;
  }

  public void setCurrentLocationLongitude(Double currentLocationLongitude) {
    this.currentLocationLongitude = currentLocationLongitude;
  }

  public String getEmail() {
    return email;
  }

  public void setEmail(String email) {
    this.email = email;
  }

  public String getExpirationLicense() {
    return expirationLicense;
  }

  public void setExpirationLicense(String expirationLicense) {
    this.expirationLicense = expirationLicense;
  }

  public String getFirstName() {
    return firstName;
  }

  public void setFirstName(String firstName) {
    this.firstName = firstName;
  }

  public int getIdDriver() {
    return idDriver;
  }

  public void setIdDriver(int idDriver) {
    this.idDriver = idDriver;
  }

  public int getIdLicenseType() {
    return idLicenseType;
  }

  public void setIdLicenseType(int idLicenseType) {
    this.idLicenseType = idLicenseType;
  }

  public String getLastName() {
    return lastName;
  }

  public void setLastName(String lastName) {
    this.lastName = lastName;
  }

  public String getUrlPhoto() {
    return urlPhoto;
  }

  public void setUrlPhoto(String urlPhoto) {
    this.urlPhoto = urlPhoto;
  }

  public float getRotation() {
    return rotation;
  }

  public void setRotation(float rotation) {
    this.rotation = rotation;
  }

  public int getIdStatusService() {
    return idStatusService;
  }

  public void setIdStatusService(int idStatusService) {
    this.idStatusService = idStatusService;
  }

  public int getIdService() {
    return idService;
  }

  public void setIdService(int idService) {
    this.idService = idService;
  }
}
