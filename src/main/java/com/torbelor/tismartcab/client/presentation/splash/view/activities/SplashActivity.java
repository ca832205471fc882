/*
 * Splash screen that plays the logo animation, shows the app version, checks for a newer app
 * release, and then routes the user to email login, phone login or the main screen. The version
 * check's onNotNeedUpdate callback calls presenter.onStart. The presenter then drives this
 * activity through the ISplashView methods: permissions, connectivity messages, the loading
 * indicator and navigation. Each navigate method stores its launch as a callback on
 * actionPostponed and reports loading finished, while onStart separately reports the animation's
 * end to the same object after a delay. The chosen screen opens with a shared-element transition
 * on the logo, and this activity finishes one second later.
 */
package com.torbelor.tismartcab.client.presentation.splash.view.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.torbelor.deploy.mobileversions.Environment;
import com.torbelor.deploy.mobileversions.MobileVersions;
import com.torbelor.deploy.mobileversions.MobileVersionsCallback;
import com.torbelor.tismartcab.client.R;
import com.torbelor.tismartcab.client.presentation.BaseActivity;
import com.torbelor.tismartcab.client.presentation.ClientApplication;
import com.torbelor.tismartcab.client.presentation.login.view.activities.LoginActivity;
import com.torbelor.tismartcab.client.presentation.login.view.activity.LoginPhoneActivity;
import com.torbelor.tismartcab.client.presentation.main.view.activities.MainActivity;
import com.torbelor.tismartcab.client.presentation.splash.presenter.SplashPresenter;
import com.torbelor.tismartcab.client.presentation.splash.presenter.implementations.SplashPresenterImpl;
import com.torbelor.tismartcab.client.presentation.splash.view.dialog.InitWsPopupDialog;
import com.torbelor.tismartcab.client.presentation.splash.view.interfaces.ActionPostponed;
import com.torbelor.tismartcab.client.presentation.splash.view.interfaces.ISplashView;
import com.torbelor.tismartcab.client.presentation.utils.AnalyticsUtils;
import com.torbelor.tismartcab.client.presentation.utils.PermissionUtils;
import com.torbelor.tsmviews.views.CustomTextView;

public class SplashActivity extends BaseActivity implements ISplashView {

    /**
     * Joined with the database_name_core string and lowercased to form the project name passed to
     * the version check.
     */
    private static final String PROJECT_NAME_PREFIX = "tismartcab-";

    @BindView(R.id.ivSplash)
    ImageView ivSplash;

    @BindView(R.id.pb_splash_charge)
    ProgressBar pbSplashCharge;

    @BindView(R.id.rlSplashContainer)
    RelativeLayout rlSplashContainer;

    @BindView(R.id.tvVersionApp)
    protected CustomTextView tvVersionApp;

    private ActionPostponed actionPostponed;
    private SplashPresenter presenter;
    private Snackbar mSnackbar;

    private AnimationDrawable animation;

    private MobileVersions mobileVersions;

    /**
     * Lets the animation and its delayed callback run only on the first onStart of this instance,
     * not each time the activity returns from the background.
     */
    private boolean isFirstTime = false;

