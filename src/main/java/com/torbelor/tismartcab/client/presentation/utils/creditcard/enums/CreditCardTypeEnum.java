/*
 * Lists the card brands, each with a display label, and looks up a brand from that label.
 */
package com.torbelor.tismartcab.client.presentation.utils.creditcard.enums;

public enum  CreditCardTypeEnum {
    SELECT_ONE("Seleccione una tarjeta"),
    VISA("VISA"),
    MASTERCARD("MASTERCARD"),
    AMEX("AMEX");

    /**
     * Display label shown for each brand. The placeholder SELECT_ONE uses the prompt text.
     */
    public String name;



    CreditCardTypeEnum(String name) {
        this.name = name;
    }

    /**
     * Matches against the display label, not the enum constant name. An unknown or null label
     * returns null.
     */
    public static CreditCardTypeEnum getEnumByName(String name){

        for (CreditCardTypeEnum item : CreditCardTypeEnum.values()) {
            if(item.name.equals(name)){
                return item;
            }
        }

        return null;
    }
}
