/*
 * Maps each cost line of a ride to the numeric id used for it; the ids are not consecutive.
 */
package com.torbelor.tismartcab.client.presentation.service.view.model;

public enum CostEnum {

    BASE_RATE(1),
    WAITING_TIME(6),
    PASSES(7),
    PARKINGS(8),
    TOTAL(10),
    DISCOUNT(5),
    MONTO_PENALIDAD(12),
    DISCOUNT_TAXIMETRO(13),
    INSURANCE_DELIVERY(14),
    SUBTOTAL(15);
    public int id;

    CostEnum(int id) {
        this.id = id;
    }

    /**
     * Linear scan over the constants; an id with no match, such as 2, returns null.
     */
    public static CostEnum getEnumById(int id) {
        for (CostEnum c : values()) {
            if (c.id == id)
                return c;
        }
        return null;
    }
}
