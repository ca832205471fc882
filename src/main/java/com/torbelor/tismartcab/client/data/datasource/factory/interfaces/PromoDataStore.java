/*
 * Declares promotion calls: read a promotion by int id, chargePromotionClient by that id, and
 * validate a promotion given as a text code. The last two return int, and all three declare
 * PromoException.
 */
package com.torbelor.tismartcab.client.data.datasource.factory.interfaces;

import com.torbelor.tismartcab.client.data.exception.PromoException;
import com.torbelor.tismartcab.client.data.model.response.promo.data.GetPromotionResultData;

/**
 * Interfaz PromoDataStore.
 */
public interface PromoDataStore {
    GetPromotionResultData getPromotion(int promotionId) throws PromoException;
    int chargePromotionClient(int promotionId) throws PromoException;
    int getValidatePromotion(String promotionCode) throws PromoException;
}
