/*
 * Presenter contract for phone login: validate a typed number, then continue once the view
 * confirms it, plus view attachment from BasePresenter.
 */
package com.torbelor.tismartcab.client.presentation.login.presenter;

import com.torbelor.tismartcab.client.presentation.BasePresenter;
import com.torbelor.tismartcab.client.presentation.login.view.interfaces.ILoginPhoneView;

public interface LoginPhonePresenter extends BasePresenter<ILoginPhoneView> {
    void validatePhone(String phoneNumber);

    void onPhoneValid();
}
