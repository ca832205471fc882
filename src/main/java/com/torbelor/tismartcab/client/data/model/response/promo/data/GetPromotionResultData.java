/*
 * Describes one promotion as the server sends it: six JSON keys map onto fields through
 * @SerializedName, and each field has a getter and setter with no extra logic.
 */
package com.torbelor.tismartcab.client.data.model.response.promo.data;

import com.google.gson.annotations.SerializedName;

public class GetPromotionResultData {

    @SerializedName("Description")
    private String description;

    /**
     * Kept as the raw server string with no date parsing here, so any format handling is left to
     * the caller.
     */
    @SerializedName("ExpirationDate")
    private String expirationDate;

    /**
     * A missing key leaves this int at 0 rather than null, so 0 cannot be told apart from an
     * absent id.
     */
    @SerializedName("IdPromotion")
    private int idPromotion;

    @SerializedName("PromotionType")
    private String promotionType;

    @SerializedName("IdPromotionType")
    private int idPromotionType;

    /**
     * Boxed Double, so it stays null when the key is missing or null, and unboxing it unchecked
     * throws NullPointerException.
     */
    @SerializedName("Value")
    private Double value;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public int getIdPromotion() {
        return idPromotion;
    }

    public void setIdPromotion(int idPromotion) {
        this.idPromotion = idPromotion;
    }

    public String getPromotionType() {
        return promotionType;
    }

    public void setPromotionType(String promotionType) {
        this.promotionType = promotionType;
    }

    public int getIdPromotionType() {
        return idPromotionType;
    }

    public void setIdPromotionType(int idPromotionType) {
        this.idPromotionType = idPromotionType;
    }

    public Double getValue() {
        return value;
    }

    public void setValue(Double value) {
        this.value = value;
    }

}
