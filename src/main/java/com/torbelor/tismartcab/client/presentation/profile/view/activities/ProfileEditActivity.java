/*
 * Lets the client edit first name, last name, PIN and cell phone, starting from the ProfileEntity
 * the caller put in the intent through newIntent. Save sends the four texts to the presenter's
 * validateFields, which answers with one of the field-error callbacks or with
 * onValidateFieldsSuccess. Success shows a blocking progress dialog and calls saveProfile.
 * onSaveSuccess sets RESULT_OK and finishes, which makes ProfileActivity reload. onSaveError keeps
 * the screen and the typed values so the user can try again.
 */
package com.torbelor.tismartcab.client.presentation.profile.view.activities;

import android.app.ProgressDialog;
import android.content.Context;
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
import com.torbelor.tismartcab.client.domain.entities.ProfileEntity;
import com.torbelor.tismartcab.client.presentation.profile.presenter.ProfileEditPresenter;
import com.torbelor.tismartcab.client.presentation.profile.presenter.implementations.ProfileEditPresenterImpl;
import com.torbelor.tismartcab.client.presentation.profile.view.interfaces.IProfileEditView;
import com.torbelor.tismartcab.client.presentation.splash.view.activities.SplashActivity;

public class ProfileEditActivity extends AppCompatActivity implements IProfileEditView {

    /**
     * Extra key written by newIntent and read in onCreate; both sides go through this one
     * constant.
     */
    private static final String ARG_PROFILE = "arg_profile";

    private TextView tvVersionApp;
    private EditText etProfileEditFirstName;
    private EditText etProfileEditLastName;
    private EditText etProfileEditPin;
    private EditText etProfileEditCellPhone;

    private ProgressDialog pgd;
    private ProfileEditPresenter mProfileEditPresenter;

    /**
     * The entity travels as a Parcelable extra, matching getParcelableExtra in onCreate. With a
     * null entity the fields simply start empty.
     */
    public static Intent newIntent(Context context, ProfileEntity profileEntity) {
        Intent intent = new Intent(context, ProfileEditActivity.class);
        intent.putExtra(ARG_PROFILE, profileEntity);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_edit);

        Toolbar toolbar = findViewById(R.id.toolbar);
        tvVersionApp = findViewById(R.id.tvVersionApp);
        etProfileEditFirstName = findViewById(R.id.etProfileEditFirstName);
        etProfileEditLastName = findViewById(R.id.etProfileEditLastName);
        etProfileEditPin = findViewById(R.id.etProfileEditPin);
        etProfileEditCellPhone = findViewById(R.id.etProfileEditCellPhone);

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.activity_title_profile_edit);
        }

        // Neither back nor a touch outside closes the dialog, so it stays up until onSaveSuccess,
        // onSaveError or onDestroy dismisses it.
        pgd = new ProgressDialog(this);
        pgd.setCancelable(false);
        pgd.setCanceledOnTouchOutside(false);
        pgd.setTitle(R.string.app_name);
        pgd.setMessage(getString(R.string.profile_edit_saving));

        ProfileEntity profileEntity = getIntent().getParcelableExtra(ARG_PROFILE);
        // Fields are filled only on first creation. After a recreation the EditTexts restore what
        // the user typed, and refilling would overwrite it with the old profile.
        if (profileEntity != null && savedInstanceState == null) {
            etProfileEditFirstName.setText(profileEntity.getFirstName());
            etProfileEditLastName.setText(profileEntity.getLastName());
            etProfileEditPin.setText(profileEntity.getPin());
            etProfileEditCellPhone.setText(profileEntity.getCellPhone());
        }

        findViewById(R.id.btProfileEditSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Arguments go in the order first name, last name, PIN, cell phone. It is the same
                // order onValidateFieldsSuccess receives them and passes them on to saveProfile.
                mProfileEditPresenter.validateFields(
                        etProfileEditFirstName.getText().toString(),
                        etProfileEditLastName.getText().toString(),
                        etProfileEditPin.getText().toString(),
                        etProfileEditCellPhone.getText().toString());
            }
        });

        // The presenter is created before onCreate returns, and clicks are only delivered after
        // that, so the Save listener always finds it non-null.
        mProfileEditPresenter = new ProfileEditPresenterImpl(this);
        mProfileEditPresenter.initialize(this);
        mProfileEditPresenter.validateAccount();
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
        // A dialog still showing when the activity is destroyed would leak its window, so it is
        // dismissed first.
        if (pgd.isShowing()) {
            pgd.dismiss();
        }
        mProfileEditPresenter.deattach();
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
    public void onFirstNameFieldError() {
        // Each field-error callback puts its message on one field and moves focus there; errors
        // set earlier on other fields stay until the user edits them.
        etProfileEditFirstName.setError(getString(R.string.error_profile_empty_first_name));
        etProfileEditFirstName.requestFocus();
    }

    @Override
    public void onLastNameFieldError() {
        etProfileEditLastName.setError(getString(R.string.error_profile_empty_last_name));
        etProfileEditLastName.requestFocus();
    }

    @Override
    public void onPinCodeFieldError() {
        etProfileEditPin.setError(getString(R.string.error_profile_empty_pin));
        etProfileEditPin.requestFocus();
    }

    @Override
    public void onCellPhoneFieldError() {
        etProfileEditCellPhone.setError(getString(R.string.error_profile_empty_cell_phone));
        etProfileEditCellPhone.requestFocus();
    }

    @Override
    public void onCellPhoneFieldFormatError() {
        // Same field as the empty-value error, with the format message instead.
        etProfileEditCellPhone.setError(getString(R.string.error_profile_format_cell_phone));
        etProfileEditCellPhone.requestFocus();
    }

    @Override
    public void onValidateFieldsSuccess(String firstName, String lastName, String pinCode, String cellPhone) {
        // Nothing is shown or sent once the screen is finishing, so no dialog is attached to a
        // closing window.
        if (isFinishing()) return;

        // The dialog is shown before the request starts so it covers the whole save; only the two
        // save callbacks and onDestroy dismiss it.
        pgd.show();
        mProfileEditPresenter.saveProfile(firstName, lastName, pinCode, cellPhone);
    }

    @Override
    public void onSaveSuccess() {
        if (isFinishing()) return;

        pgd.dismiss();
        Toast.makeText(this, R.string.profile_edit_save_success, Toast.LENGTH_SHORT).show();
        // RESULT_OK must be set before finish; it is what ProfileActivity checks to request the
        // profile again.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onSaveError() {
        if (isFinishing()) return;

        pgd.dismiss();
        // Uses a long toast and no result is set; the activity stays open with the typed values so
        // Save can be pressed again.
        Toast.makeText(this, R.string.profile_edit_save_error, Toast.LENGTH_LONG).show();
    }

    @Override
    public void goToSplash() {
        startActivity(new Intent(this, SplashActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
