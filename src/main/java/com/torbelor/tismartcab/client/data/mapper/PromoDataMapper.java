/*
 * Copies a promotion response's description, expiration date, id, type, type id and value into a
 * PromoEntity, one field for one field.
 */
package com.torbelor.tismartcab.client.data.mapper;

import com.torbelor.tismartcab.client.data.model.response.promo.data.GetPromotionResultData;
import com.torbelor.tismartcab.client.domain.entities.PromoEntity;

public class PromoDataMapper {

    //Transform single GetPromotionResultData into PromoEntity
    public PromoEntity transformGetPromotionResultDataToPromoEntity(GetPromotionResultData data){

        // Null input returns null instead of an empty entity.
        if (data == null) return null;

        PromoEntity item = new PromoEntity();

        item.setDescription(data.getDescription());
        item.setExpirationDate(data.getExpirationDate());
        item.setIdPromotion(data.getIdPromotion());
        item.setPromotionType(data.getPromotionType());
        item.setIdPromotionType(data.getIdPromotionType());
        item.setValue(data.getValue());

        return item;

    }

}
