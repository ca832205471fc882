/*
 * Drives the change-password screen. It checks the three fields locally, then asks an interactor
 * to change the password for the signed-in account's email and reports success or failure to the
 * view. A second interactor checks whether the account still exists and sends the view to the
 * splash screen when it does not. Both interactors share one account repository and the
 * application's background and main-thread executors. initialize must run before changePassword
 * because validation calls the view directly, and the callbacks check the view again because
 * deattach may have cleared it meanwhile.
 */
package com.torbelor.tismartcab.client.presentation.changepassword.presenter.implementations;

import android.content.Context;
import android.text.TextUtils;

import com.torbelor.tismartcab.client.R;
import com.torbelor.tismartcab.client.data.datasource.factory.AccountDataStoreFactory;
import com.torbelor.tismartcab.client.data.mapper.AccountDataMapper;
import com.torbelor.tismartcab.client.data.repositories.AccountDataRepository;
import com.torbelor.tismartcab.client.domain.interactor.implementations.ChangePasswordInteractorImpl;
import com.torbelor.tismartcab.client.domain.interactor.implementations.ExistAccountInteractorImpl;
import com.torbelor.tismartcab.client.domain.interactor.interfaces.ChangePasswordInteractor;
import com.torbelor.tismartcab.client.domain.interactor.interfaces.ExistAccountInteractor;
import com.torbelor.tismartcab.client.presentation.ClientApplication;
import com.torbelor.tismartcab.client.presentation.changepassword.presenter.ChangePasswordPresenter;
import com.torbelor.tismartcab.client.presentation.changepassword.view.interfaces.IChangePasswordView;

public class ChangePasswordPresenterImpl implements ChangePasswordPresenter {

    private IChangePasswordView mView;
    private ChangePasswordInteractor mchangePasswordInteractor;
    private ExistAccountInteractor mExistAccountInteractor;

    /**
     * Builds the data chain by hand: a data store factory made from the context, plus a mapper,
     * form the one repository both interactors share.
     */
    public ChangePasswordPresenterImpl(Context context) {
        /*Creamos los Interactores, que consultan la información del Repositorio
         * y notifican ya sea satisfactoriamente o por error*/
        /*Usaremos el Thread Executor que guardamos en Application, el Main Thread Executor también el Repositorio que se usara para consultar el servicio*/

        AccountDataStoreFactory accountDataStoreFactory = new AccountDataStoreFactory(context);
        AccountDataMapper accountDataMapper = new AccountDataMapper();
        AccountDataRepository userDataRepository = new AccountDataRepository(accountDataStoreFactory, accountDataMapper);

        mchangePasswordInteractor = new ChangePasswordInteractorImpl(ClientApplication.threadExecutor, ClientApplication.mainThreadExecutor, userDataRepository);
        mExistAccountInteractor = new ExistAccountInteractorImpl(ClientApplication.threadExecutor, ClientApplication.mainThreadExecutor, userDataRepository);
    }

    @Override
    public void initialize(IChangePasswordView view) {
        this.mView = view;
    }

    @Override
    public void deattach() {
        mView = null;
    }

    /**
     * Stops at the first failure so the view shows one error at a time, in this order: empty old,
     * empty new, empty confirm, new too short, mismatch. Example: old "a", new "abc", confirm
     * "abc" fails on length and never reaches the match check.
     */
    private boolean validateFields(String oldPassword, String newPassword, String confirmPassword){

        if (TextUtils.isEmpty(oldPassword)){
            mView.onOldPasswordFieldError(R.string.error_profile_empty_old_password);
            return false;
        }
        if (TextUtils.isEmpty(newPassword)){
            mView.onNewPasswordFieldError(R.string.error_profile_empty_new_password);
            return false;
        }

        if (TextUtils.isEmpty(confirmPassword)){
            mView.onConfirmPasswordFieldError(R.string.error_profile_empty_confirm_password);
            return false;
        }

        // Length counts chars, so a new password of exactly 8 characters passes.
        if (newPassword.length() < 8) {
            mView.onNewPasswordFieldError(R.string.login_password_textsize_error);
            return false;
        }

        // The comparison is case-sensitive, so "Password1" and "password1" count as a mismatch.
        if (!newPassword.equals(confirmPassword)){
            mView.onConfirmPasswordFieldError(R.string.error_profile_new_password_no_match);
            return false;
        }

        return true;
    }

    @Override
    public void changePassword(String oldPassword, String newPassword, String confirmPassword) {

        // On failure the view already shows its field error and no request is sent.
        if (!validateFields(oldPassword, newPassword, confirmPassword))
            return;

        // Progress is shown before the asynchronous call, and each callback hides it again.
        mView.showProgress();

        // The account email is read when the request starts, not when the result arrives.
        mchangePasswordInteractor.execute(new ChangePasswordInteractor.Callback() {
            @Override
            public void onChangePasswordSuccess() {

                // The result may come after the screen was detached or began finishing, so the
                // view is touched only while it is still attached and not finishing.
                if (mView != null  && !mView.isFinishing()){
                    mView.hideProgress();
                    mView.onSaveSuccess();
                }

            }

            @Override
            public void onChangePasswordError(String message) {
                if (mView != null  && !mView.isFinishing()){
                    mView.hideProgress();
                    // The service's message is dropped; the view shows its own save error.
                    mView.onSaveError();
                }
            }
        }, ClientApplication.getAccount().getEmail(), oldPassword, newPassword);

    }

    @Override
    public void validateAccount() {

        // Only the not-exists outcome acts; an existing account leaves the screen as it is.
        mExistAccountInteractor.execute(new ExistAccountInteractor.Callback() {
            @Override
            public void onExistAccount() {

            }

            @Override
            public void onNotExistAccount() {

                // Same guard as the password callbacks, since this result also arrives
                // asynchronously.
                if (mView != null  && !mView.isFinishing())
                    mView.goToSplash();

            }
        });

    }
}
