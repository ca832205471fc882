/*
 * Screen where the user enters the old password, a new one and its confirmation. The save button
 * passes the three raw strings to the presenter, which reports back through this view with field
 * errors, progress, success or failure. A field error sets the message on that field and moves
 * focus to it. On success the screen shows a toast and closes, while an account that fails
 * validation sends the app back to the splash screen with a cleared back stack.
 */
package com.torbelor.tismartcab.client.presentation.changepassword.view.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.torbelor.tismartcab.client.R;
import com.torbelor.tismartcab.client.presentation.changepassword.presenter.ChangePasswordPresenter;
import com.torbelor.tismartcab.client.presentation.changepassword.presenter.implementations.ChangePasswordPresenterImpl;
import com.torbelor.tismartcab.client.presentation.changepassword.view.interfaces.IChangePasswordView;
import com.torbelor.tismartcab.client.presentation.splash.view.activities.SplashActivity;

public class ChangePasswordActivity extends AppCompatActivity implements IChangePasswordView {

    private TextView tvVersionApp;
    private EditText etChangePasswordOld;
    private EditText etChangePasswordNew;
    private EditText etChangePasswordConfirm;

    private ProgressDialog pgd;
    private ChangePasswordPresenter mChangePasswordPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);

        Toolbar toolbar = findViewById(R.id.toolbar);
        tvVersionApp = findViewById(R.id.tvVersionApp);
        etChangePasswordOld = findViewById(R.id.etChangePasswordOld);
        etChangePasswordNew = findViewById(R.id.etChangePasswordNew);
        etChangePasswordConfirm = findViewById(R.id.etChangePasswordConfirm);

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.activity_title_change_password);
        }

        // A blocking progress dialog is built once and reused by showProgress and hideProgress. It
        // can't be cancelled by back or by touching outside, so the user waits for the save to
        // finish.
        pgd = new ProgressDialog(this);
        pgd.setCancelable(false);
        pgd.setCanceledOnTouchOutside(false);
        pgd.setTitle(R.string.app_name);
        pgd.setMessage(getString(R.string.change_password_saving));

        findViewById(R.id.btChangePasswordSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The texts are sent as typed, with no trimming or checks here, so empty or
                // mismatched passwords are left for the presenter to report through the
                // field-error callbacks.
                mChangePasswordPresenter.changePassword(
                        etChangePasswordOld.getText().toString(),
                        etChangePasswordNew.getText().toString(),
                        etChangePasswordConfirm.getText().toString());
            }
        });

        mChangePasswordPresenter = new ChangePasswordPresenterImpl(this);
        // The presenter is initialized before validateAccount, whose result may come back through
        // goToSplash.
        mChangePasswordPresenter.initialize(this);
        mChangePasswordPresenter.validateAccount();
    }

    @Override
    protected void onStart() {
        super.onStart();
        try {
            tvVersionApp.setText("v " + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (Exception e) {
            e.printStackTrace();
            tvVersionApp.setText("v -");
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the activity is destroyed, so it does not stay attached
        // to a window that is gone.
        if (pgd.isShowing()) {
            pgd.dismiss();
        }
        // The presenter is detached so that no callback reaches this view after it is destroyed.
        mChangePasswordPresenter.deattach();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onOldPasswordFieldError(int resId) {
        etChangePasswordOld.setError(getString(resId));
        // Focus moves to the field that has the error, and when several errors are reported, the
        // last one keeps the focus.
        etChangePasswordOld.requestFocus();
    }

    @Override
    public void onNewPasswordFieldError(int resId) {
        etChangePasswordNew.setError(getString(resId));
        etChangePasswordNew.requestFocus();
    }

    @Override
    public void onConfirmPasswordFieldError(int resId) {
        etChangePasswordConfirm.setError(getString(resId));
        etChangePasswordConfirm.requestFocus();
    }

    @Override
    public void showProgress() {
        // The dialog is not shown once the activity is finishing, because it would have no live
        // window to attach to.
        if (!isFinishing()) {
            pgd.show();
        }
    }

    @Override
    public void hideProgress() {
        // Called without checking isShowing, unlike onDestroy.
        pgd.dismiss();
    }

    @Override
    public void onSaveSuccess() {
        Toast.makeText(this, R.string.change_password_success, Toast.LENGTH_SHORT).show();
        // The screen closes right after a successful save. The toast is tied to the application,
        // so it stays visible after the screen closes.
        finish();
    }

    @Override
    public void onSaveError() {
        // On failure the screen stays open with the typed fields kept, so the user can retry.
        Toast.makeText(this, R.string.change_password_error, Toast.LENGTH_LONG).show();
    }

    @Override
    public void goToSplash() {
        // The back stack is cleared and the splash screen starts as a new task, so back cannot
        // return to this screen.
        startActivity(new Intent(this, SplashActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
