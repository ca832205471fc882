/*
 * Declares a use case that saves name, last name, email and mobile number, and reports success or
 * an error message.
 */
package com.torbelor.tismartcab.client.domain.interactor.interfaces;

public interface SaveProfileInteractor {
    interface Callback {
        void onSaveProfileSuccess();
        void onSaveProfileError(String message);
    }
    void execute(Callback callback,String name, String lastName, String email, String movilNumber);
}
