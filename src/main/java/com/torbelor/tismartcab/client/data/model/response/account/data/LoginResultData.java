/*
 * Holds the user record Gson reads from a login reply, with each field bound to a JSON key by its
 * annotation, plus one token header value that is kept only in memory. Every field has a plain
 * getter and setter, so the object can be filled by Gson and then updated by app code.
 */
package com.torbelor.tismartcab.client.data.model.response.account.data;

import com.google.gson.annotations.SerializedName;

public class LoginResultData {
    @SerializedName("Cellphone")
    private String cellPhone;
    /**
     * Primitive double, so a missing CurrentLocationLatitude key leaves 0.0, which cannot be told
     * apart from a real zero coordinate; the same holds for the longitude below.
     */
    @SerializedName("CurrentLocationLatitude")
    private double currentLatitude;
    @SerializedName("CurrentLocationLongitude")
    private double currentLongitude;
    @SerializedName("Email")
    private String email;
    @SerializedName("FirstName")
    private String firstName;
    /**
     * Read as text, unlike the int ids below, so comparisons against it must use string equality.
     */
    @SerializedName("IdCompany")
    private String idCompany;
    /**
     * Primitive int, so an absent IdPerson key yields 0 rather than null.
     */
    @SerializedName("IdPerson")
    private int idPerson;
    @SerializedName("IdSocialNetwork")
    private int idSocialNetwork;
    @SerializedName("LastName")
    private String lastName;
    @SerializedName("Pin")
    private String pin;
    /**
     * The Java name differs from the JSON key RadioSearch; the getter and setter follow the Java
     * name.
     */
    @SerializedName("RadioSearch")
    private int radioSearchDefault;
    @SerializedName("SocialNetworkCode")
    private String socialNetworkCode;
    @SerializedName("UrlPhoto")
    private String urlPhoto;
    /**
     * The transient modifier makes Gson skip this field both when parsing and when serializing, so
     * it is null after parsing and must be filled through setTokenHeader.
     */
    private transient String tokenHeader;

    public String getCellPhone() {
        return cellPhone;
    }

    public void setCellPhone(String cellPhone) {
        this.cellPhone = cellPhone;
    }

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

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getIdCompany() {
        return idCompany;
    }

    public void setIdCompany(String idCompany) {
        this.idCompany = idCompany;
    }

    public int getIdPerson() {
        return idPerson;
    }

    public void setIdPerson(int idPerson) {
        this.idPerson = idPerson;
    }

    public int getIdSocialNetwork() {
        return idSocialNetwork;
    }

    public void setIdSocialNetwork(int idSocialNetwork) {
        this.idSocialNetwork = idSocialNetwork;
    }

    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public String getSocialNetworkCode() {
        return socialNetworkCode;
    }

    public void setSocialNetworkCode(String socialNetworkCode) {
        this.socialNetworkCode = socialNetworkCode;
    }

    public String getUrlPhoto() {
        return urlPhoto;
    }

    public void setUrlPhoto(String urlPhoto) {
        this.urlPhoto = urlPhoto;
    }

    public String getTokenHeader() {
        return tokenHeader;
    }

    public void setTokenHeader(String tokenHeader) {
        this.tokenHeader = tokenHeader;
    }

    public int getRadioSearchDefault() {
        return radioSearchDefault;
    }

    public void setRadioSearchDefault(int radioSearchDefault) {
        this.radioSearchDefault = radioSearchDefault;
    }
}
