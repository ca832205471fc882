/*
 * Declares a use case that takes an email and reports either plain success or an error message.
 */
package com.torbelor.tismartcab.client.domain.interactor.interfaces;

public interface RecoverPasswordInteractor {
    interface Callback {
        void onError(String message);
        void onRecoverPasswordSuccessful();
    }
    void execute(Callback callback, String email);
}
