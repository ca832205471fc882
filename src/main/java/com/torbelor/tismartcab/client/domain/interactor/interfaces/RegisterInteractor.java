/*
 * Declares a sign-up use case in which all seven account fields are passed as strings and the
 * outcome arrives as success or an error message.
 */
package com.torbelor.tismartcab.client.domain.interactor.interfaces;

public interface RegisterInteractor {
    interface Callback{
        void onRegisterSuccess();
        void onRegisterError(String message);
    }
    void execute(Callback callback , String name, String lastName, String email, String document, String password, String country, String phone);
}
