/*
 * Runs the splash startup checks as a chain, each step only on success of the one before: on newer
 * Android versions the view is first asked to handle permissions, then network is checked, then
 * whether GPS is on, and finally the account is validated in the background. Each outcome becomes
 * a single view call, such as navigating to main or login, or asking the user to enable internet,
 * GPS or a valid service URL. The view is set by initialize and cleared by deattach, and the
 * account callbacks drop their result once it is null.
 */
package com.torbelor.tismartcab.client.presentation.splash.presenter.implementations;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.torbelor.tismartcab.client.R;
import com.torbelor.tismartcab.client.data.datasource.factory.AccountDataStoreFactory;
import com.torbelor.tismartcab.client.data.datasource.factory.CardDataStoreFactory;
import com.torbelor.tismartcab.client.data.datasource.factory.ConfigurationDataStoreFactory;
import com.torbelor.tismartcab.client.data.mapper.AccountDataMapper;
import com.torbelor.tismartcab.client.data.mapper.CardDataMapper;
import com.torbelor.tismartcab.client.data.mapper.ConfigurationDataMapper;
import com.torbelor.tismartcab.client.data.repositories.AccountDataRepository;
import com.torbelor.tismartcab.client.data.repositories.CardDataRepository;
import com.torbelor.tismartcab.client.data.repositories.ConfigurationDataRepository;
import com.torbelor.tismartcab.client.domain.interactor.implementations.ValidateAccountInteractorImpl;
import com.torbelor.tismartcab.client.domain.interactor.interfaces.ValidateAccountInteractor;
import com.torbelor.tismartcab.client.presentation.ClientApplication;
import com.torbelor.tismartcab.client.presentation.splash.presenter.SplashPresenter;
import com.torbelor.tismartcab.client.presentation.splash.view.interfaces.ISplashView;
import com.torbelor.tismartcab.client.presentation.utils.AuthenticationType;
import com.torbelor.tismartcab.client.presentation.utils.ConnectionUtil;

public class SplashPresenterImpl implements SplashPresenter {

    private Context context;
    private ISplashView view;
    private ValidateAccountInteractor validateAccountInteractor;

    /**
     * Builds the account, configuration and card repositories and the interactor that validates
     * the account, passing the app's shared background and main-thread executors so the check runs
     * off the main thread.
     */
    public SplashPresenterImpl(Context context) {
        this.context = context;
        AccountDataRepository accountDataRepository = new AccountDataRepository(new AccountDataStoreFactory(context), new AccountDataMapper());
        ConfigurationDataRepository configurationDataRepository = new ConfigurationDataRepository(new ConfigurationDataStoreFactory(), new ConfigurationDataMapper());
        CardDataRepository cardDataRepository = new CardDataRepository(new CardDataStoreFactory(context), new CardDataMapper());
        validateAccountInteractor = new ValidateAccountInteractorImpl(
                ClientApplication.threadExecutor, ClientApplication.mainThreadExecutor,
                accountDataRepository, configurationDataRepository, cardDataRepository);
    }

    /**
     * Above API 22 Android grants permissions at run time, so the chain pauses and the view
     * handles permissions; older versions skip that step and go straight to the network check.
     */
    private void verifyPermissions() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (view != null) {
                view.onVerifyPermissions();
            }
        } else {
            validateInternet();
        }
    }

    @Override
    public void validateInternet() {

        // Public on the interface, so a caller can resume the chain from this step; without a
        // network the view gets the string resource id for its connection message and the chain
        // stops here.
        if (ConnectionUtil.isNetworkAvailable(context)) {
            Log.d("validateInternet","validateInternet");
            validateGps();
        } else {
            view.onNotConnectionInternet(R.string.internet_conection);
        }

    }

    /**
     * If GPS is off the view is asked to prompt for it and account validation does not start; with
     * a null view nothing happens.
     */
    private void validateGps() {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);

        if (gps_enabled) {
            validateAccount();
        } else if (view != null) {
            view.enableViewActiveGps();
        }

    }

    /**
     * Each callback returns early when the view has been detached, so a result that arrives after
     * the screen is gone is discarded.
     */
    private void validateAccount() {

        validateAccountInteractor.execute(new ValidateAccountInteractor.Callback() {
            @Override
            public void onAccountValidated() {
                if (view == null) return;
                view.navigateToMain();
            }

            @Override
            public void onNewUser() {
                if (view == null) return;
                // Picks the login screen from the default authentication type; any type other than
                // the two handled here leads to no navigation.
                switch (AuthenticationType.getDefault()) {
                    case EMAIL_PASSWORD:
                        view.navigateToEmailPasswordLogin();
                        break;
                    case PHONE:
                        view.navigateToPhoneLogin();
                }
            }

            @Override
            public void onAccountValidateError(String message) {
                if (view == null) return;
                switch (AuthenticationType.getDefault()) {
                    case EMAIL_PASSWORD:
                        view.navigateToEmailPasswordLogin();
                        break;
                    case PHONE:
                        view.navigateToPhoneLogin();
                }
            }

            @Override
            public void onServiceUrlNotValid() {
                if (view == null) return;
                view.onServiceUrlNotValid();
            }

        });

    }

    @Override
    public void onStart() {
        verifyPermissions();
    }

    @Override
    public void snackBarNoAccept(View root) {
        Snackbar snackbar = Snackbar.make(root, R.string.message_active_gps, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.ok, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SplashPresenterImpl.this.view.startActivityLocations(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                });
        view.onViewSnackBar(snackbar);
    }

    @Override
    public void initialize(ISplashView view) {
        this.view = view;
    }

    /**
     * Clearing the view is what the null checks in the account callbacks rely on to stop updates
     * after the screen goes away.
     */
    @Override
    public void deattach() {
        view = null;
    }
}
