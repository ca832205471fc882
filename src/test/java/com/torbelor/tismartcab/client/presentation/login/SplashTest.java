/*
 * Tests the app's start-up path: the launcher, the splash checks and where the splash routes. Most
 * tests call startAppUntilSplashRoutes and check the intent it returns; the others build the
 * splash themselves with startSplash to see what happens when routing is held back by no network,
 * GPS switched off or a service address that answers 404. Tests that change shared state reset it
 * in finally blocks: the company configuration value on the backend, and the api.url system
 * property together with the cached ApiClient.
 */
package com.torbelor.tismartcab.client.presentation.login;

import static com.torbelor.tismartcab.client.presentation.login.LoginTestSupport.MAIN_ACTIVITY;
import static com.torbelor.tismartcab.client.presentation.login.LoginTestSupport.PASSWORD;
import static com.torbelor.tismartcab.client.presentation.login.LoginTestSupport.app;
import static com.torbelor.tismartcab.client.presentation.login.LoginTestSupport.click;
import static com.torbelor.tismartcab.client.presentation.login.LoginTestSupport.createUser;
import static com.torbelor.tismartcab.client.presentation.login.LoginTestSupport.idle;
import static com.torbelor.tismartcab.client.presentation.login.LoginTestSupport.launch;
import static com.torbelor.tismartcab.client.presentation.login.LoginTestSupport.setCompanyConfiguration;
import static com.torbelor.tismartcab.client.presentation.login.LoginTestSupport.startAppUntilSplashRoutes;
import static com.torbelor.tismartcab.client.presentation.login.LoginTestSupport.device;
import static com.torbelor.tismartcab.client.presentation.login.LoginTestSupport.type;
import static com.torbelor.tismartcab.client.presentation.login.LoginTestSupport.uniqueEmail;
import static com.torbelor.tismartcab.client.presentation.login.LoginTestSupport.uniquePhone;
import static com.torbelor.tismartcab.client.presentation.login.LoginTestSupport.waitForStartedActivity;
import static com.torbelor.tismartcab.client.presentation.login.LoginTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.TextView;

import com.torbelor.tismartcab.client.R;
import com.torbelor.tismartcab.client.data.datasource.preferences.ShareAppPreferences;
import com.torbelor.tismartcab.client.data.datasource.rest.api.ApiClient;
import com.torbelor.tismartcab.client.presentation.ClientApplication;
import com.torbelor.tismartcab.client.presentation.login.view.activities.LoginActivity;
import com.torbelor.tismartcab.client.presentation.login.view.activity.LoginPhoneActivity;
import com.torbelor.tismartcab.client.presentation.splash.view.activities.LauncherActivity;
import com.torbelor.tismartcab.client.presentation.splash.view.activities.SplashActivity;
import com.torbelor.tismartcab.client.presentation.splash.view.dialog.InitWsPopupDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import backend.BackendServer;

