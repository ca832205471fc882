/*
 * Contract for changing the password, given the current one, the new one and its confirmation,
 * reporting success or a message.
 */
package com.torbelor.tismartcab.client.domain.interactor.interfaces;

public interface ChangePasswordInteractor {
    void execute(Callback callback, String currentPassword, String newPassword, String confirmPassword);

    public interface Callback{
        void onChangePasswordSuccess();
        void onChangePasswordError(String message);
    }
}
