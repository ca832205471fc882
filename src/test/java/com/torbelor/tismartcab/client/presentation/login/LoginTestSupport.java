package com.torbelor.tismartcab.client.presentation.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.torbelor.tismartcab.client.AppHarness;
import com.torbelor.tismartcab.client.R;
import com.torbelor.tismartcab.client.presentation.ClientApplication;
import com.torbelor.tismartcab.client.presentation.splash.view.activities.LauncherActivity;
import com.torbelor.tismartcab.client.presentation.splash.view.activities.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/** What the splash/login tests share: the backend, the device state the splash checks, and waiting for the app. */
public final class LoginTestSupport {

    /**
     * A string, so it can be compared with an intent's component class name.
     */
    static final String MAIN_ACTIVITY = "com.torbelor.tismartcab.client.presentation.main.view.activities.MainActivity";
    /**
     * Every user createUser makes has this password; the tests type it back.
     */
    static final String PASSWORD = "secreto123";

    private LoginTestSupport() {
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The phone of AppHarness (backend, permissions, network, GPS), with no session in memory. */
    static BackendServer device() {
        BackendServer backend = AppHarness.device();
        LocationManager locationManager = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        // Location on is one of the device states the splash checks before routing.
        shadowOf(locationManager).setLocationEnabled(true);
        // Drops a session an earlier test left in memory, so the splash routes to a login screen.
        ClientApplication.setAccount(null);
        return backend;
    }

    /** An e-mail no other test has used on the shared backend. */
    static String uniqueEmail(String name) {
        return name + "." + System.nanoTime() + "@correo.example";
    }

    /** A 9-digit cellphone no other test has used on the shared backend. */
    static String uniquePhone() {
        // Microseconds mod 10^8, padded to 8 digits after a leading 9. For example, nanoTime
        // 1234567890123456 → 1234567890123 µs → 67890123 → "967890123". The value repeats every
        // 100 seconds.
        return "9" + String.format("%08d", (System.nanoTime() / 1000) % 100000000L);
    }

    /** A person who registered earlier (as the web or another phone would): CreateUser on the backend. */
    static void createUser(BackendServer backend, String firstName, String lastName, String email, String cellphone) throws Exception {
        AppHarness.createUser(backend, firstName, lastName, email, cellphone, PASSWORD);
    }

    /** The company's configuration entry (GetConfigurationApp, block "General") gets that value; returns the old one. */
    static String setCompanyConfiguration(BackendServer backend, int idConfiguration, String value) throws Exception {
        // Edits the backend's live configuration JSON by reflection, so later GetConfigurationApp
        // answers carry the new value. The field names must match BackendServer's private fields.
        // An id that is not there throws.
        Object store = field(backend, "store");
        Object data = field(store, "data");
        JsonObject configuration = (JsonObject) field(data, "configuration");
        for (JsonElement entry : configuration.getAsJsonArray("General")) {
            if (entry.getAsJsonObject().get("IdConfiguration").getAsInt() == idConfiguration) {
                String old = entry.getAsJsonObject().get("Value").getAsString();
                entry.getAsJsonObject().addProperty("Value", value);
                return old;
            }
        }
        throw new IllegalArgumentException("no configuration " + idConfiguration);
    }

    private static Object field(Object owner, String name) throws Exception {
        // getDeclaredField sees only fields declared on the owner's own class, not inherited ones.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /** Starts the app from its launcher and returns the splash's next screen (the intent the splash started). */
    static Intent startAppUntilSplashRoutes() {
        // The launcher starts the splash; the splash's own next intent is returned without being
        // launched.
        Robolectric.buildActivity(LauncherActivity.class).setup();
        launch(SplashActivity.class, shadowOf(app()).getNextStartedActivity());
        return waitForStartedActivity();
    }

    static Intent waitForStartedActivity() {
        // Peeks so nothing is consumed while waiting, then takes the intent so a later wait sees
        // only a newer one.
        waitUntil("an activity to be started", () -> shadowOf(app()).peekNextStartedActivity() != null);
        return shadowOf(app()).getNextStartedActivity();
    }

    static <T extends Activity> T launch(Class<T> activityClass, Intent intent) {
        assertNotNull("an activity was started", intent);
        // Fails at once if the app started a different screen than the test expects.
        assertEquals(activityClass.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(activityClass, intent).setup();
        return controller.get();
    }

    /** Lets the app's main thread run (posted and delayed work, answers of the backend) until the condition holds. */
    static void waitUntil(String what, BooleanSupplier condition) {
        AppHarness.waitUntil(what, condition);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Clicks a view; the ButterKnife click listeners ignore a second click until the main thread has run. */
    static void click(Activity activity, int id) {
        // Idling first lets earlier clicks finish, so this one is not ignored. Idling after runs
        // the work the click posted.
        idle();
        View view = activity.findViewById(id);
        assertNotNull("view to click", view);
        view.performClick();
        idle();
    }

    static CharSequence errorOf(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getError();
    }

    /** The message of the alert (AlertUtils) shown last, waiting for it to appear. */
    static AlertDialog waitForAlert() {
        // The latest dialog must be an AlertDialog that is showing; an alert already dismissed
        // does not count.
        waitUntil("an alert", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static String messageOf(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    static Account[] savedAccounts() {
        // A saved session is an account of the app's account type.
        return AccountManager.get(app()).getAccountsByType(app().getString(R.string.app_account_type));
    }

    /** Session saved: one account in AccountManager under that e-mail, and the same one in memory. */
    static void assertSessionSaved(String email) {
        Account[] accounts = savedAccounts();
        assertEquals(1, accounts.length);
        assertEquals(email, accounts[0].name);
        assertNotNull(ClientApplication.getAccount());
        assertEquals(email, ClientApplication.getAccount().getEmail());
    }
}
