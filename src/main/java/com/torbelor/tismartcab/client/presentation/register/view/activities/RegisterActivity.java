/*
 * Shows a registration form and hands its contents to a presenter, then lets the presenter drive
 * the screen back through the view interface. Register sends the text of six fields plus the terms
 * checkbox to the presenter. The presenter answers through the interface: it sets per-field errors
 * from string resource ids, prefills name and email, can remove the password section and toggles a
 * progress dialog. On success it opens the main screen as a fresh task. Views are bound before the
 * presenter is built, initialized and started with the launching intent, so any callback made
 * during start finds the fields already set.
 */
package com.torbelor.tismartcab.client.presentation.register.view.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torbelor.tismartcab.client.R;
import com.torbelor.tismartcab.client.presentation.BaseActivity;
import com.torbelor.tismartcab.client.presentation.main.view.activities.MainActivity;
import com.torbelor.tismartcab.client.presentation.register.presenter.RegisterPresenter;
import com.torbelor.tismartcab.client.presentation.register.presenter.implementations.RegisterPresenterImpl;
import com.torbelor.tismartcab.client.presentation.register.view.dialog.TermsAndConditionsDialogFragment;
import com.torbelor.tismartcab.client.presentation.register.view.interfaces.IRegisterView;
import com.torbelor.tismartcab.client.presentation.utils.AlertUtils;
import com.torbelor.tsmviews.views.CustomEditText;
import com.torbelor.tsmviews.views.CustomTextView;

public class RegisterActivity extends BaseActivity implements IRegisterView {

    public static final String USER_FACEBOOK = "user_facebook";

    @BindView(R.id.toolbar)
    protected Toolbar toolbar;

    @BindView(R.id.tvVersionApp)
    protected CustomTextView tvVersionApp;

    @BindView(R.id.etRegisterFirstName)
    protected CustomEditText etRegisterFirstName;

    @BindView(R.id.etRegisterLastName)
    protected CustomEditText etRegisterLastName;

    @BindView(R.id.etRegisterEmail)
    protected CustomEditText etRegisterEmail;

    @BindView(R.id.etRegisterPhone)
    protected CustomEditText etRegisterPhone;

    @BindView(R.id.llRegisterPassword)
    protected LinearLayout llRegisterPassword;

    @BindView(R.id.etRegisterPassword)
    protected CustomEditText etRegisterPassword;

    @BindView(R.id.etRegisterConfirmPassword)
    protected CustomEditText etRegisterConfirmPassword;

    @BindView(R.id.cbRegisterTerms)
    protected CheckBox cbRegisterTerms;

    private RegisterPresenter presenter;
    private ProgressDialog pgd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        setUpToolbar();

        // Back and outside taps cannot dismiss this dialog, so it closes only through hideProgress
        // or onDestroy.
        pgd = new ProgressDialog(this);
        pgd.setCancelable(false);
        pgd.setCanceledOnTouchOutside(false);
        pgd.setMessage(getString(R.string.register_progress_message));

        // Initialize must come before onStart so the presenter has its view when it handles the
        // intent.
        presenter = new RegisterPresenterImpl(this);
        presenter.initialize(this);
        presenter.onStart(getIntent());
    }

    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_back);
            actionBar.setTitle(getString(R.string.title_toolbar_register));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        try {
            // Shows the installed version name prefixed by "v "; if the package lookup throws, the
            // label reads "v -" instead, so it is set either way.
            tvVersionApp.setText("v " + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (Exception e) {
            e.printStackTrace();
            tvVersionApp.setText("v -");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes this screen; the event is still passed on to super.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Detaching first stops late presenter callbacks from reaching this activity. Dismissing
        // keeps the progress window from outliving it.
        presenter.deattach();
        pgd.dismiss();
        super.onDestroy();
    }

    @Override
    protected void onPermissionAccept() {

    }

    @OnClick(R.id.tvRegisterTerms)
    protected void onTermsClicked() {
        // The terms dialog is shown through the framework fragment manager, tagged with its class
        // name.
        new TermsAndConditionsDialogFragment().show(getFragmentManager(), TermsAndConditionsDialogFragment.class.getName());
    }

    @OnClick(R.id.btRegister)
    protected void onRegisterClicked() {
        // The presenter's argument order is first name, last name, password, confirmation, phone,
        // email, then terms. This differs from the order the fields are declared in, so keep the
        // order when editing.
        presenter.signIn(
                etRegisterFirstName.getText().toString(),
                etRegisterLastName.getText().toString(),
                etRegisterPassword.getText().toString(),
                etRegisterConfirmPassword.getText().toString(),
                etRegisterPhone.getText().toString(),
                etRegisterEmail.getText().toString(),
                cbRegisterTerms.isChecked());
    }

    @Override
    public void setFirstNameError(int message) {
        etRegisterFirstName.setError(getString(message));
    }

    @Override
    public void setLastNameError(int message) {
        etRegisterLastName.setError(getString(message));
    }

    @Override
    public void setEmailError(int message) {
        etRegisterEmail.setError(getString(message));
    }

    @Override
    public void setPhoneError(int message) {
        etRegisterPhone.setError(getString(message));
    }

    @Override
    public void setPasswordError(int message) {
        etRegisterPassword.setError(getString(message));
    }

    @Override
    public void setPasswordValidateError(int message) {
        etRegisterConfirmPassword.setError(getString(message));
    }

    @Override
    public void setTermsError(int message) {
        cbRegisterTerms.setError(getString(message));
    }

    @Override
    public void showErrorMessage(String message) {
        // General messages appear in an alert titled with the app name, with one accept button and
        // no click handler.
        AlertUtils.showMessageAccept(this, R.string.app_name, message, R.string.accept, null);
    }

    @Override
    public void cleanFields() {
        // The text is cleared in place on each field's editable, and the terms box is unchecked as
        // well.
        etRegisterFirstName.getText().clear();
        etRegisterLastName.getText().clear();
        etRegisterEmail.getText().clear();
        etRegisterPhone.getText().clear();
        etRegisterPassword.getText().clear();
        etRegisterConfirmPassword.getText().clear();
        cbRegisterTerms.setChecked(false);
    }

    @Override
    public void showProgress() {
        // Showing a dialog while the activity is finishing can fail, so the call is skipped in
        // that state.
        if (!isFinishing()) {
            pgd.show();
        }
    }

    @Override
    public void hideProgress() {
        pgd.dismiss();
    }

    @Override
    public void onFirstName(String firstName) {
        etRegisterFirstName.setText(firstName);
    }

    @Override
    public void onLastName(String lastName) {
        etRegisterLastName.setText(lastName);
    }

    @Override
    public void onEmail(String email) {
        etRegisterEmail.setText(email);
    }

    @Override
    public void onGoneRegionPassword() {
        // GONE removes the password section from the layout entirely, not just its drawing.
        llRegisterPassword.setVisibility(View.GONE);
    }

    @Override
    public void onNavigationMain() {
        Intent intent = MainActivity.newIntent(this);
        // New-task plus clear-task leaves the main screen alone in its task, so back does not
        // return to registration. finish ends this screen at once.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
