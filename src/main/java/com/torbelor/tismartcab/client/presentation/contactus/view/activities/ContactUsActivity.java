/*
 * Contact screen showing the company's name, phone, email, web address, street address and the app
 * version. A tap on phone, email or web opens a call, a mail chooser or a browser. Each onStart
 * reads the version, registers a receiver for the package-prefixed log-out action, attaches the
 * presenter and asks it to validate the account, then copies configuration values into the company
 * fields and writes them to the views. Push events swap a single confirmation dialog, and log-out
 * or a missing account returns to splash.
 */
package com.torbelor.tismartcab.client.presentation.contactus.view.activities;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Patterns;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torbelor.tismartcab.client.R;
import com.torbelor.tismartcab.client.data.util.ServiceUtils;
import com.torbelor.tismartcab.client.domain.entities.ConfigurationEntity;
import com.torbelor.tismartcab.client.presentation.BaseActivity;
import com.torbelor.tismartcab.client.presentation.ClientApplication;
import com.torbelor.tismartcab.client.presentation.contactus.presenter.ContactUsPresenter;
import com.torbelor.tismartcab.client.presentation.contactus.presenter.implementations.ContactUsPresenterImpl;
import com.torbelor.tismartcab.client.presentation.contactus.view.interfaces.IContactUsView;
import com.torbelor.tismartcab.client.presentation.main.view.model.FCMType;
import com.torbelor.tismartcab.client.presentation.splash.view.activities.SplashActivity;
import com.torbelor.tismartcab.client.presentation.utils.AlertUtils;
import com.torbelor.tismartcab.client.presentation.utils.dialogs.dialog.GenericConfirmationDialog;
import com.torbelor.tsmviews.views.CustomTextView;

public class ContactUsActivity extends BaseActivity implements IContactUsView {

    /**
     * Intent extra key holding the push type's integer code; a missing extra reads as 0.
     */
    private final static String ID_PUSH = "IdPush";

    @BindView(R.id.toolbar)
    protected Toolbar toolbar;

    @BindView(R.id.tvVersionApp)
    protected CustomTextView tvVersionApp;
    @BindView(R.id.tvContactUsName)
    protected CustomTextView tvContactUsName;
    @BindView(R.id.tvContactUsEmail)
    protected CustomTextView tvContactUsEmail;
    @BindView(R.id.tvContactUsAddress)
    protected CustomTextView tvContactUsAddress;
    @BindView(R.id.tvContactUsPhone)
    protected CustomTextView tvContactUsPhone;
    @BindView(R.id.tvContactUsWeb)
    protected CustomTextView tvContactUsWeb;

    /**
     * Presenter
     */
    private ContactUsPresenter mContactUsPresenter;

    /**
     * Company fields stay null until processConfiguration finds a non-blank value, and setData and
     * the click handlers treat null as absent. They are never reset, so a value found in an
     * earlier onStart survives when later configuration lacks it.
     */
    private String companyName = null;
    private String companyPhone = null;
    private String companyAddress = null;
    private String companyWeb = null;
    private String companyEmail = null;

    // Dialog
    private GenericConfirmationDialog mGenericConfirmationDialog;

    /**
     * Views are bound before setupToolbar uses the toolbar; the presenter is created here but
     * attached only in onStart, so it has no view until then.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contactus);
        ButterKnife.bind(this);
        setupToolbar();

        mContactUsPresenter = new ContactUsPresenterImpl(this);

    }

    /**
     * Installs the bound toolbar as the action bar and titles it; the up arrow it enables is
     * handled in onOptionsItemSelected, and getSupportActionBar can return null, hence the check.
     */
    private void setupToolbar() {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setTitle(getString(R.string.activity_title_contact_us));
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

    }

    /**
     * Override from BaseActivity, left empty on this screen.
     */
    @Override
    protected void onPermissionAccept() {
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A failed version lookup shows "v -" instead of propagating; a versionName of 2.1 shows
        // "v 2.1".
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            tvVersionApp.setText("v " + info.versionName);
        } catch (Exception e) {
            e.printStackTrace();
            tvVersionApp.setText("v -");
        }
        IntentFilter intentFilter = new IntentFilter();
        // The action is the package name, a dot, then the string resource, so only broadcasts with
        // that exact composed action are matched.
        intentFilter.addAction(getPackageName() + "." + getString(R.string.br_fcm_log_out_action));
        ServiceUtils.registerAppReceiver(this, fcmBroadcastReceiver, intentFilter);

