/*
 * Maps a payment method name to a card brand by an exact, case-sensitive match on its code, so
 * "MASTERCARD" gives MASTER_CARD.
 */
package com.torbelor.tismartcab.client.presentation.card.view.model;

public enum PaymentType {
    VISA("VISA"),
    MASTER_CARD("MASTERCARD"),
    AMERICAN_EXPRESS("AMEX"),
    OTHER("");

    private String value;
    PaymentType(String value){
        this.value =value;
    }

    /**
     * Any value that matches no code, null included, returns OTHER.
     */
    public static PaymentType valueOfString(String value){

        for (PaymentType paymentCard : values()) {
            if (paymentCard.value.equals(value)) {
                return paymentCard;
            }
        }

        /*No match, so it's other*/
        return OTHER;
    }
}
