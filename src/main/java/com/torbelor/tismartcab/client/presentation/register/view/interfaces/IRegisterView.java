/*
 * Methods a registration screen offers its presenter: an error setter for each form field taking
 * an int, a general message, progress toggles, field clearing, prefill of name and email, hiding
 * the password region and going to the main screen.
 */
package com.torbelor.tismartcab.client.presentation.register.view.interfaces;

public interface IRegisterView {

    void setFirstNameError(int message);

    void setLastNameError(int message);

    void setEmailError(int message);

    void setPhoneError(int message);

    void setPasswordError(int message);

    void setPasswordValidateError(int message);

    void setTermsError(int message);

    void showErrorMessage(String message);

    void cleanFields();

    void showProgress();

    void hideProgress();

    void onFirstName(String firstName);

    void onLastName(String lastName);

    void onEmail(String email);

    void onGoneRegionPassword();

    void onNavigationMain();
}
