/*
 * Contract for confirming a promotion by id; it separates a message-less confirmation failure from
 * a general error with a message.
 */
package com.torbelor.tismartcab.client.domain.interactor.interfaces;

public interface ConfirmPromotionInteractor {
    void execute(Callback callback, int promotionId);

    public interface Callback{
        void onConfirmPromotionSuccess();
        void onConfirmPromotionError();
        void onError(String message);
    }
}
