/*
 * Validates the registration form and submits it through the register interactor, reporting
 * progress, field errors and the result to the view. onStart can store Facebook user data from the
 * launching Intent and prefill the name and email. That stored entity later supplies a Facebook
 * token to the request, or an empty string when it is absent. signIn checks connectivity first,
 * then runs every field check, and submits only when all of them pass. initialize must be called
 * before onStart or signIn, because both use the view without a null check.
 */
package com.torbelor.tismartcab.client.presentation.register.presenter.implementations;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.torbelor.tismartcab.client.R;
import com.torbelor.tismartcab.client.data.datasource.factory.AccountDataStoreFactory;
import com.torbelor.tismartcab.client.data.datasource.preferences.ShareAppPreferences;
import com.torbelor.tismartcab.client.data.mapper.AccountDataMapper;
import com.torbelor.tismartcab.client.data.repositories.AccountDataRepository;
import com.torbelor.tismartcab.client.domain.entities.FacebookUserEntity;
import com.torbelor.tismartcab.client.domain.interactor.implementations.RegisterInteractorImpl;
import com.torbelor.tismartcab.client.domain.interactor.interfaces.RegisterInteractor;
import com.torbelor.tismartcab.client.presentation.ClientApplication;
import com.torbelor.tismartcab.client.presentation.register.presenter.RegisterPresenter;
import com.torbelor.tismartcab.client.presentation.register.view.activities.RegisterActivity;
import com.torbelor.tismartcab.client.presentation.register.view.interfaces.IRegisterView;
import com.torbelor.tismartcab.client.presentation.utils.ConnectionUtil;

import java.util.regex.Pattern;

public class RegisterPresenterImpl implements RegisterPresenter {

    private IRegisterView view;
    private Context context;
    /**
     * Set only by onStart; it stays null for a plain email sign-up.
     */
    private FacebookUserEntity userEntity;
    private RegisterInteractor registerInteractor;

    public static final Pattern EMAIL_ADDRESS_PATTERN = Pattern.compile(
            "[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}" +
                    "\\@" +
                    "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}" +
                    "(" +
                    "\\." +
                    "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25}" +
                    ")+"
    );

    public RegisterPresenterImpl(Context context) {
        this.context = context;
        AccountDataRepository accountDataRepository = new AccountDataRepository(new AccountDataStoreFactory(context), new AccountDataMapper());
        this.registerInteractor = new RegisterInteractorImpl(
                ClientApplication.threadExecutor,
                ClientApplication.mainThreadExecutor,
                accountDataRepository);
    }

    @Override
    public void deattach() {
    }

    @Override
    public void initialize(IRegisterView view) {
        this.view = view;
    }

    @Override
    public void signIn(String firstName, String lastName, String password, String confirmPassword, String phone, String email, boolean accepted) {

        // The network check runs before validation, so with no connection the field errors are not
        // shown.
        if (!ConnectionUtil.isNetworkAvailable(context)) {
            view.showErrorMessage(context.getString(R.string.internet_conection));
            return;
        }

        // validateInfo has already flagged each bad field on the view.
        if (!validateInfo(firstName, lastName, password, confirmPassword, phone, email, accepted)) {
            return;
        }
        executeRegister(firstName, lastName, password, phone, email);

    }

    @Override
    public void onStart(Intent intent) {
        if (intent == null) {
            return;
        }
        // The field is overwritten even when the extra is missing, so a later Intent without it
        // clears an earlier Facebook user. A null Intent returns early and keeps the earlier
        // value.
        userEntity = intent.getParcelableExtra(RegisterActivity.USER_FACEBOOK);
        if (userEntity != null) {
            view.onFirstName(userEntity.getFirstName());

            view.onLastName(userEntity.getLastName());

            view.onEmail(userEntity.getEmail());
        }
    }

    private void executeRegister(String firstName, String lastName, String password, String phone, String email) {
        // Progress is shown before the request and hidden in both callbacks.
        view.showProgress();

        // The confirm password is not sent. The Facebook token is empty when there is no Facebook
        // user, and the stored preference token is the last argument.
        registerInteractor.execute(new RegisterInteractor.Callback() {
            @Override
            public void onRegisterSuccess() {

                view.cleanFields();
                view.hideProgress();
                view.onNavigationMain();
            }

            @Override
            public void onRegisterError(String message) {
                view.hideProgress();
                view.showErrorMessage(message);
            }
        }, firstName, lastName, password, phone, email, (userEntity == null ? "" : userEntity.getIdFacebookToken()), ShareAppPreferences.getInstance(context).getPreferenceToken());
    }

    @Override
    public boolean validateInfo(String firstName, String lastName, String password, String confirmPassword, String phone, String email, boolean accepted) {
        // Every check runs even after one fails, so the view can flag all bad fields at once. A
        // null name, password, phone or email throws at its trim call.
        boolean validForm = true;

        if (TextUtils.isEmpty(firstName.trim())) {
            view.setFirstNameError(R.string.register_firstName_empty_error_message);
            validForm = false;
        }

        if (TextUtils.isEmpty(lastName.trim())) {
            view.setLastNameError(R.string.register_lastName_empty_error_message);
            validForm = false;
        }

        // Blank and short passwords both get the length error. For example, "  abc  " trims to 3
        // characters and fails here.
        if (password.trim().length() < 8) {
            view.setPasswordError(R.string.register_password_lengh_error_message);
            validForm = false;
        } else if (TextUtils.isEmpty(password.trim())) {
            view.setPasswordError(R.string.register_password_empty_error_message);
            validForm = false;
        } else if (!password.trim().equalsIgnoreCase(confirmPassword)) {
            view.setPasswordValidateError(R.string.register_password_validate_error_message);
            validForm = false;
        }

        // After trimming, the phone must be exactly 9 characters long. Only the length is checked,
        // not the character types.
        if (TextUtils.isEmpty(phone.trim())) {
            view.setPhoneError(R.string.register_phone_empty_error_message);
            validForm = false;
        } else if (phone.trim().length() != 9) {
            view.setPhoneError(R.string.phone_length_error);
            validForm = false;
        }

        if (TextUtils.isEmpty(email.trim())) {
            view.setEmailError(R.string.register_email_empty_error_message);
            validForm = false;
        } else if (!EMAIL_ADDRESS_PATTERN.matcher(email.trim()).matches()) {
            view.setEmailError(R.string.register_email_format_error_message);
            validForm = false;
        }

        // The terms checkbox must be ticked; otherwise the form fails even if every field is
        // valid.
        if (!accepted) {
            view.setTermsError(R.string.register_terms_error_message);
            validForm = false;
        }

        return validForm;
    }
}
