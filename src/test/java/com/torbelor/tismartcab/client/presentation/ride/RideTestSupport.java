/*
 * Shared helpers for the ride tests. They set up a signed-in client on the backend, make
 * reservations through the app's own presenter, show framework DialogFragments in a themed
 * activity, and read or drive their views. The dialog helpers run the main looper idle around
 * their work so that posted work has finished before checks. signIn and reserve wait for
 * asynchronous callbacks through AppHarness.waitUntil, and stored reads backend state by
 * reflection. recorder turns a callback interface into a log of its calls, which the tests compare
 * as a string.
 */
package com.torbelor.tismartcab.client.presentation.ride;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DialogFragment;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.torbelor.tismartcab.client.AppHarness;
import com.torbelor.tismartcab.client.R;
import com.torbelor.tismartcab.client.data.datasource.factory.AccountDataStoreFactory;
import com.torbelor.tismartcab.client.data.datasource.preferences.ShareAppPreferences;
import com.torbelor.tismartcab.client.data.mapper.AccountDataMapper;
import com.torbelor.tismartcab.client.data.model.AccountDataEntity;
import com.torbelor.tismartcab.client.data.repositories.AccountDataRepository;
import com.torbelor.tismartcab.client.domain.interactor.implementations.ConfigurationInteractorImpl;
import com.torbelor.tismartcab.client.domain.interactor.implementations.LoginInteractorImpl;
import com.torbelor.tismartcab.client.domain.interactor.interfaces.ConfigurationInteractor;
import com.torbelor.tismartcab.client.domain.interactor.interfaces.LoginInteractor;
import com.torbelor.tismartcab.client.presentation.ClientApplication;
import com.torbelor.tismartcab.client.presentation.reserve.presenter.implementations.CustomCalendarDialogPresenterImpl;
import com.torbelor.tismartcab.client.presentation.reserve.view.dialog.CustomCalendarDialog;
import com.torbelor.tismartcab.client.presentation.reserve.view.interfaces.CustomCalendarDialogView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.BackendServer;

/** A signed-in client on the backend replacement, an activity to show the ride's dialogs in, and ways to drive them. */
final class RideTestSupport {

    /**
     * Every user that signIn creates gets this password, and the login uses it as well.
     */
    static final String PASSWORD = "secreto123";

    private RideTestSupport() {
    }

