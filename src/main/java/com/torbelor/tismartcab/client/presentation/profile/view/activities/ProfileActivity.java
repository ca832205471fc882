/*
 * Shows the signed-in client's profile, which a presenter reads, and opens the edit screen or the
 * change-password screen from it. onCreate binds the views and leaves the edit button disabled. It
 * then builds the presenter with this activity as its view, initializes it, asks it to validate
 * the account and requests the profile. Answers come back through onGetProfile, onError or
 * goToSplash. onGetProfile keeps the entity for the edit screen. An OK result from that screen
 * requests the profile again, and onDestroy detaches the presenter.
 */
package com.torbelor.tismartcab.client.presentation.profile.view.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.torbelor.tismartcab.client.R;
import com.torbelor.tismartcab.client.domain.entities.ProfileEntity;
import com.torbelor.tismartcab.client.presentation.changepassword.view.activities.ChangePasswordActivity;
import com.torbelor.tismartcab.client.presentation.profile.presenter.ProfilePresenter;
import com.torbelor.tismartcab.client.presentation.profile.presenter.implementations.ProfilePresenterImpl;
import com.torbelor.tismartcab.client.presentation.profile.view.interfaces.IProfileView;
import com.torbelor.tismartcab.client.presentation.splash.view.activities.SplashActivity;
import com.torbelor.tismartcab.client.presentation.utils.AlertUtils;

public class ProfileActivity extends AppCompatActivity implements IProfileView {

    /**
     * Request code for the edit screen; onActivityResult compares against it so that only results
     * of that launch trigger a reload.
     */
    private static final int REQUEST_EDIT_PROFILE = 1;

    private TextView tvVersionApp;
    private TextView tvProfileFirstName;
    private TextView tvProfileLastName;
    private TextView tvProfileCellPhone;
    private TextView tvProfilePin;
    private View btProfileEdit;

    private ProfilePresenter mProfilePresenter;
    /**
     * Last profile delivered by onGetProfile and handed to the edit screen. It is null until the
     * first answer arrives, which is why the edit button starts disabled.
     */
    private ProfileEntity mProfileEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);

        Toolbar toolbar = findViewById(R.id.toolbar);
        tvVersionApp = findViewById(R.id.tvVersionApp);
        tvProfileFirstName = findViewById(R.id.tvProfileFirstName);
        tvProfileLastName = findViewById(R.id.tvProfileLastName);
        tvProfileCellPhone = findViewById(R.id.tvProfileCellPhone);
        tvProfilePin = findViewById(R.id.tvProfilePin);
        btProfileEdit = findViewById(R.id.btProfileEdit);

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.activity_title_profile);
        }

        // Editing is possible once the profile has been read
        btProfileEdit.setEnabled(false);
        btProfileEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The edit screen fills its fields from this entity; an OK result comes back to
                // onActivityResult under REQUEST_EDIT_PROFILE.
                startActivityForResult(ProfileEditActivity.newIntent(ProfileActivity.this, mProfileEntity), REQUEST_EDIT_PROFILE);
            }
        });
        findViewById(R.id.btProfileChangePassword).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ProfileActivity.this, ChangePasswordActivity.class));
            }
        });

        // The activity is both the view the presenter answers and the context passed to
        // initialize. validateAccount and getProfile are sent only after both are set.
        mProfilePresenter = new ProfilePresenterImpl(this);
        mProfilePresenter.initialize(this);
        mProfilePresenter.validateAccount();
        mProfilePresenter.getProfile();
    }

    @Override
    protected void onStart() {
        super.onStart();
        try {
            // The label reads "v " plus the installed versionName, set on every start; if the
            // package lookup throws, it shows "v -" instead.
            tvVersionApp.setText("v " + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (Exception e) {
            e.printStackTrace();
            tvVersionApp.setText("v -");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ProfileEditActivity sets RESULT_OK only after a successful save, so back or Up from that
        // screen leaves the shown data as it was.
        if (requestCode == REQUEST_EDIT_PROFILE && resultCode == RESULT_OK) {
            mProfilePresenter.getProfile();
        }
    }

    @Override
    protected void onDestroy() {
        // Runs on every destroy, before super, so the presenter is detached while the activity
        // still exists.
        mProfilePresenter.deattach();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up finishes this screen instead of navigating to a declared parent; super still runs and
        // its result is returned.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onGetProfile(ProfileEntity profileEntity) {
        mProfileEntity = profileEntity;
        tvProfileFirstName.setText(profileEntity.getFirstName());
        tvProfileLastName.setText(profileEntity.getLastName());
        tvProfileCellPhone.setText(profileEntity.getCellPhone());
        tvProfilePin.setText(profileEntity.getPin());
        // The only place the button is enabled, so the edit screen can't be opened with a null
        // entity.
        btProfileEdit.setEnabled(true);
    }

    @Override
    public void goToSplash() {
        // CLEAR_TASK together with NEW_TASK empties the current task, so the splash screen becomes
        // its only activity and back can't return here.
        startActivity(new Intent(this, SplashActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    public void onError(String messageError) {
        // No dialog is built for an activity that is already finishing, since its window is going
        // away.
        if (isFinishing()) return;

        // The error text gets the retry prompt appended. Accept dismisses and calls getProfile
        // again, which may end in this method once more; cancel dismisses and closes the screen.
        AlertUtils.showMessageAcceptNegative(
                this,
                R.string.app_name,
                messageError + "\n" + getString(R.string.message_retry),
                R.string.accept,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        mProfilePresenter.getProfile();
                    }
                },
                R.string.cancel,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                });
    }
}
