/*
 * Declares promotion calls: a PromoEntity by numeric id, an int result for a code string, and an
 * int result for a client id. All of them throw PromoException.
 */
package com.torbelor.tismartcab.client.domain.repositories;

import com.torbelor.tismartcab.client.data.exception.PromoException;
import com.torbelor.tismartcab.client.domain.entities.PromoEntity;

public interface PromoRepository {
    PromoEntity getPromotion(int id) throws PromoException;

    int getValidatePromotion(String code) throws PromoException;

    int chargePromotionClient(int idClient) throws PromoException;
}