    /** An activity with the app's theme: the dialogs of the ride are framework DialogFragments. */
    public static class Host extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme is set before super.onCreate so it is in place before any view or dialog
            // is created from this activity.
            setTheme(R.style.AppTheme_NoActionBar);
            super.onCreate(savedInstanceState);
        }
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static BackendServer backend() {
        // The backend the app's requests go to, as AppHarness provides it.
        return AppHarness.device();
    }

    /**
     * A new client (e-mail at that domain) registered on the backend, logged in through the app's own interactor with
     * that device token, and the company configuration loaded as the splash would.
     */
    static AccountDataEntity signIn(String emailDomain, String deviceToken) throws Exception {
        BackendServer backend = backend();
        // nanoTime makes each e-mail new, so every call registers a fresh user.
        String email = "cliente." + System.nanoTime() + "@" + emailDomain;
        // The phone is 9 followed by eight zero-padded digits from the microsecond clock. For
        // example, 123456789012 µs mod 100000000 = 56789012 gives 956789012.
        AppHarness.createUser(backend, "Ana", "Flores", email,
                "9" + String.format("%08d", (System.nanoTime() / 1000) % 100000000L), PASSWORD);
        // Stored first so the app's preferences hold this device token during and after the login.
        ShareAppPreferences.getInstance(app()).setPreferenceToken(deviceToken);
        // Cleared so the account returned at the end comes from this login and not from a previous
        // test.
        ClientApplication.setAccount(null);
        // One-element arrays let the anonymous callbacks write results that the waiting code then
        // reads.
        String[] error = {null};
        boolean[] done = {false};
        new LoginInteractorImpl(ClientApplication.threadExecutor, ClientApplication.mainThreadExecutor,
                new AccountDataRepository(new AccountDataStoreFactory(app()), new AccountDataMapper()))
                .execute(new LoginInteractor.Callback() {
                    public void onLoginSuccessful() {
                        done[0] = true;
                    }

                    public void onError(String message) {
                        error[0] = message;
                        done[0] = true;
                    }

                    // A missing social-account user also counts as a failure, so the assertion
                    // below catches it.
                    public void onUserFacebookNoExist() {
                        error[0] = "no user";
                        done[0] = true;
                    }
                }, email, PASSWORD, 1, "", deviceToken);
        AppHarness.waitUntil("the login", () -> done[0]);
        // Any callback sets done; a non-null error fails the test and shows the message as the
        // actual value.
        assertEquals(null, error[0]);
        // Reset so the next wait is for the configuration callback and not the finished login.
        done[0] = false;
        new ConfigurationInteractorImpl(ClientApplication.threadExecutor, ClientApplication.mainThreadExecutor)
                .execute(new ConfigurationInteractor.Callback() {
                    public void onGetConfiguartionSuccess() {
                        done[0] = true;
                    }

                    public void onGetConfigurationError(String message) {
                        error[0] = message;
                        done[0] = true;
                    }
                });
        AppHarness.waitUntil("the configuration", () -> done[0]);
        assertEquals(null, error[0]);
        // The account the app holds after the login and configuration have both succeeded.
        return ClientApplication.getAccount();
    }

    /** A reservation made through the app's own reservation presenter, hours ahead; returns its id. */
    static int reserve(Activity host, int hoursAhead) {
        List<String> calls = new ArrayList<>();
        CustomCalendarDialogPresenterImpl booking = new CustomCalendarDialogPresenterImpl(host);
        Bundle args = new Bundle();
        // The args carry pay, service and vehicle type 1 and fixed pickup and drop-off points with
        // addresses, in the keys the dialog defines.
        args.putInt(CustomCalendarDialog.ID_PAY_TYPE, 1);
        args.putInt(CustomCalendarDialog.ID_SERVICE_TYPE, 1);
        args.putInt(CustomCalendarDialog.ID_VEHICLE_TYPE, 1);
        args.putDouble(CustomCalendarDialog.INITIAL_LATITUDE, -12.1211);
        args.putDouble(CustomCalendarDialog.INITIAL_LONGITUDE, -77.0297);
        args.putDouble(CustomCalendarDialog.FINAL_LATITUDE, -12.0464);
        args.putDouble(CustomCalendarDialog.FINAL_LONGITUDE, -77.0428);
        args.putString(CustomCalendarDialog.INITIAL_ADDRESS, "Av. Larco 1232");
        args.putString(CustomCalendarDialog.FINAL_ADDRESS, "Plaza San Martín");
        booking.init(args, recorder(CustomCalendarDialogView.class, calls));
        Calendar pickup = Calendar.getInstance();
        pickup.add(Calendar.HOUR_OF_DAY, hoursAhead);
        // The first press, with no time, records one view call before the time is given.
        booking.onNextPressed(pickup.getTime(), null);
        // The second press, with the pickup time as HH:mm, submits the reservation.
        booking.onNextPressed(pickup.getTime(), new SimpleDateFormat("HH:mm").format(pickup.getTime()));
        // The success arrives asynchronously. The second call must be onReserveTaxiSuccess with
        // the id after the colon, so onReserveTaxiSuccess:17 returns 17.
        AppHarness.waitUntil("the reservation", () -> calls.size() == 2);
        assertTrue(calls.toString(), calls.get(1).startsWith("onReserveTaxiSuccess:"));
        return Integer.parseInt(calls.get(1).substring("onReserveTaxiSuccess:".length()));
    }

    /** What the backend keeps (its Store), read by field names: for checks of what reached it. */
    static Object stored(Object owner, String... path) throws Exception {
        // Follows the path one field at a time. Each name must be declared on the current value's
        // class or one of its superclasses; for example, stored(backend, "store", "rides") returns
        // the rides field of the backend's store.
        Object value = owner;
        for (String name : path) {
            Class<?> type = value.getClass();
            // Climbs the superclass chain because a field may be declared by a parent class, and
            // getDeclaredFields only lists the class's own fields.
            while (!Arrays.stream(type.getDeclaredFields()).anyMatch(f -> f.getName().equals(name))) {
                type = type.getSuperclass();
            }
            Field field = type.getDeclaredField(name);
            // Private fields are read through setAccessible.
            field.setAccessible(true);
            value = field.get(value);
        }
        return value;
    }

    static Host host() {
        // setup() takes the activity through create, start and resume, so it can show dialogs.
        return Robolectric.buildActivity(Host.class).setup().get();
    }

    static <T extends DialogFragment> T show(Activity host, T dialog) {
        dialog.show(host.getFragmentManager(), dialog.getClass().getName());
        // Runs the show transaction now, so getDialog() returns the dialog by the time this method
        // returns.
        host.getFragmentManager().executePendingTransactions();
        idle();
        return dialog;
    }

    static void idle() {
        // Runs everything queued on the main looper so far, including work posted by dialogs and
        // callbacks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @SuppressWarnings("unchecked")
    static <V extends View> V view(DialogFragment dialog, int id) {
        // Searches the dialog's window, so the fragment must have been shown first. A missing id
        // fails with the dialog's class name.
        View view = dialog.getDialog().findViewById(id);
        assertNotNull("view in " + dialog.getClass().getSimpleName(), view);
        return (V) view;
    }

    static void click(DialogFragment dialog, int id) {
        // Idles before the click so pending posted work is done, and after it so the click's
        // effects are visible to the checks.
        idle();
        view(dialog, id).performClick();
        idle();
    }

    /**
     * Sets the text directly, without key events and without idling the looper.
     */
    static void type(DialogFragment dialog, int id, String text) {
        ((EditText) view(dialog, id)).setText(text);
    }

    static String text(DialogFragment dialog, int id) {
        return ((TextView) view(dialog, id)).getText().toString();
    }

    static String errorOf(DialogFragment dialog, int id) {
        CharSequence error = ((TextView) view(dialog, id)).getError();
        // Returns null when the field carries no error, which the tests expect for accepted input.
        return error == null ? null : error.toString();
    }

    /** The AlertUtils alert shown last, once it is up; its message. */
    static String alertMessage() {
        // Waits until the newest dialog is an androidx AlertDialog that is showing, then reads its
        // standard message view.
        AppHarness.waitUntil("an alert", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    /** A view (callback) interface whose calls are written down as "method" or "method:arg1,arg2". */
    @SuppressWarnings("unchecked")
    static <T> T recorder(Class<T> type, List<String> calls) {
        // Every call through the proxy is appended to calls. Arguments go through String.valueOf,
        // so a null argument reads "null", and a call without arguments is logged by its name
        // alone.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            StringBuilder call = new StringBuilder(method.getName());
            if (args != null) {
                List<String> values = new ArrayList<>();
                for (Object arg : args) {
                    values.add(String.valueOf(arg));
                }
                call.append(':').append(String.join(",", values));
            }
            calls.add(call.toString());
            Class<?> returns = method.getReturnType();
            // Returns false for boolean methods, 0 for int methods and null for all others.
            return returns == boolean.class ? Boolean.FALSE : returns == int.class ? 0 : null;
        });
    }
}
