/*
 * Declares card operations: list cards, register one from a request object, and delete a card or
 * make it the default. Both of the last two name the card by its token string. Each declares
 * CardException.
 */
package com.torbelor.tismartcab.client.data.datasource.factory.interfaces;

import com.torbelor.tismartcab.client.data.exception.CardException;
import com.torbelor.tismartcab.client.data.model.request.card.RegisterCardRequestData;
import com.torbelor.tismartcab.client.data.model.response.card.data.GetCardListResultData;

import java.util.List;

/**
 * Interfaz CardDataStore.
 */
public interface CardDataStore {
    List<GetCardListResultData> getCardList() throws CardException;
    void registerCard(RegisterCardRequestData registerCardRequestData) throws CardException;
    void deleteCard(String token) throws CardException;
    void setDefaultCard(String token) throws CardException;
}
