/*
 * Payment types, each tied to a numeric id; 3 is not used.
 */
package com.torbelor.tismartcab.client.presentation.service.view.model;

public enum PaymentTypeEnum {
    CASH(1), CREDIT_CARD(2), BUSINESS(4);

    public int id;

    PaymentTypeEnum(int id) {
        this.id = id;
    }

    /**
     * Any unmatched id, such as 3, falls back to CASH instead of returning null.
     */
    public static PaymentTypeEnum getEnumById(int id) {
        for (PaymentTypeEnum p : values())
            if (p.id == id)
                return p;
        return CASH;
    }

}
