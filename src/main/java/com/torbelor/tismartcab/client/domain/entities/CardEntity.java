/*
 * Describes one payment card: number, CVV, expiry, holder name and identification number, payer
 * id, payment method, token id and a default flag. It is a mutable bean filled through setters
 * after the empty constructor. Only the number, default flag, payment method and token id have
 * getters, so the other values can be written but not read back through this class.
 */
package com.torbelor.tismartcab.client.domain.entities;

public class CardEntity {
    private String cardNumber;
    private String cvv;
    /**
     * Is false for a new instance, as every boolean field is, until setDefault is called.
     */
    private boolean isDefault;
    private String expirationDate;
    private String identificationNumber;
    private String name;
    private int payerId;
    private String paymentMethod;
    private String tokenId;

    public CardEntity() {
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setCvv(String cvv) {
        this.cvv = cvv;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public void setIdentificationNumber(String identificationNumber) {
        this.identificationNumber = identificationNumber;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPayerId(int payerId) {
        this.payerId = payerId;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public String getTokenId() {
        return tokenId;
    }

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }
}
