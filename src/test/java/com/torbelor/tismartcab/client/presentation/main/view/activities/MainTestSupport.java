package com.torbelor.tismartcab.client.presentation.main.view.activities;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Filter;
import android.widget.Filterable;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.torbelor.tismartcab.client.AppHarness;
import com.torbelor.tismartcab.client.R;
import com.torbelor.tismartcab.client.data.datasource.factory.AccountDataStoreFactory;
import com.torbelor.tismartcab.client.data.datasource.preferences.ShareAppPreferences;
import com.torbelor.tismartcab.client.data.mapper.AccountDataMapper;
import com.torbelor.tismartcab.client.data.model.AccountDataEntity;
import com.torbelor.tismartcab.client.data.repositories.AccountDataRepository;
import com.torbelor.tismartcab.client.presentation.ClientApplication;
import com.torbelor.tismartcab.client.presentation.main.presenter.MainPresenter;
import com.torbelor.tismartcab.client.presentation.utils.view.PlacesAutocomplete;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;


import backend.BackendServer;

/** What the home-screen tests share: a signed-in client, the services Android would start, GPS fixes, map gestures. */
public final class MainTestSupport {

    public static final String PASSWORD = "secreto123";

    private MainTestSupport() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** A client registered on the backend and signed in on this phone (AccountManager + ClientApplication). */
    public static AccountDataEntity signIn(BackendServer backend) throws Exception {
        return signIn(backend, "correo.example");
    }

    /** The same, with an e-mail at that domain (a client company's domain makes a business client). */
    static AccountDataEntity signIn(BackendServer backend, String emailDomain) throws Exception {
        // nanoTime makes the e-mail and the phone different on every sign-in.
        long unique = System.nanoTime();
        String email = "cliente" + unique + "@" + emailDomain;
        // The phone is "9" followed by the last eight digits of the nanoTime value, padded with
        // zeros: 1234567890123 gives "967890123". Nine digits in all.
        AppHarness.createUser(backend, "Lucía", "Ramos", email, "9" + String.format("%08d", unique % 100000000L), PASSWORD);
        AccountDataRepository accounts = new AccountDataRepository(new AccountDataStoreFactory(app()), new AccountDataMapper());
        AccountDataEntity account = accounts.login(email, PASSWORD, 1, "");
        // Stores the account on the phone, where the activities look for a session.
        accounts.createAccount(account);
        ClientApplication.setAccount(account);
        // no option chosen yet on this phone (the preferences' singleton outlives Robolectric's reset)
        ShareAppPreferences preferences = ShareAppPreferences.getInstance(app());
        preferences.setServiceTypeId(0);
        preferences.setVehicleTypeId(0);
        preferences.setPaymentTypeId(0);
        return account;
    }

    /** Android runs the services the app asked for (startService) and hands them the later intents. */
    public static void runStartedServices() {
        AppHarness.runStartedServices();
    }

    public static void destroyServices() {
        AppHarness.destroyServices();
    }

    /** The phone's GPS reports a fix. */
    public static void gpsFix(double latitude, double longitude) {
        AppHarness.gpsFix(latitude, longitude);
    }

    /** MainActivity signed in, its services running and the GPS at the point; the map centred on it. */
    public static MainActivity openHome(double latitude, double longitude) {
        // setup() takes the activity through create, start and resume, which is when it asks for
        // its services.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, MainActivity.newIntent(app())).setup().get();
        runStartedServices();
        gpsFix(latitude, longitude);
        GoogleMap map = map(activity);
        // The camera's coordinates are doubles, so they are compared with a tolerance: 1e-6
        // degrees of latitude is about 0.11 m.
        AppHarness.waitUntil("the map centred on the GPS fix", () ->
                Math.abs(map.getCameraPosition().target.latitude - latitude) < 1e-6
                        && Math.abs(map.getCameraPosition().target.longitude - longitude) < 1e-6);
        return activity;
    }

    public static MainPresenter presenter(MainActivity activity) {
        return activity.presenter;
    }

    public static GoogleMap map(MainActivity activity) {
        GoogleMap[] map = new GoogleMap[1];
        ((MapFragment) activity.getFragmentManager().findFragmentById(R.id.map)).getMapAsync(googleMap -> map[0] = googleMap);
        // getMapAsync hands over the map in a later callback, so the test waits for it.
        AppHarness.waitUntil("the map", () -> map[0] != null);
        return map[0];
    }

    /** The user drags the map by (dx, dy) pixels and lifts the finger. */
    public static void dragMap(MainActivity activity, float dx, float dy) {
        View mapView = activity.getFragmentManager().findFragmentById(R.id.map).getView();
        long now = SystemClock.uptimeMillis();
        // A down, a move and an up, 50 ms apart, starting at (100, 100). For dx -200 and dy -300
        // the finger lifts at (-100, -200).
        mapView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        mapView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 100 + dx, 100 + dy, 0));
        mapView.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 100 + dx, 100 + dy, 0));
    }

    public static String text(MainActivity activity, int id) {
        return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The user types an address. On a phone the suggestions are searched on the filter's own thread (the places
     * client is awaited there); Robolectric filters on the calling thread, so the search is run again on a worker.
     */
    static void typeAddress(PlacesAutocomplete field, String text) throws InterruptedException {
        field.setText(text);
        Filter filter = ((Filterable) field.getAdapter()).getFilter();
        Thread filterThread = new Thread(() -> filter.filter(text));
        filterThread.start();
        // join returns only once the search has run on the worker thread.
        filterThread.join();
    }

    /** A tap; ButterKnife's listeners ignore a second tap until the main thread has run, as on a phone. */
    public static void click(View view) {
        // Runs pending main-thread work first, so the listener accepts this tap as a new one.
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        // Runs what the tap posted to the main thread before the test looks at the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A Mosquitto broker of its own on a free port of 127.0.0.1, with the app's "mqtt.url" pointed at it. */
    public static Process startBroker() throws Exception {
        return AppHarness.startBroker();
    }

    public static void stopBroker(Process broker) {
        AppHarness.stopBroker(broker);
    }
}
