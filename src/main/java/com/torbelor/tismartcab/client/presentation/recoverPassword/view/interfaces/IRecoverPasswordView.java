/*
 * Callbacks the recover-password presenter makes: a field error given as a string id, an error
 * message, or success.
 */
package com.torbelor.tismartcab.client.presentation.recoverPassword.view.interfaces;

public interface IRecoverPasswordView {

    void setEmailError(int idString);

    void showErrorMessage(String message);

    void passwordRecoverSuccessful();
}
