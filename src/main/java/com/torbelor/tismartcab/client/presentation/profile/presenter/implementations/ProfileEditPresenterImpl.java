/*
 * Presenter for editing the profile. Both interactors share one AccountDataRepository built from
 * the given context and run on the application's background and main-thread executors.
 * validateFields checks the inputs in a fixed order and reports either the first failure or the
 * trimmed values to the view. saveProfile does no checks of its own, and validateAccount reacts
 * only when the account is missing, by sending the view to splash. Each callback checks the view
 * first, because deattach may have cleared it.
 */
package com.torbelor.tismartcab.client.presentation.profile.presenter.implementations;

import android.content.Context;
import android.text.TextUtils;

import com.torbelor.tismartcab.client.data.datasource.factory.AccountDataStoreFactory;
import com.torbelor.tismartcab.client.data.mapper.AccountDataMapper;
import com.torbelor.tismartcab.client.data.repositories.AccountDataRepository;
import com.torbelor.tismartcab.client.domain.interactor.implementations.ExistAccountInteractorImpl;
import com.torbelor.tismartcab.client.domain.interactor.implementations.SaveProfileInteractorImpl;
import com.torbelor.tismartcab.client.domain.interactor.interfaces.ExistAccountInteractor;
import com.torbelor.tismartcab.client.domain.interactor.interfaces.SaveProfileInteractor;
import com.torbelor.tismartcab.client.presentation.ClientApplication;
import com.torbelor.tismartcab.client.presentation.profile.presenter.ProfileEditPresenter;
import com.torbelor.tismartcab.client.presentation.profile.view.interfaces.IProfileEditView;

public class ProfileEditPresenterImpl implements ProfileEditPresenter {

    private IProfileEditView mIProfileEditView;
    private SaveProfileInteractor mSaveProfileInteractor;
    private ExistAccountInteractor mExistAccountInteractor;

    /**
     * A single repository instance serves both interactors, so saving and the existence check go
     * through the same object.
     */
    public ProfileEditPresenterImpl(Context context) {
        AccountDataRepository accountDataRepository = new AccountDataRepository(
                new AccountDataStoreFactory(context), new AccountDataMapper());

        mSaveProfileInteractor = new SaveProfileInteractorImpl(ClientApplication.threadExecutor,
                ClientApplication.mainThreadExecutor, accountDataRepository);
        mExistAccountInteractor = new ExistAccountInteractorImpl(ClientApplication.threadExecutor,
                ClientApplication.mainThreadExecutor, accountDataRepository);
    }

    @Override
    public void validateFields(String firstName, String lastName, String pinCode, String cellPhone) {
        // With no view attached nothing is checked, since there would be nowhere to report the
        // result.
        if (mIProfileEditView == null) return;

        // Checks stop at the first failure, so the view sees one error at a time, in the order
        // first name, last name, PIN, phone; each argument must be non-null, because trim is
        // called on it.
        if (TextUtils.isEmpty(firstName.trim())) {
            mIProfileEditView.onFirstNameFieldError();
            return;
        }
        if (TextUtils.isEmpty(lastName.trim())) {
            mIProfileEditView.onLastNameFieldError();
            return;
        }
        if (TextUtils.isEmpty(pinCode.trim())) {
            mIProfileEditView.onPinCodeFieldError();
            return;
        }
        if (TextUtils.isEmpty(cellPhone.trim())) {
            mIProfileEditView.onCellPhoneFieldError();
            return;
        }
        // Same rule as register and phone login: 9 digits
        if (!cellPhone.trim().matches("\\d{9}")) {
            // Example: "987654321" passes, while "98765432", "9876543210" and "98765-4321" all
            // reach this branch; surrounding spaces are trimmed before the match.
            mIProfileEditView.onCellPhoneFieldFormatError();
            return;
        }

        // The view receives trimmed values, e.g. " x " arrives as "x".
        mIProfileEditView.onValidateFieldsSuccess(firstName.trim(), lastName.trim(), pinCode.trim(), cellPhone.trim());
    }

    @Override
    public void saveProfile(String firstName, String lastName, String pinCode, String cellPhone) {
        // SaveProfileInteractorImpl order: (firstName, lastName, cellPhone, pinCode)
        mSaveProfileInteractor.execute(new SaveProfileInteractor.Callback() {
            @Override
            public void onSaveProfileSuccess() {
                // Both success and failure check the view, because the result may arrive after
                // deattach.
                if (mIProfileEditView != null) {
                    mIProfileEditView.onSaveSuccess();
                }
            }

            @Override
            public void onSaveProfileError(String message) {
                // The interactor's error message is not passed on; the view only learns that
                // saving failed.
                if (mIProfileEditView != null) {
                    mIProfileEditView.onSaveError();
                }
            }
        }, firstName, lastName, cellPhone, pinCode);
    }

    @Override
    public void validateAccount() {
        mExistAccountInteractor.execute(new ExistAccountInteractor.Callback() {
            // An account that exists needs no action.
            @Override
            public void onExistAccount() {

            }

            @Override
            public void onNotExistAccount() {
                // A missing account sends the attached view back to splash; with no view attached,
                // the result is ignored.
                if (mIProfileEditView != null) {
                    mIProfileEditView.goToSplash();
                }
            }
        });
    }

    @Override
    public void initialize(IProfileEditView view) {
        mIProfileEditView = view;
    }

    @Override
    public void deattach() {
        mIProfileEditView = null;
    }
}
