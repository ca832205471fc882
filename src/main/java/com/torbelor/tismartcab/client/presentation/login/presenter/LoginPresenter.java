/*
 * Presenter contract for the login screen, taking either an email and password or a Facebook
 * profile given as JSON.
 */
package com.torbelor.tismartcab.client.presentation.login.presenter;

import com.torbelor.tismartcab.client.presentation.BasePresenter;
import com.torbelor.tismartcab.client.presentation.login.view.interfaces.ILoginView;

import org.json.JSONObject;

public interface LoginPresenter extends BasePresenter<ILoginView> {
    void validateCredential(String email, String password);

    void loginFacebook(JSONObject jsonObject);
}
