/*
 * Presenter contract for the card screen: load cards, set a default card and delete a card by
 * token id, pay a pending ride by service id, and check that the account still exists.
 */
package com.torbelor.tismartcab.client.presentation.card.presenter;

import com.torbelor.tismartcab.client.presentation.BasePresenter;
import com.torbelor.tismartcab.client.presentation.card.view.interfaces.ICardsView;

public interface CardsPresenter extends BasePresenter<ICardsView> {

    void getCards();

    void setDefaultCard(String cardTokenId);

    void deleteCard(String cardTokenId);

    void payPendingRide(int idService);

    void validateAccount();
}