        // Attach before validating so a no-account result can reach goToSplash, even if it arrives
        // later.
        mContactUsPresenter.initialize(this);
        mContactUsPresenter.validateAccount();
        // Configuration is read before setData so the views show the latest non-blank values.
        processConfiguration();
        setData();
    }

    /**
     * Walks the global configuration list, skipping a null list and null entries, and maps IDs 30
     * to 34 onto name, email, phone, address and web in that order. Null or blank values leave the
     * field unchanged, and if an ID repeats, the last non-blank value wins.
     */
    private void processConfiguration() {
        if (ClientApplication.configuration != null)
            for (ConfigurationEntity configuration : ClientApplication.configuration) {
                if (configuration != null) {
                    if (configuration.getConfigurationID() == 30) {
                        if (configuration.getValue() != null && !configuration.getValue().trim().isEmpty()) {
                            companyName = configuration.getValue();
                        }
                    } else if (configuration.getConfigurationID() == 31) {
                        if (configuration.getValue() != null && !configuration.getValue().trim().isEmpty()) {
                            companyEmail = configuration.getValue();
                        }
                    } else if (configuration.getConfigurationID() == 32) {
                        if (configuration.getValue() != null && !configuration.getValue().trim().isEmpty()) {
                            companyPhone = configuration.getValue();
                        }
                    } else if (configuration.getConfigurationID() == 33) {
                        if (configuration.getValue() != null && !configuration.getValue().trim().isEmpty()) {
                            companyAddress = configuration.getValue();
                        }
                    } else if (configuration.getConfigurationID() == 34) {
                        if (configuration.getValue() != null && !configuration.getValue().trim().isEmpty()) {
                            companyWeb = configuration.getValue();
                        }
                    }
                }
            }
    }


    private void setData() {
        // NAME
        if (companyName == null) {
            tvContactUsName.setText("");
        } else {
            tvContactUsName.setText(companyName);
        }
        // Phone
        if (companyPhone == null) {
            tvContactUsPhone.setText("");
        } else {
            tvContactUsPhone.setText("TEL " + companyPhone.toLowerCase());
        }
        // Email
        if (companyEmail == null) {
            tvContactUsEmail.setText("");
        } else {
            tvContactUsEmail.setText(companyEmail.toLowerCase());
        }
        // WEB
        if (companyWeb == null) {
            tvContactUsWeb.setText("");
        } else {
            tvContactUsWeb.setText(companyWeb.replace("https://", "").replace("http://", "").toLowerCase());
        }
        // Address
        if (companyAddress == null) {
            tvContactUsAddress.setText("");
        } else {
            tvContactUsAddress.setText(companyAddress);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Unregisters the receiver that onStart registers again on each start.
        unregisterReceiver(fcmBroadcastReceiver);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After detaching, a late presenter result skips goToSplash.
        mContactUsPresenter.deattach();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow behaves like back; the item is still passed to the superclass, whose result
        // is returned.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * FCM BroadcastReceiver
     */
    private BroadcastReceiver fcmBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, Intent intent) {
            // Extract data included in the Intent
            final FCMType idPush = FCMType.getFCMType(intent.getIntExtra(ID_PUSH, 0));
            switch (idPush) {
                case DRIVER_CANCEL_SERVICE:
                    if (mGenericConfirmationDialog != null && mGenericConfirmationDialog.isVisible()) { // Avoid stack
                        mGenericConfirmationDialog.dismissAllowingStateLoss();
                    }
                    // BAD image for a cancelled service; the cases below use OK for arrival and
                    // reassignment and BAD for reservation cancellation and unassignment.
                    mGenericConfirmationDialog = GenericConfirmationDialog.newInstance(
                            context,
                            GenericConfirmationDialog.ImageStateEnum.BAD,
                            getString(R.string.push_dialog_drivercancelservice_message),
                            "Aceptar",
                            null,
                            null);
                    break;
                case DRIVER_ARRIVED:
                    if (mGenericConfirmationDialog != null && mGenericConfirmationDialog.isVisible()) { // Avoid stack
                        mGenericConfirmationDialog.dismissAllowingStateLoss();
                    }
                    mGenericConfirmationDialog = GenericConfirmationDialog.newInstance(
                            context,
                            GenericConfirmationDialog.ImageStateEnum.OK,
                            getString(R.string.push_dialog_driverarrived_message),
                            "Aceptar",
                            null,
                            null);
                    break;
                case LOG_OUT:
                    goToSplash();
                    break;
                case CANCEL_RESERVE:
                    if (mGenericConfirmationDialog != null && mGenericConfirmationDialog.isVisible()) { // Avoid stack
                        mGenericConfirmationDialog.dismissAllowingStateLoss();
                    }
                    mGenericConfirmationDialog = GenericConfirmationDialog.newInstance(
                            context,
                            GenericConfirmationDialog.ImageStateEnum.BAD,
                            getString(R.string.push_dialog_cancelreserve_message),
                            "Aceptar",
                            null,
                            null);
                    break;
                case DRIVER_UNASSIGNED:
                    if (mGenericConfirmationDialog != null && mGenericConfirmationDialog.isVisible()) { // Avoid stack
                        mGenericConfirmationDialog.dismissAllowingStateLoss();
                    }
                    mGenericConfirmationDialog = GenericConfirmationDialog.newInstance(
                            context,
                            GenericConfirmationDialog.ImageStateEnum.BAD,
                            getString(R.string.push_dialog_driverunassigned_message),
                            "Aceptar",
                            null,
                            null);
                    break;
                case DRIVER_REASSIGNED:
                    if (mGenericConfirmationDialog != null && mGenericConfirmationDialog.isVisible()) { // Avoid stack
                        mGenericConfirmationDialog.dismissAllowingStateLoss();
                    }
                    mGenericConfirmationDialog = GenericConfirmationDialog.newInstance(
                            context,
                            GenericConfirmationDialog.ImageStateEnum.OK,
                            getString(R.string.push_dialog_driverreassigned_message),
                            "Aceptar",
                            null,
                            null);
                    break;
            }
        }
    };

    /**
     * Requires a non-blank phone. The dialog shows the raw stored number rather than the prefixed,
     * lowercased label, and its positive button dials that number with ACTION_CALL, which places
     * the call directly and requires the CALL_PHONE permission.
     */
    @OnClick(R.id.tvContactUsPhone)
    public void onPhoneClicked() {
        if (companyPhone != null && !companyPhone.trim().isEmpty()) {
            AlertUtils.showMessageAcceptNegative(this, R.string.app_name, companyPhone, "Llamar", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    intent.setData(Uri.parse("tel:" + companyPhone));
                    startActivity(intent);
                }
            }, R.string.cancel, null);
        }
    }

    /**
     * Opens a mail chooser only when the trimmed email matches the platform address pattern; other
     * values do nothing. The message/rfc822 type limits the chooser to mail apps, and if no app
     * can handle it a toast is shown.
     */
    @OnClick(R.id.tvContactUsEmail)
    public void onEmailClicked() {
        if (companyEmail != null && !companyEmail.trim().isEmpty()) {
            if (Patterns.EMAIL_ADDRESS.matcher(companyEmail.trim()).matches()) {
                Intent sendMail = new Intent(Intent.ACTION_SEND);
                sendMail.setData(Uri.parse("mailto:"));
                sendMail.setType("message/rfc822");
                sendMail.putExtra(Intent.EXTRA_EMAIL, new String[]{companyEmail.trim()});
                try {
                    startActivity(Intent.createChooser(sendMail, "Send mail..."));
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(this, "No hay ningun cliente de correo instalado.", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @OnClick(R.id.tvContactUsWeb)
    public void onWebClicked() {
        if (companyWeb != null && !companyWeb.trim().isEmpty()) {
            startActivity(new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse((!companyWeb.trim().contains("https") && !companyWeb.contains("http")) ? "http://" + companyWeb : companyWeb)
            ));
        }
    }

    @Override
    public void goToSplash() {
        // CLEAR_TASK with NEW_TASK empties the back stack so splash becomes the only activity;
        // called by the presenter and by the log-out push.
        startActivity(
                new Intent(this, SplashActivity.class)
                        .setFlags(
                                Intent.FLAG_ACTIVITY_CLEAR_TASK
                                        | Intent.FLAG_ACTIVITY_NEW_TASK)
        );
    }
}
