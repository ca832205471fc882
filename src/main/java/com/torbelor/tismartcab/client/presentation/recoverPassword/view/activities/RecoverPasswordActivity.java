/*
 * Screen where the user enters an email to request a password reset. onCreate binds the views with
 * ButterKnife, sets up the toolbar, then creates the presenter and passes it this activity as its
 * view. A button click sends the field text to the presenter. The presenter answers through
 * IRecoverPasswordView by flagging a field error, showing an error dialog, or showing a success
 * dialog that leads to the login screen. onStart shows the installed version name in the footer.
 */
package com.torbelor.tismartcab.client.presentation.recoverPassword.view.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torbelor.tismartcab.client.R;
import com.torbelor.tismartcab.client.presentation.BaseActivity;
import com.torbelor.tismartcab.client.presentation.login.view.activities.LoginActivity;
import com.torbelor.tismartcab.client.presentation.recoverPassword.presenter.RecoverPasswordPresenter;
import com.torbelor.tismartcab.client.presentation.recoverPassword.presenter.implementations.RecoverPasswordPresenterImpl;
import com.torbelor.tismartcab.client.presentation.recoverPassword.view.interfaces.IRecoverPasswordView;
import com.torbelor.tismartcab.client.presentation.utils.AlertUtils;
import com.torbelor.tsmviews.views.CustomEditText;
import com.torbelor.tsmviews.views.CustomTextView;

public class RecoverPasswordActivity extends BaseActivity implements IRecoverPasswordView {

    @BindView(R.id.toolbar_item)
    protected Toolbar toolbar;

    @BindView(R.id.tvVersionApp)
    protected CustomTextView tvVersionApp;

    @BindView(R.id.etRecoverPasswordEmail)
    protected CustomEditText etRecoverPasswordEmail;

    private RecoverPasswordPresenter recoverPasswordPresenter;

    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, RecoverPasswordActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recover_password);
        ButterKnife.bind(this);
        setUpToolbar();
        // The presenter is created and initialized after ButterKnife.bind, because its callbacks
        // use the bound email field.
        recoverPasswordPresenter = new RecoverPasswordPresenterImpl(this);
        recoverPasswordPresenter.initialize(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        try {
            // This runs on every start, not only on creation. If the package lookup throws, the
            // label falls back to "v -". For example, a versionName of 1.2 shows as "v 1.2".
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String version = "v " + pInfo.versionName;
            tvVersionApp.setText(version);
        } catch (Exception e) {
            e.printStackTrace();
            tvVersionApp.setText("v -");
        }
    }

    /**
     * Makes the bound toolbar the action bar. The null check skips the up arrow, its icon and the
     * title if no action bar is available.
     */
    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);             //habilita el boton
            actionBar.setHomeAsUpIndicator(R.drawable.ic_back);   //le asigno el icono
            actionBar.setTitle(getString(R.string.title_toolbar_recover_password));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // After finish(), the item still goes to the superclass, and its result is returned.
        if (item.getItemId() == android.R.id.home) {
            //hace lo mismo que el boton back
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Left empty, so this screen does nothing when a permission is granted.
     */
    @Override
    protected void onPermissionAccept() {

    }

    @OnClick(R.id.btSignIn)
    protected void onRecoverPasswordClicked() {
            // Sends the raw field text, spaces included. The presenter trims it only for its empty
            // check.
            recoverPasswordPresenter.validateFields(
                    etRecoverPasswordEmail.getText().toString());
    }

    @Override
    public void setEmailError(int idString) {
        // Looks up the string resource id the presenter passes and shows that text as the field's
        // inline error.
        etRecoverPasswordEmail.setError(getString(idString));
    }

    @Override
    public void showErrorMessage(String message) {
        // Shows the message in a dialog with an empty title and an accept button that has no click
        // handler.
        AlertUtils.showMessageAccept(this, "", message, R.string.accept, null);
    }

    @Override
    public void passwordRecoverSuccessful() {
            // On accept, opens the login screen with a fade transition and finishes this activity,
            // so Back does not return to it.
            AlertUtils.showMessageAccept(this, "", R.string.recover_password_success_message, R.string.accept,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            startActivity(LoginActivity.newIntent(RecoverPasswordActivity.this));
                            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                            finish();
                        }
                    });
    }
}
