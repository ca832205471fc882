/*
 * Presenter contract for the change-password screen, bound to an IChangePasswordView through
 * BasePresenter.
 */
package com.torbelor.tismartcab.client.presentation.changepassword.presenter;

import com.torbelor.tismartcab.client.presentation.BasePresenter;
import com.torbelor.tismartcab.client.presentation.changepassword.view.interfaces.IChangePasswordView;

public interface ChangePasswordPresenter extends BasePresenter<IChangePasswordView> {

    /**
     * Receives the raw text of the three fields, with no checks done beforehand.
     */
    void changePassword(String oldPassword, String newPassword, String confirmPassword);
    void validateAccount();
}
