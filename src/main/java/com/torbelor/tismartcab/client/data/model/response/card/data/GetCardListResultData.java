/*
 * One card entry from a card list response, filled by Gson and read only through getters; fields
 * missing from the JSON stay null, false or 0.
 */
package com.torbelor.tismartcab.client.data.model.response.card.data;

import com.google.gson.annotations.SerializedName;

public class GetCardListResultData {
    @SerializedName("CardNumber")
    private String cardNumber;
    @SerializedName("Cvv")
    private String cvv;
    /**
     * An absent IsDefault reads as false, so only an explicit true marks the default card.
     */
    @SerializedName("IsDefault")
    private boolean isDefault;
    @SerializedName("ExpirationDate")
    private String expirationDate;
    @SerializedName("IdentificationNumber")
    private String identificationNumber;
    @SerializedName("Name")
    private String name;
    @SerializedName("PayerId")
    private int payerId;
    @SerializedName("PaymentMethod")
    private String paymentMethod;
    /**
     * The token id is kept as received and is not derived from the other fields.
     */
    @SerializedName("TokenId")
    private String tokenId;

    public String getCardNumber() {
        return cardNumber;
    }

    public String getCvv() {
        return cvv;
    }

    /**
     * Named in boolean style, so the getter reads isDefault() instead of getIsDefault().
     */
    public boolean isDefault() {
        return isDefault;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public String getIdentificationNumber() {
        return identificationNumber;
    }

    public String getName() {
        return name;
    }

    public int getPayerId() {
        return payerId;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public String getTokenId() {
        return tokenId;
    }
}