/** From the app's start, the splash checks version, permissions, network, GPS and configuration, then routes. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    /**
     * Assigned in setUp before each test; tests that change backend state restore it themselves.
     */
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = device();
    }

    @Test
    public void newUserIsSentToTheEmailLogin() {
        Intent next = startAppUntilSplashRoutes();

        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Routing must also have left the company configuration in the static
        // ClientApplication.configuration.
        assertNotNull("the company configuration is loaded", ClientApplication.configuration);
    }

    @Test
    public void companyThatSignsInByPhoneSendsNewUserToThePhoneLogin() throws Exception {
        // Returns the value held before the change, so the finally block can put it back and later
        // tests see the backend as it was.
        String before = setCompanyConfiguration(backend, 68, "True");
        try {
            Intent next = startAppUntilSplashRoutes();

            assertEquals(LoginPhoneActivity.class.getName(), next.getComponent().getClassName());
        } finally {
            setCompanyConfiguration(backend, 68, before);
        }
    }

    @Test
    public void savedSessionGoesStraightToMain() throws Exception {
        String email = uniqueEmail("rosa");
        createUser(backend, "Rosa", "Pérez", email, uniquePhone());
        LoginActivity login = launch(LoginActivity.class, startAppUntilSplashRoutes());
        type(login, R.id.etLoginEmail, email);
        type(login, R.id.etLoginPassword, PASSWORD);
        click(login, R.id.btLoginSignIn);
        assertEquals(MAIN_ACTIVITY, waitForStartedActivity().getComponent().getClassName());
        // Clearing the in-memory account forces the second start to find the session in what the
        // login saved, not in the static left from this run.
        ClientApplication.setAccount(null);

        Intent next = startAppUntilSplashRoutes();

        assertEquals(MAIN_ACTIVITY, next.getComponent().getClassName());
        // The restored account must be the one that signed in.
        assertEquals(email, ClientApplication.getAccount().getEmail());
    }

    @Test
    public void withoutInternetTheSplashSaysSoAndGoesNowhere() {
        ConnectivityManager connectivityManager = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is what the shadow ConnectivityManager reports as no connection.
        shadowOf(connectivityManager).setActiveNetworkInfo(null);

        SplashActivity splash = startSplash();

        waitUntil("the no-internet message", () -> app().getString(R.string.internet_conection).equals(snackbarText(splash)));
        // Moving the main looper five seconds ahead runs any delayed work, so a late redirect
        // would show up in the check below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(app()).peekNextStartedActivity());
    }

    @Test
    public void withGpsOffTheSplashOpensTheLocationSettings() {
        LocationManager locationManager = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider is switched off; the splash must catch it and offer the settings
        // through the snackbar.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);

        SplashActivity splash = startSplash();

        waitUntil("the GPS message", () -> app().getString(R.string.message_active_gps).equals(snackbarText(splash)));
        // The snackbar action id comes from the Material library, not from the app's resources.
        splash.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        Intent next = shadowOf(app()).getNextStartedActivity();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, next.getAction());
    }

    /** While the service address answers 404 the splash asks the company code, and asks the service again with it. */
    @Test
    public void companyCodeIsAskedWhileTheServiceIsNotFound() throws Exception {
        String email = uniqueEmail("luis");
        createUser(backend, "Luis", "Soto", email, uniquePhone());
        // A path the backend does not serve, so the service lookup answers 404 and the splash
        // falls back to asking for the company code.
        System.setProperty("api.url", backend.url() + "/sin-servicio/");
        // Dropping the cached client makes the next request build one from the new api.url;
        // without it the old address would still be used.
        ApiClient.removeApiClient();
        try {
            SplashActivity splash = startSplash();
            DialogFragment dialog = companyCodeDialog(splash, null);
            EditText code = dialog.getDialog().findViewById(R.id.etInitWsPopupCode);
            // A code of only spaces counts as empty and must be refused on the field.
            code.setText("  ");
            dialog.getDialog().findViewById(R.id.btInitWsPopupAccept).performClick();
            idle();
            assertEquals(app().getString(R.string.alert_initwspopup_code_empty), String.valueOf(code.getError()));

            // Surrounding spaces are trimmed: " CompanyVIP " is stored as "CompanyVIP".
            code.setText(" CompanyVIP ");
            dialog.getDialog().findViewById(R.id.btInitWsPopupAccept).performClick();
            idle();
            assertEquals("CompanyVIP", ClientApplication.WSCode);
            assertFalse(dialog.isAdded());
            // The service still answers 404, so a new dialog must appear; passing the closed one
            // makes the wait skip it.
            DialogFragment again = companyCodeDialog(splash, dialog);

            // Pointing api.url back at the real service, and dropping the cached client again,
            // lets the next attempt with the same code succeed.
            backend.setSystemProperties();
            ApiClient.removeApiClient();
            ((EditText) again.getDialog().findViewById(R.id.etInitWsPopupCode)).setText("CompanyVIP");
            again.getDialog().findViewById(R.id.btInitWsPopupAccept).performClick();
            LoginActivity login = launch(LoginActivity.class, waitForStartedActivity());
            type(login, R.id.etLoginEmail, email);
            type(login, R.id.etLoginPassword, PASSWORD);
            click(login, R.id.btLoginSignIn);
            assertEquals(MAIN_ACTIVITY, waitForStartedActivity().getComponent().getClassName());
            // The code that finally worked must be kept in preferences, not only in the static
            // field.
            assertEquals("CompanyVIP", ShareAppPreferences.getInstance(app()).getWebServiceCode());
        } finally {
            // Runs even when an assertion fails, so later tests do not inherit the 404 address or
            // a client built for it.
            backend.setSystemProperties();
            ApiClient.removeApiClient();
        }
    }

    private static DialogFragment companyCodeDialog(SplashActivity splash, DialogFragment previous) {
        // A one-element array lets the lambda store the fragment it finds, since a lambda cannot
        // assign a local variable.
        DialogFragment[] dialog = new DialogFragment[1];
        waitUntil("the company code dialog", () -> {
            dialog[0] = (DialogFragment) splash.getFragmentManager().findFragmentByTag(InitWsPopupDialog.TAG);
            // The fragment can be added before its Dialog exists; requiring getDialog() to be
            // non-null means its views can be looked up next.
            return dialog[0] != null && dialog[0] != previous && dialog[0].getDialog() != null;
        });
        return dialog[0];
    }

    private static SplashActivity startSplash() {
        // Running the launcher through setup only queues the splash intent; the splash is then
        // built from it so its checks run in this test.
        Robolectric.buildActivity(LauncherActivity.class).setup();
        return launch(SplashActivity.class, shadowOf(app()).getNextStartedActivity());
    }

    private static String snackbarText(SplashActivity splash) {
        TextView text = splash.findViewById(com.google.android.material.R.id.snackbar_text);
        // Null until a snackbar is shown, so waits that compare against it keep polling rather
        // than fail.
        return text == null ? null : text.getText().toString();
    }
}
