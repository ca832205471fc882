/*
 * Contract for listing cards, with a separate onNotHaveCards callback for having none, besides the
 * list and error callbacks.
 */
package com.torbelor.tismartcab.client.domain.interactor.interfaces;

import com.torbelor.tismartcab.client.domain.entities.CardEntity;

import java.util.List;

public interface GetCardsInteractor {
    void execute(Callback callback);

    public interface Callback{
        void onGetCardsSuccess(List<CardEntity> cardEntities);
        void onNotHaveCards();
        void onGetCardsError(String message);
    }
}
