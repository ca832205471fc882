/*
 * Callbacks a profile-editing view receives: an error for each invalid field, the validated
 * values, save success or failure, and a return to splash.
 */
package com.torbelor.tismartcab.client.presentation.profile.view.interfaces;

public interface IProfileEditView {

    void onFirstNameFieldError();

    void onLastNameFieldError();

    void onPinCodeFieldError();

    void onCellPhoneFieldError();

    void onCellPhoneFieldFormatError();

    void onValidateFieldsSuccess(String firstName, String lastName, String pinCode, String cellPhone);

    void onSaveSuccess();

    void onSaveError();

    void goToSplash();
}
