/*
 * Operations a cards screen exposes so a presenter can push results back: the card list, default
 * and deletion confirmations, progress, errors, the empty state and the return to splash.
 */
package com.torbelor.tismartcab.client.presentation.card.view.interfaces;

import com.torbelor.tismartcab.client.domain.entities.CardEntity;

import java.util.List;

public interface ICardsView {

    void onServicePaidOut();
    void onNotHaveCards();
    void progressShow(boolean show);
    void onError(String message);
    void onGetCards(List<CardEntity> lstCardEntity);
    void onSetDefaultCard(String cardTokenId);
    void onDeleteCard(String cardTokenId);
    void goToSplash();
}
