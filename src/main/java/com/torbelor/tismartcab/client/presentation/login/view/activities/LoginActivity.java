/*
 * Email-and-password login screen. Clicks go to a LoginPresenterImpl that onCreate builds and
 * attaches. The presenter answers through the ILoginView methods: it sets field errors, shows an
 * alert, toggles a blocking progress dialog or navigates on success. The Facebook button hands the
 * returned profile JSON to the same presenter, and two links open registration and password
 * recovery. onDestroy detaches the presenter and dismisses the dialog.
 */
package com.torbelor.tismartcab.client.presentation.login.view.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torbelor.tismartcab.client.R;
import com.torbelor.tismartcab.client.presentation.BaseActivity;
import com.torbelor.tismartcab.client.presentation.login.presenter.LoginPresenter;
import com.torbelor.tismartcab.client.presentation.login.presenter.implementations.LoginPresenterImpl;
import com.torbelor.tismartcab.client.presentation.login.view.interfaces.ILoginView;
import com.torbelor.tismartcab.client.presentation.main.view.activities.MainActivity;
import com.torbelor.tismartcab.client.presentation.recoverPassword.view.activities.RecoverPasswordActivity;
import com.torbelor.tismartcab.client.presentation.register.view.activities.RegisterActivity;
import com.torbelor.tismartcab.client.presentation.utils.AlertUtils;
import com.torbelor.tsmviews.views.CustomEditText;
import com.torbelor.tsmviews.views.CustomTextView;

import org.json.JSONObject;

import signin.FacebookSignIn;

public class LoginActivity extends BaseActivity implements ILoginView {

    @BindView(R.id.etLoginEmail)
    protected CustomEditText etLoginEmail;

    @BindView(R.id.etLoginPassword)
    protected CustomEditText etLoginPassword;

    @BindView(R.id.tvVersionApp)
    protected CustomTextView tvVersionApp;

    private LoginPresenter presenter;
    private ProgressDialog pgd;

    /**
     * CLEAR_TOP with SINGLE_TOP means that if a login screen already exists in the task,
     * everything above it is closed and that instance is reused instead of a new one being
     * stacked.
     */
    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        // Neither back nor an outside touch can dismiss the dialog, so only hideProgress closes
        // it.
        pgd = new ProgressDialog(this);
        pgd.setCancelable(false);
        pgd.setCanceledOnTouchOutside(false);
        pgd.setMessage(getString(R.string.login_progress_message));

        // The presenter receives the activity both as a Context and as its view.
        presenter = new LoginPresenterImpl(this);
        presenter.initialize(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        try {
            // The installed version name comes from the package manager; if that lookup throws,
            // the label shows "v -" instead.
            tvVersionApp.setText("v " + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (Exception e) {
            e.printStackTrace();
            tvVersionApp.setText("v -");
        }
    }

    @Override
    protected void onDestroy() {
        presenter.deattach();
        // Dismissing here keeps the dialog's window from leaking if the activity is destroyed
        // while the dialog is showing.
        pgd.dismiss();
        super.onDestroy();
    }

    @Override
    protected void onPermissionAccept() {

    }

    @OnClick(R.id.btLoginSignIn)
    protected void onSignInClicked() {
        // The raw field text goes to the presenter, which does the validation and reports any
        // errors back.
        presenter.validateCredential(etLoginEmail.getText().toString(), etLoginPassword.getText().toString());
    }

    @OnClick(R.id.btLoginFacebook)
    protected void onFacebookClicked() {
        // Only a completed login reaches the presenter; a cancelled one leaves the screen as it
        // was.
        FacebookSignIn.logIn(this, new FacebookSignIn.Callback() {
            @Override
            public void onCompleted(JSONObject me) {
                presenter.loginFacebook(me);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    @OnClick(R.id.tvLoginRegister)
    protected void onRegisterClicked() {
        startActivity(new Intent(this, RegisterActivity.class));
    }

    @OnClick(R.id.tvLoginRecoverPassword)
    protected void onRecoverPasswordClicked() {
        startActivity(RecoverPasswordActivity.newIntent(this));
    }

    @Override
    public void setEmailError(int resIdError) {
        etLoginEmail.setError(getString(resIdError));
    }

    @Override
    public void setPasswordError(int resIdError) {
        etLoginPassword.setError(getString(resIdError));
    }

    @Override
    public void showMessageError(String message) {
        // The alert has a single accept button with no listener, so closing it does nothing else.
        AlertUtils.showMessageAccept(this, R.string.app_name, message, R.string.accept, null);
    }

    @Override
    public void showProgress() {
        // Showing a dialog on a finishing activity can fail with a bad window token, so the call
        // is skipped in that case.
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
        // NEW_TASK with CLEAR_TASK empties the task before main starts, so back from main cannot
        // return to login, and finish() closes this instance as well.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void onRegisterUserFacebook(Intent intent) {
        // The intent arrives ready-made from the caller; this activity only starts it and stays on
        // the back stack.
        startActivity(intent);
    }
}
