/*
 * Phone-number login screen. The typed number goes to a LoginPhonePresenterImpl, which reports
 * field errors, unknown users, general errors and progress through ILoginPhoneView, or asks for
 * phone verification. Verification runs on the number with BuildConfig.PHONE_PREFIX prepended, and
 * on success it calls the presenter's onPhoneValid. onCreate sets up the progress dialog and the
 * presenter, and onDestroy tears them down.
 */
package com.torbelor.tismartcab.client.presentation.login.view.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torbelor.tismartcab.client.BuildConfig;
import com.torbelor.tismartcab.client.R;
import com.torbelor.tismartcab.client.presentation.BaseActivity;
import com.torbelor.tismartcab.client.presentation.login.presenter.LoginPhonePresenter;
import com.torbelor.tismartcab.client.presentation.login.presenter.implementations.LoginPhonePresenterImpl;
import com.torbelor.tismartcab.client.presentation.login.view.interfaces.ILoginPhoneView;
import com.torbelor.tismartcab.client.presentation.main.view.activities.MainActivity;
import com.torbelor.tismartcab.client.presentation.utils.AlertUtils;
import com.torbelor.tsmviews.views.CustomEditText;
import com.torbelor.tsmviews.views.CustomTextView;

import signin.PhoneNumberVerification;

public class LoginPhoneActivity extends BaseActivity implements ILoginPhoneView {

    @BindView(R.id.etLoginPhone)
    protected CustomEditText etLoginPhone;

    @BindView(R.id.tvVersionApp)
    protected CustomTextView tvVersionApp;

    private LoginPhonePresenter presenter;
    private ProgressDialog pgd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_phone);
        ButterKnife.bind(this);

        // The dialog cannot be cancelled, so it blocks input until hideProgress dismisses it.
        pgd = new ProgressDialog(this);
        pgd.setCancelable(false);
        pgd.setCanceledOnTouchOutside(false);
        pgd.setMessage(getString(R.string.login_progress_message));

        presenter = new LoginPhonePresenterImpl(this);
        presenter.initialize(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        try {
            // If the version lookup throws, the label shows "v -" instead of the screen crashing.
            tvVersionApp.setText("v " + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (Exception e) {
            e.printStackTrace();
            tvVersionApp.setText("v -");
        }
    }

    @Override
    protected void onDestroy() {
        presenter.deattach();
        pgd.dismiss();
        super.onDestroy();
    }

    @Override
    protected void onPermissionAccept() {

    }

    @OnClick(R.id.btLoginPhoneSignIn)
    protected void onSignInClicked() {
        // The raw, untrimmed text goes to the presenter, which does the validation.
        presenter.validatePhone(etLoginPhone.getText().toString());
    }

    @Override
    public void setErrorPhone(int resIdError) {
        etLoginPhone.setError(getString(resIdError));
    }

    @Override
    public void showMessageError(String message) {
        AlertUtils.showMessageAccept(this, R.string.app_name, message, R.string.accept, null);
    }

    @Override
    public void showUserNoExistsDialog(String phone) {
        // The phone number is passed as a format argument to the resource string, so the message
        // names the number that was not found.
        AlertUtils.showMessageAccept(this, R.string.app_name, getString(R.string.login_phone_user_no_exists, phone), R.string.accept, null);
    }

    @Override
    public void showProgress() {
        // Skipped on a finishing activity, where showing the dialog can fail.
        if (!isFinishing()) {
            pgd.show();
        }
    }

    @Override
    public void hideProgress() {
        pgd.dismiss();
    }

    @Override
    public void navigateToMain() {
        Intent intent = MainActivity.newIntent(this);
        // The task is cleared so that back from main does not reach this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void navigateToValidatePhoneNumber(String phone) {
        // Verification gets the full number with the configured prefix, e.g. a prefix "+1" and
        // input "5551234" give "+15551234"; only the success path is forwarded to the presenter.
        PhoneNumberVerification.verify(this, BuildConfig.PHONE_PREFIX + phone, new PhoneNumberVerification.Callback() {
            @Override
            public void onVerified(String phoneNumber) {
                presenter.onPhoneValid();
            }
        });
    }
}
