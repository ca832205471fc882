/*
 * Validates the email typed on the recover-password screen and, if it passes, runs the recovery
 * interactor and passes the outcome to the view. The constructor builds an account repository and
 * gives it to the interactor along with the application's shared background and main-thread
 * executors. initialize must be called before validateFields, because every path uses the view
 * field without a null check. deattach leaves the view set.
 */
package com.torbelor.tismartcab.client.presentation.recoverPassword.presenter.implementations;

import android.content.Context;
import android.text.TextUtils;
import android.util.Patterns;

import com.torbelor.tismartcab.client.R;
import com.torbelor.tismartcab.client.data.datasource.factory.AccountDataStoreFactory;
import com.torbelor.tismartcab.client.data.mapper.AccountDataMapper;
import com.torbelor.tismartcab.client.data.repositories.AccountDataRepository;
import com.torbelor.tismartcab.client.domain.interactor.implementations.RecoverPasswordInteractorImpl;
import com.torbelor.tismartcab.client.domain.interactor.interfaces.RecoverPasswordInteractor;
import com.torbelor.tismartcab.client.presentation.ClientApplication;
import com.torbelor.tismartcab.client.presentation.recoverPassword.presenter.RecoverPasswordPresenter;
import com.torbelor.tismartcab.client.presentation.recoverPassword.view.interfaces.IRecoverPasswordView;

public class RecoverPasswordPresenterImpl implements RecoverPasswordPresenter {

    private RecoverPasswordInteractor recoverPasswordInteractor;
    private IRecoverPasswordView view;
    private Context context;

    public RecoverPasswordPresenterImpl(Context context) {
        this.context = context;
        AccountDataRepository accountDataRepository = new AccountDataRepository(new AccountDataStoreFactory(context), new AccountDataMapper());
        this.recoverPasswordInteractor = new RecoverPasswordInteractorImpl(
                ClientApplication.threadExecutor,
                ClientApplication.mainThreadExecutor,
                accountDataRepository);
    }

    @Override
    public void deattach() {
    }

    @Override
    public void initialize(IRecoverPasswordView view) {
        this.view = view;
    }

    @Override
    public void validateFields(String emailText) {

        // The checks run in order and stop at the first failure, so the view gets only one error
        // string. A whitespace-only entry such as "  " counts as empty, and a null emailText
        // throws at trim.
        if (TextUtils.isEmpty(emailText.trim())) {
            view.setEmailError(R.string.login_email_empty_error);
            return;
        }

        if (!Patterns.EMAIL_ADDRESS.matcher(emailText).matches()) {
            view.setEmailError(R.string.login_email_format_error);
            return;
        }

        this.executeRecoverPassword(emailText);
    }

    /**
     * This method is public, so it can also be called directly, skipping validation.
     */
    public void executeRecoverPassword(String email) {

        // On success the view shows its recovery confirmation. On failure the interactor's message
        // goes to the view unchanged.
        recoverPasswordInteractor.execute(new RecoverPasswordInteractor.Callback() {

            @Override
            public void onRecoverPasswordSuccessful() {
                view.passwordRecoverSuccessful();
            }

            @Override
            public void onError(String message) {

                view.showErrorMessage(message);
            }
        }, email);
    }
}
