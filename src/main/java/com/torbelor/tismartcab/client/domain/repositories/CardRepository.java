/*
 * Declares card operations: listing CardEntity items, registering a card from its raw fields (all
 * strings), and deleting a card or making it the default by a string id. Every failure throws
 * CardException.
 */
package com.torbelor.tismartcab.client.domain.repositories;

import com.torbelor.tismartcab.client.data.exception.CardException;
import com.torbelor.tismartcab.client.domain.entities.CardEntity;

import java.util.List;

public interface CardRepository {
    List<CardEntity> getCardList() throws CardException;

    void deleteCard(String listIdCard) throws CardException;

    void registerCard(String nroTarjeta, String nameCard, String expMonth, String expYear, String claveTarjeta, String city, String direccionTarjeta, String countryCode, String codePostal) throws CardException;

    void setDefaultCard(String listIdCard) throws CardException;
}
