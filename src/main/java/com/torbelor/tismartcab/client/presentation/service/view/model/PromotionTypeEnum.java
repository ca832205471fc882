/*
 * Promotion kinds, percentage or fixed cash, each tied to a numeric id.
 */
package com.torbelor.tismartcab.client.presentation.service.view.model;

public enum PromotionTypeEnum {
    PERCENTAGE(286), CASH(285);

    public int id;

    PromotionTypeEnum(int id) {
        this.id = id;
    }

    /**
     * Any unmatched id returns null, so callers must handle a missing type.
     */
    public static PromotionTypeEnum getById(int id) {
        for (PromotionTypeEnum pr : values())
            if (id == pr.id)
                return pr;
        return null;
    }

}
