/*
 * Drives phone login in two steps. First, a checked number goes to the phone authentication
 * interactor. Once the view confirms the number, a session is created from the account that step
 * returned. Both interactors share one account repository built in the constructor. initialize
 * attaches the view and deattach clears it, and async callbacks drop their result when no view is
 * attached.
 */
package com.torbelor.tismartcab.client.presentation.login.presenter.implementations;

import android.content.Context;
import android.text.TextUtils;

import com.torbelor.tismartcab.client.R;
import com.torbelor.tismartcab.client.data.datasource.factory.AccountDataStoreFactory;
import com.torbelor.tismartcab.client.data.datasource.preferences.ShareAppPreferences;
import com.torbelor.tismartcab.client.data.mapper.AccountDataMapper;
import com.torbelor.tismartcab.client.data.model.AccountDataEntity;
import com.torbelor.tismartcab.client.data.repositories.AccountDataRepository;
import com.torbelor.tismartcab.client.domain.interactor.implementations.CreateSessionInteractorImpl;
import com.torbelor.tismartcab.client.domain.interactor.implementations.PhoneAuthenticationInteractorImpl;
import com.torbelor.tismartcab.client.domain.interactor.interfaces.CreateSessionInteractor;
import com.torbelor.tismartcab.client.domain.interactor.interfaces.PhoneAuthenticationInteractor;
import com.torbelor.tismartcab.client.presentation.ClientApplication;
import com.torbelor.tismartcab.client.presentation.login.presenter.LoginPhonePresenter;
import com.torbelor.tismartcab.client.presentation.login.view.interfaces.ILoginPhoneView;

public class LoginPhonePresenterImpl implements LoginPhonePresenter {

    private ILoginPhoneView view;
    private Context context;
    private PhoneAuthenticationInteractor loginPhoneInteractor;
    private CreateSessionInteractor createSessionInteractor;
    /**
     * Set only by a successful phone check while a view is attached; until then onPhoneValid
     * passes null to the session interactor.
     */
    private AccountDataEntity accountEntity;


    public LoginPhonePresenterImpl(Context context) {
        this.context = context;
        AccountDataRepository mAccountDataRepository = new AccountDataRepository(new AccountDataStoreFactory(context), new AccountDataMapper());
        this.loginPhoneInteractor = new PhoneAuthenticationInteractorImpl(ClientApplication.threadExecutor, ClientApplication.mainThreadExecutor, mAccountDataRepository);
        this.createSessionInteractor = new CreateSessionInteractorImpl(ClientApplication.threadExecutor, ClientApplication.mainThreadExecutor, mAccountDataRepository);
    }

    @Override
    public void validatePhone(String phoneNumber) {
        // Accepts only non-empty, all-digit input of exactly nine characters: 987654321 passes,
        // while 98765432 or "98765 4321" fail. The error goes straight to the view, so initialize
        // must have been called first.
        if (TextUtils.isEmpty(phoneNumber) || !TextUtils.isDigitsOnly(phoneNumber) || phoneNumber.trim().length() != 9) {
            view.setErrorPhone(R.string.login_phone_error);
            return;
        }
        executeValidatePhone(phoneNumber);
    }

    private void executeValidatePhone(final String phoneNumber) {
        if (view != null) {
            view.showProgress();
        }
        loginPhoneInteractor.execute(new PhoneAuthenticationInteractor.Callback() {
            @Override
            public void onValidatePhoneSuccess(AccountDataEntity accountDataEntity) {
                // Results can arrive after deattach, so each callback returns early when no view
                // is attached; because of this early return the account is stored only while a
                // view exists.
                if (view == null) return;
                view.hideProgress();
                accountEntity = accountDataEntity;
                view.navigateToValidatePhoneNumber(phoneNumber);
            }

            @Override
            public void onUserNotExists() {
                if (view == null) return;
                view.hideProgress();
                view.showUserNoExistsDialog(phoneNumber);
            }

            @Override
            public void onError(String error) {
                if (view == null) return;
                view.hideProgress();
                view.showMessageError(error);
            }
        }, phoneNumber);
    }

    @Override
    public void onPhoneValid() {
        view.showProgress();
        createSessionInteractor.execute(new CreateSessionInteractor.Callback() {
            @Override
            public void onSuccess() {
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
        }, accountEntity, ShareAppPreferences.getInstance(context).getPreferenceToken());
    }

    @Override
    public void initialize(ILoginPhoneView view) {
        this.view = view;
    }

    @Override
    public void deattach() {
        this.view = null;
    }
}
