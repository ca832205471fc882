/*
 * Card registration body serialized by Gson under the PascalCase keys below; its setters store
 * each value unchanged, with no check of format or length.
 */
package com.torbelor.tismartcab.client.data.model.request.card;

import com.google.gson.annotations.SerializedName;

public class RegisterCardRequestData {
    /**
     * An int, so it is sent as 0 when never set.
     */
    @SerializedName("PayerId")
    private int payerId;
    @SerializedName("Name")
    private String name;
    @SerializedName("PaymentMethod")
    private String paymentMethod;
    /**
     * A String keeps leading zeros and the full digit count that a numeric type would lose.
     */
    @SerializedName("CardNumber")
    private String cardNumber;
    /**
     * No date format is imposed here; the string goes out exactly as given.
     */
    @SerializedName("ExpirationDate")
    private String expirationDate;
    @SerializedName("IdentificationNumber")
    private String identificationNumber;
    @SerializedName("CountryCode")
    private String countryCode;
    @SerializedName("AddressCity")
    private String addressCity;
    @SerializedName("Address")
    private String address;
    /**
     * Kept as text like the card number, so a value such as "012" keeps its leading zero.
     */
    @SerializedName("Cvv")
    private String cvv;

    public void setPayerId(int payerId) {
        this.payerId = payerId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public void setIdentificationNumber(String identificationNumber) {
        this.identificationNumber = identificationNumber;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setAddressCity(String addressCity) {
        this.addressCity = addressCity;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCvv(String cvv) {
        this.cvv = cvv;
    }
}
