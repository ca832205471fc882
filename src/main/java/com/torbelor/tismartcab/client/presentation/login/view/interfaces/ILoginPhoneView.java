/*
 * Screen callbacks for phone-number login: a field error by resource id, an error message, a
 * user-missing dialog built from a base URL, progress toggling and two navigation targets.
 */
package com.torbelor.tismartcab.client.presentation.login.view.interfaces;

public interface ILoginPhoneView {
    void setErrorPhone(int resIdError);
    void showMessageError(String message);
    void showUserNoExistsDialog(String baseUrlWeb);
    void showProgress();
    void hideProgress();
    void navigateToMain();
    void navigateToValidatePhoneNumber(String phone);
}
