/*
 * Turns the items of a card-list response into domain card entities, copying each listed field one
 * to one, including the CVV and token ID. The input order is kept, and no state is held between
 * calls.
 */
package com.torbelor.tismartcab.client.data.mapper;

import com.torbelor.tismartcab.client.data.model.response.card.data.GetCardListResultData;
import com.torbelor.tismartcab.client.domain.entities.CardEntity;

import java.util.ArrayList;
import java.util.List;

public class CardDataMapper {

    public CardDataMapper(){

    }

    public List<CardEntity> transformGetCardListDataListToCardEntityList(List<GetCardListResultData> getCardListResultDataList){
        // Null input gives null, while an empty list gives an empty list, so callers see these two
        // cases differently.
        if(getCardListResultDataList == null) return null;
        List<CardEntity> cardEntities = new ArrayList<>();
        // Each element must be non-null; a null entry would throw NullPointerException at its
        // first getter call.
        for (GetCardListResultData getCardListResultData : getCardListResultDataList){
            CardEntity cardEntity = new CardEntity();
            cardEntity.setCardNumber(getCardListResultData.getCardNumber());
            cardEntity.setCvv(getCardListResultData.getCvv());
            cardEntity.setDefault(getCardListResultData.isDefault());
            cardEntity.setExpirationDate(getCardListResultData.getExpirationDate());
            cardEntity.setIdentificationNumber(getCardListResultData.getIdentificationNumber());
            cardEntity.setName(getCardListResultData.getName());
            cardEntity.setPayerId(getCardListResultData.getPayerId());
            cardEntity.setPaymentMethod(getCardListResultData.getPaymentMethod());
            cardEntity.setTokenId(getCardListResultData.getTokenId());

            cardEntities.add(cardEntity);
        }
        return cardEntities;
    }

}
