/*
 * Screen callbacks for email and password login: per-field errors by resource id, an error
 * message, progress toggling, navigation to the main screen, and an Intent handoff for Facebook
 * registration.
 */
package com.torbelor.tismartcab.client.presentation.login.view.interfaces;

import android.content.Intent;

public interface ILoginView {
    void setEmailError(int resIdError);
    void setPasswordError(int resIdError);
    void showMessageError(String message);
    void showProgress();
    void hideProgress();
    void navigateToMain();
    void onRegisterUserFacebook(Intent intent);
}
