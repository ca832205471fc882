/*
 * Callbacks a presenter uses to drive a card-registration screen: one per empty or invalid input
 * field, the outcome of registering the card, progress state, and the month and year lists built
 * for choosing the expiry date.
 */
package com.torbelor.tismartcab.client.presentation.service.view.interfaces;

import java.util.List;

public interface IAddNewCardView {

    void onDNIEmpty();

    void onCardNumberEmpty();

    void onCardNumberInvalid();

    void onCardAddressEmpty();

    void onCardCityEmpty();

    void onCardOwnerEmpty();

    void onCVVEmpty();

    void onRegisterNewCardSuccess();

    void onRegisterNewCardError(String message);

    void showProgress();

    void dismissProgress();

    void onNoCountrySelected();

    void onMonthsCreated(List<Integer> monthValues);

    void onYearsCreated(List<Integer> yearValues);

    void onMonthOrYearNotSelected();

    void onCreditCardNotSelected();
}
