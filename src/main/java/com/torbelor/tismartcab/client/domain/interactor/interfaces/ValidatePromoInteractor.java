/*
 * Declares a use case that checks a promo code string. A valid code yields a PromoEntity, an
 * invalid code calls onPromoCodeNotValid, and any other failure passes a message.
 */
package com.torbelor.tismartcab.client.domain.interactor.interfaces;

import com.torbelor.tismartcab.client.domain.entities.PromoEntity;

public interface ValidatePromoInteractor {
    interface Callback{
        void onValidatePromoSuccess(PromoEntity promo);
        void onPromoCodeNotValid();
        void onError(String message);
    }
    void execute(Callback callback, String promoCode);
}
