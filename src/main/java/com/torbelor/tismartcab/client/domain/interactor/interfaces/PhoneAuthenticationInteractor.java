/*
 * Contract for authenticating by phone number; success hands back an AccountDataEntity, and
 * onUserNotExists is a separate outcome from errors.
 */
package com.torbelor.tismartcab.client.domain.interactor.interfaces;

import com.torbelor.tismartcab.client.data.model.AccountDataEntity;

public interface PhoneAuthenticationInteractor {
    void execute(Callback callback, String phoneNumber);

    public interface Callback {
        void onUserNotExists();
        void onError(String message);
        void onValidatePhoneSuccess(AccountDataEntity accessToken);
    }
}
