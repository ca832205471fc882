/*
 * Declares a use case that sets a default card from a customer id string. Its success callback
 * also receives a customer id string.
 */
package com.torbelor.tismartcab.client.domain.interactor.interfaces;

public interface SetDefaultCardInteractor {
    interface Callback {
        void onSetDefaultCardSuccess(String idCustomer);
        void onSetDefaultCardError(String message);
    }
    void execute(Callback callback, String idCustomer);
}
