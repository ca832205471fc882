/*
 * Callbacks a change-password presenter drives on its screen: per-field errors as string resource
 * ids, a progress indicator, the save outcome, a closing check and a route to splash.
 */
package com.torbelor.tismartcab.client.presentation.changepassword.view.interfaces;

public interface IChangePasswordView {

    void onOldPasswordFieldError(int resId);

    void onNewPasswordFieldError(int resId);

    void onConfirmPasswordFieldError(int resId);

    void showProgress();

    void hideProgress();

    void onSaveSuccess();

    void onSaveError();

    boolean isFinishing();

    void goToSplash();
}
