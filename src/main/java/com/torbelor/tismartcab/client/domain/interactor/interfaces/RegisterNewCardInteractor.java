/*
 * Declares the use case that registers a new card from holder, card and billing-address fields. It
 * reports through Callback with either success or an error message.
 */
package com.torbelor.tismartcab.client.domain.interactor.interfaces;

public interface RegisterNewCardInteractor {
    interface Callback {
        void onRegisterNewCardSuccess();
        void onError(String message);
    }
    void execute(Callback callback, String name, String paymentMethod, String cardNumber, String expirationDate,
                 String identificationNumber, String cvv, String countryCode, String city, String address);
}
