/*
 * Checks an email and password, or takes a Facebook profile JSON, then hands either to one login
 * interactor with a login type: 1 for credentials, 2 for Facebook. The interactor's callback moves
 * the view to the main screen or shows an error. When a Facebook user has no account, the callback
 * builds a RegisterActivity intent carrying that profile and passes it to the view. initialize
 * attaches the view and deattach clears it, and callbacks ignore results once it is cleared.
 */
package com.torbelor.tismartcab.client.presentation.login.presenter.implementations;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;

import com.google.gson.Gson;
import com.torbelor.tismartcab.client.R;
import com.torbelor.tismartcab.client.data.datasource.factory.AccountDataStoreFactory;
import com.torbelor.tismartcab.client.data.datasource.preferences.ShareAppPreferences;
import com.torbelor.tismartcab.client.data.mapper.AccountDataMapper;
import com.torbelor.tismartcab.client.data.repositories.AccountDataRepository;
import com.torbelor.tismartcab.client.domain.entities.FacebookUserEntity;
import com.torbelor.tismartcab.client.domain.interactor.implementations.LoginInteractorImpl;
import com.torbelor.tismartcab.client.domain.interactor.interfaces.LoginInteractor;
import com.torbelor.tismartcab.client.presentation.ClientApplication;
import com.torbelor.tismartcab.client.presentation.login.presenter.LoginPresenter;
import com.torbelor.tismartcab.client.presentation.login.view.interfaces.ILoginView;
import com.torbelor.tismartcab.client.presentation.register.view.activities.RegisterActivity;

import org.json.JSONObject;

public class LoginPresenterImpl implements LoginPresenter {

    private ILoginView view;
    private LoginInteractor loginInteractor;
    private Context context;

    public LoginPresenterImpl(Context context) {
        this.context = context;
        AccountDataRepository mAccountDataRepository = new AccountDataRepository(new AccountDataStoreFactory(context), new AccountDataMapper());
        this.loginInteractor = new LoginInteractorImpl(ClientApplication.threadExecutor, ClientApplication.mainThreadExecutor, mAccountDataRepository);
    }

    @Override
    public void initialize(ILoginView loginView) {
        this.view = loginView;
    }

    @Override
    public void deattach() {
        this.view = null;
    }

    @Override
    public void validateCredential(String email, String password) {
        if (TextUtils.isEmpty(email.trim())) {
            view.setEmailError(R.string.login_email_empty_error);
            return;
        }
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            view.setEmailError(R.string.login_email_format_error);
            return;
        }

        if (TextUtils.isEmpty(password.trim())) {
            view.setPasswordError(R.string.login_password_empty_error);
            return;
        }

        if (password.trim().length() < 8) {
            view.setPasswordError(R.string.login_password_textsize_error);
            return;
        }
        executeLogin(email, password, "", 1, null);
    }

    @Override
    public void loginFacebook(JSONObject jsonObject) {
        // optString returns an empty string for a missing key, so a profile without an email still
        // reaches the interactor. A null jsonObject throws at toString and is caught, showing an
        // error message instead.
        try {

            Log.d("ObjectDatosFb", jsonObject.toString());

            executeLogin(jsonObject.optString("email"), "", jsonObject.optString("id"), 2, jsonObject);
        } catch (NullPointerException e) {
            if (view != null) {
                view.showMessageError("No se pudo obtener los datos de facebook");
            }
        }
    }

    /**
     * id is empty for credential login and password is empty for Facebook login; jsonObject is
     * used only by the registration branch.
     */
    private void executeLogin(String email, String password, String id, int loginType, final JSONObject jsonObject) {
        if (view != null) {
            view.showProgress();
        }
        LoginInteractor.Callback callback = new LoginInteractor.Callback() {
            @Override
            public void onLoginSuccessful() {
                if (view == null) return;
                view.hideProgress();
                view.navigateToMain();
            }

            @Override
            public void onError(String error) {
                if (view == null) return;
                view.hideProgress();
                view.showMessageError(error);
            }

            @Override
            public void onUserFacebookNoExist() {
                if (view == null) return;

                view.hideProgress();

                // Gson maps the raw Facebook JSON into the entity by field name, and the result
                // travels under RegisterActivity.USER_FACEBOOK; the view decides how to launch the
                // intent.
                FacebookUserEntity fbe = new Gson().fromJson(jsonObject.toString(), FacebookUserEntity.class);

                Intent intent = new Intent(context, RegisterActivity.class);
                intent.putExtra(RegisterActivity.USER_FACEBOOK, fbe);

                view.onRegisterUserFacebook(intent);
            }
        };

        // Read when the login starts, so the latest stored token is the one sent.
        String mToken = ShareAppPreferences.getInstance(context).getPreferenceToken();
        loginInteractor.execute(callback, email, password, loginType, id, mToken);
    }


}
