/*
 * Plain mutable holder for one promotion: its text description, expiration date, two ids, a type
 * label and a numeric value. It does not implement Parcelable, so unlike DriverEntity it cannot be
 * written into a Parcel directly.
 */
package com.torbelor.tismartcab.client.domain.entities;

public class PromoEntity {
    private String description;
    /**
     * Kept as a String; nothing here parses it or checks that it is a valid date.
     */
    private String expirationDate;
    private int idPromotion;
    private String promotionType;
    private int idPromotionType;
    /**
     * Boxed Double, so it starts as null after the no-arg constructor. Unboxing getValue() without
     * a null check throws NullPointerException.
     */
    private Double value;

    public PromoEntity() {
    }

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
