/*
 * Implements the card repository on top of the REST card store. Card ids are forwarded for
 * deleting and choosing the default card, and the card list is converted to CardEntity objects.
 * Registration builds a RegisterCardRequestData whose payer id is the current account's id and
 * whose CVV is zero-padded and encrypted with MyKeystoreProvider before the store is called.
 */
package com.torbelor.tismartcab.client.data.repositories;

import com.torbelor.tismartcab.client.data.datasource.DataStoreEnum;
import com.torbelor.tismartcab.client.data.datasource.factory.CardDataStoreFactory;
import com.torbelor.tismartcab.client.data.datasource.factory.interfaces.CardDataStore;
import com.torbelor.tismartcab.client.data.exception.CardException;
import com.torbelor.tismartcab.client.data.mapper.CardDataMapper;
import com.torbelor.tismartcab.client.data.model.request.card.RegisterCardRequestData;
import com.torbelor.tismartcab.client.data.util.MyKeystoreProvider;
import com.torbelor.tismartcab.client.domain.entities.CardEntity;
import com.torbelor.tismartcab.client.domain.repositories.CardRepository;
import com.torbelor.tismartcab.client.presentation.ClientApplication;

import java.util.List;

public class CardDataRepository implements CardRepository {

    private final CardDataStoreFactory cardDataStoreFactory;
    private final CardDataMapper cardDataMapper;

    public CardDataRepository(CardDataStoreFactory cardDataStoreFactory, CardDataMapper cardDataMapper) {
        this.cardDataStoreFactory = cardDataStoreFactory;
        this.cardDataMapper = cardDataMapper;
    }

    @Override
    public List<CardEntity> getCardList() throws CardException {
        final CardDataStore cardDataStore = this.cardDataStoreFactory.create(DataStoreEnum.REST);

        // Asks the factory for a REST store on each call, and CardDataMapper turns the raw list
        // into CardEntity objects.
        return cardDataMapper.transformGetCardListDataListToCardEntityList(cardDataStore.getCardList());
    }

    @Override
    public void deleteCard(String cardId) throws CardException {

        final CardDataStore cardDataStore = this.cardDataStoreFactory.create(DataStoreEnum.REST);
        // Forwards the id unchanged; any CardException from the store reaches the caller.
        cardDataStore.deleteCard(cardId);
    }

    @Override
    public void setDefaultCard(String cardId) throws CardException {

        final CardDataStore cardDataStore = this.cardDataStoreFactory.create(DataStoreEnum.REST);
        cardDataStore.setDefaultCard(cardId);
    }

    @Override
    public void registerCard(String cardName, String paymentMethod, String cardNumber, String expirationDate, String identificationNumber, String cvv,  String countryCode, String addressCity, String address) throws CardException {
        CardDataStore cardDataStore = this.cardDataStoreFactory.create(DataStoreEnum.REST);
        RegisterCardRequestData registerCardRequestData = new RegisterCardRequestData();
        // Reads the account id from ClientApplication.getAccount(), so an account must be loaded
        // before a card is registered.
        registerCardRequestData.setPayerId(ClientApplication.getAccount().getAccountId());
        registerCardRequestData.setName(cardName);
        registerCardRequestData.setPaymentMethod(paymentMethod);
        registerCardRequestData.setCardNumber(cardNumber);
        registerCardRequestData.setExpirationDate(expirationDate);
        registerCardRequestData.setIdentificationNumber(identificationNumber);
        registerCardRequestData.setCountryCode(countryCode);
        registerCardRequestData.setAddressCity(addressCity);
        registerCardRequestData.setAddress(address);
        try {
            // left-pad the cvv with zeros before encrypting
            cvv = "0000000000000" + cvv;
            // With thirteen zeros in front, a 3-digit cvv such as 123 becomes 16 characters and is
            // encrypted as it is. A 4-digit cvv such as 1234 becomes 17 characters, and
            // substring(1) drops one leading zero to leave 0000000000001234.
            registerCardRequestData.setCvv(MyKeystoreProvider.encrypt(cvv.length() != 16 ? cvv.substring(1):cvv ));
        } catch (Exception e) {
            e.printStackTrace();
            throw new CardException("No se pudo registrar su tarjeta");
        }
        cardDataStore.registerCard(registerCardRequestData);

    }
}
