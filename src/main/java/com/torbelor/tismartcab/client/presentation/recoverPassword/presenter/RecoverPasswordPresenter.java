/*
 * Presenter contract for password recovery, tied to an IRecoverPasswordView through BasePresenter,
 * with one call that validates the entered email.
 */
package com.torbelor.tismartcab.client.presentation.recoverPassword.presenter;

import com.torbelor.tismartcab.client.presentation.BasePresenter;
import com.torbelor.tismartcab.client.presentation.recoverPassword.view.interfaces.IRecoverPasswordView;

public interface RecoverPasswordPresenter extends BasePresenter<IRecoverPasswordView> {

    void validateFields(String emailText);
}