    /**
     * Intent factory used by LauncherActivity to open this screen.
     */
    public static Intent newInstance(Context context) {
        return new Intent(context, SplashActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        presenter = new SplashPresenterImpl(this);
        presenter.initialize(this);

        actionPostponed = new ActionPostponed();
        // The splash image's drawable must be an AnimationDrawable, or this cast throws
        // ClassCastException.
        animation = (AnimationDrawable) ivSplash.getDrawable();
    }

    @Override
    protected void onStart() {
        super.onStart();
        presenter.initialize(this);

        //Actualiza el TextView donde se muestra la versión de la App
        try {
            // Reads versionName from this app's own package info. Any failure is logged and the
            // label falls back to "v -" instead of crashing.
            tvVersionApp.setText("v "+getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (Exception e) {
            e.printStackTrace();
            tvVersionApp.setText("v -");
        }

        //Revisa si hay nuevas versiones de la App
        checkUpdates();

        if (!isFirstTime) {
            isFirstTime = true;
            animation.start();
            // The delay is the first frame's duration times the frame count, plus one extra
            // second. For example, 12 frames of 100 ms give 12 × 100 + 1000 = 2200 ms. Frame 0's
            // duration is used for every frame. Exceptions from the postponed action are only
            // logged.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        actionPostponed.onAnimationFinished();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, animation.getDuration(0) * animation.getNumberOfFrames() + 1000);
        }
    }

    private void checkUpdates() {
        // Asks the version service for the latest production release of this project. Only
        // onNotNeedUpdate is handled here, and it is where presenter.onStart is reached after
        // launch.
        mobileVersions = MobileVersions.getLatestVersions(this,
                (PROJECT_NAME_PREFIX + getString(R.string.database_name_core)).toLowerCase(),
                Environment.PRODUCTION,
                false,
                new MobileVersionsCallback() {
                    @Override
                    public void onNotNeedUpdate() {
                        presenter.onStart();
                    }
                });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // mobileVersions stays null until the first onStart, so stop() is only called once a check
        // has been started.
        if (mobileVersions != null) {
            mobileVersions.stop();
        }
    }

    @Override
    protected void onDestroy() {
        // Detaches the view from the presenter before the activity is torn down.
        presenter.deattach();
        super.onDestroy();
    }

    @Override
    protected void onPermissionAccept() {
        presenter.validateInternet();
    }

    @Override
    public void onVerifyPermissions() {
        // Requests the location permission group with request code 0 and the location_permission
        // text, anchored on the root container.
        verifyPermissionsApplication(rlSplashContainer, PermissionUtils.PERMISSIONS_LOCATION, 0, R.string.location_permission);
    }

    @Override
    public void onNotConnectionInternet(int resourceId) {
        showMessage(rlSplashContainer, resourceId);
    }

    @Override
    public void onViewSnackBar(Snackbar snackBar) {
        snackBar.show();
    }

    @Override
    public void startActivityLocations(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void enableViewActiveGps() {
        // Lets the presenter build the GPS prompt snackbar on the root container.
        presenter.snackBarNoAccept(rlSplashContainer);
    }

    @Override
    public void showLoading() {
        // pbSplashCharge is bound as optional and may be null, so both loading methods check it
        // before touching it.
        if (pbSplashCharge != null) {
            pbSplashCharge.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        if (pbSplashCharge != null) {
            pbSplashCharge.setVisibility(View.GONE);
        }
    }

    @Override
    public void navigateToEmailPasswordLogin() {
        // Navigation does not happen at once. The launch is stored as actionPostponed's callback
        // and loading completion is reported, leaving the timing to ActionPostponed together with
        // the animation-finished signal from onStart. The isFinishing check skips the launch if
        // the activity is already closing.
        actionPostponed.setCallback(new ActionPostponed.Callback() {
            @Override
            public void actionPostponed() {
                if (!isFinishing()) {
                    Intent intent = new Intent(SplashActivity.this, LoginActivity.class);
                    startActivityWithAnimation(intent);
                }
            }
        });
        actionPostponed.onLoadingFinished();
    }

    @Override
    public void navigateToPhoneLogin() {
        // Same postponed pattern as email login, targeting the phone login screen.
        actionPostponed.setCallback(new ActionPostponed.Callback() {
            @Override
            public void actionPostponed() {
                if (!isFinishing()) {
                    Intent intent = new Intent(SplashActivity.this, LoginPhoneActivity.class);
                    startActivityWithAnimation(intent);
                }
            }
        });
        actionPostponed.onLoadingFinished();
    }

    @Override
    public void navigateToMain() {
        // Same postponed pattern. Before MainActivity opens, a "SESSION" / "INGRESO AL APP"
        // analytics hit is sent.
        actionPostponed.setCallback(new ActionPostponed.Callback() {
            @Override
            public void actionPostponed() {
                if (!isFinishing()) {
                    new AnalyticsUtils((ClientApplication)getApplication()).sendHit(null, "SESSION", "INGRESO AL APP", null);
                    startActivityWithAnimation(MainActivity.newIntent(SplashActivity.this));
                }
            }
        });
        actionPostponed.onLoadingFinished();
    }

    @Override
    public void onServiceUrlNotValid() {
        // Asks the user for a code when the service URL is not valid. A successful code restarts
        // the flow through presenter.onStart. It uses the framework fragment manager because the
        // dialog extends android.app.DialogFragment.
        InitWsPopupDialog.newInstance(this, new InitWsPopupDialog.InitWsPopupDialogListener() {
            @Override
            public void onCodeInputSuccess() {
                presenter.onStart();
            }
        }).show(getFragmentManager(), InitWsPopupDialog.TAG);
    }

    @Override
    protected void showMessage(View view, int resourceId) {
        // The snackbar is indefinite and stays until its OK action is tapped. The listener
        // dismisses whatever snackbar mSnackbar holds at click time, so each call replaces the one
        // referenced there. The action and message text both get the same color value, -1.
        mSnackbar = Snackbar.make(view, resourceId, Snackbar.LENGTH_INDEFINITE).setAction(R.string.ok,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mSnackbar != null) {
                            mSnackbar.dismiss();
                        }
                    }
                });
        mSnackbar.setActionTextColor(-1);
        ((TextView)mSnackbar.getView().findViewById(R.id.snackbar_text)).setTextColor(-1);
        mSnackbar.show();
    }

    private void startActivityWithAnimation(Intent intent) {
        // Shared-element transition that pairs ivSplash with the "logo" transition name, which the
        // target screen must also use for the images to match.
        ActivityCompat.startActivity(this, intent, ActivityOptionsCompat.
                makeSceneTransitionAnimation(this, ivSplash, "logo").toBundle());

        // finish() waits 1000 ms instead of running right away, so the splash is not removed while
        // the transition is still playing.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 1000);
    }
}
