/*
 * Declares a use case that takes no inputs and ends in one of four callbacks: new user, account
 * validated, service URL not valid, or an error message.
 */
package com.torbelor.tismartcab.client.domain.interactor.interfaces;

public interface ValidateAccountInteractor {
    interface Callback{
        void onNewUser();
        void onAccountValidated();
        void onServiceUrlNotValid();
        void onAccountValidateError(String message);
    }
    void execute(Callback callback);
}
