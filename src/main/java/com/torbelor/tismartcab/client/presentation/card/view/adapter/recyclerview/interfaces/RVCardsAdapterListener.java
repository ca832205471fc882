/*
 * Callbacks RVCardsAdapter uses to report a tap on a non-default card and a tap on a card's delete
 * control.
 */
package com.torbelor.tismartcab.client.presentation.card.view.adapter.recyclerview.interfaces;

import com.torbelor.tismartcab.client.domain.entities.CardEntity;

public interface RVCardsAdapterListener {

    void onCardClick(CardEntity cardToDefault);
    void onCardToDeteleClick(CardEntity cardToDelete);
}
