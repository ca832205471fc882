package com.torbelor.tismartcab.client.presentation.main.view.activities;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Filter;
import android.widget.Filterable;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.gson.JsonObject;
import com.torbelor.companyvipcars.cliente.data.datasource.services.GpsServiceFlavor;
import com.torbelor.companyvipcars.cliente.data.datasource.services.MqttServiceFlavor;
import com.torbelor.tismartcab.client.AppHarness;
import com.torbelor.tismartcab.client.R;
import com.torbelor.tismartcab.client.data.datasource.factory.AccountDataStoreFactory;
import com.torbelor.tismartcab.client.data.datasource.preferences.ShareAppPreferences;
import com.torbelor.tismartcab.client.data.mapper.AccountDataMapper;
import com.torbelor.tismartcab.client.data.model.AccountDataEntity;
import com.torbelor.tismartcab.client.data.repositories.AccountDataRepository;
import com.torbelor.tismartcab.client.data.util.MyKeystoreProvider;
import com.torbelor.tismartcab.client.presentation.ClientApplication;
import com.torbelor.tismartcab.client.presentation.utils.view.PlacesAutocomplete;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import backend.BackendServer;

/** What the home-screen tests share: a signed-in client, the services Android would start, GPS fixes, map gestures. */
final class MainTestSupport {

    static final String PASSWORD = "secreto123";

    /** The services the app started (GpsServiceFlavor, MqttServiceFlavor), by class name, as Android runs them. */
    private static final Map<String, ServiceController<?>> services = new LinkedHashMap<>();

    private MainTestSupport() {
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** A client registered on the backend and signed in on this phone (AccountManager + ClientApplication). */
    static AccountDataEntity signIn(BackendServer backend) throws Exception {
        return signIn(backend, "correo.example");
    }

    /** The same, with an e-mail at that domain (a client company's domain makes a business client). */
    static AccountDataEntity signIn(BackendServer backend, String emailDomain) throws Exception {
        long unique = System.nanoTime();
        String email = "cliente" + unique + "@" + emailDomain;
        JsonObject user = new JsonObject();
        user.addProperty("FirstName", "Lucía");
        user.addProperty("LastName", "Ramos");
        user.addProperty("Email", email);
        user.addProperty("Cellphone", "9" + String.format("%08d", unique % 100000000L));
        user.addProperty("Password", MyKeystoreProvider.encrypt(PASSWORD));
        user.addProperty("IdDocumentType", "");
        user.addProperty("Document", "");
        user.addProperty("IdSocialNetwork", 0);
        user.addProperty("SocialNetworkCode", "");
        user.addProperty("UrlPhoto", "");
        JsonObject body = new JsonObject();
        body.add("createUser", user);
        HttpURLConnection connection = (HttpURLConnection) new URL(backend.url()
                + "/WSCompanyVIP/Contratos/SecurityService.svc/CreateUser").openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("1.000"));
        }
        AccountDataRepository accounts = new AccountDataRepository(new AccountDataStoreFactory(app()), new AccountDataMapper());
        AccountDataEntity account = accounts.login(email, PASSWORD, 1, "");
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
    static void runStartedServices() {
        Intent intent;
        while ((intent = shadowOf(app()).getNextStartedService()) != null) {
            String name = intent.getComponent().getClassName();
            ServiceController<?> controller = services.get(name);
            if (controller == null) {
                if (name.equals(GpsServiceFlavor.class.getName())) {
                    controller = Robolectric.buildService(GpsServiceFlavor.class, intent).create();
                } else if (name.equals(MqttServiceFlavor.class.getName())) {
                    controller = Robolectric.buildService(MqttServiceFlavor.class, intent).create();
                } else {
                    continue;
                }
                services.put(name, controller);
            }
            controller.withIntent(intent).startCommand(0, 0);
        }
    }

    static void destroyServices() {
        for (ServiceController<?> controller : services.values()) {
            controller.destroy();
        }
        services.clear();
    }

    /** The phone's GPS reports a fix. */
    static void gpsFix(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAccuracy(5);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
    }

    /** MainActivity signed in, its services running and the GPS at the point; the map centred on it. */
    static MainActivity openHome(double latitude, double longitude) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, MainActivity.newIntent(app())).setup().get();
        runStartedServices();
        gpsFix(latitude, longitude);
        GoogleMap map = map(activity);
        AppHarness.waitUntil("the map centred on the GPS fix", () ->
                Math.abs(map.getCameraPosition().target.latitude - latitude) < 1e-6
                        && Math.abs(map.getCameraPosition().target.longitude - longitude) < 1e-6);
        return activity;
    }

    static GoogleMap map(MainActivity activity) {
        GoogleMap[] map = new GoogleMap[1];
        ((MapFragment) activity.getFragmentManager().findFragmentById(R.id.map)).getMapAsync(googleMap -> map[0] = googleMap);
        AppHarness.waitUntil("the map", () -> map[0] != null);
        return map[0];
    }

    /** The user drags the map by (dx, dy) pixels and lifts the finger. */
    static void dragMap(MainActivity activity, float dx, float dy) {
        View mapView = activity.getFragmentManager().findFragmentById(R.id.map).getView();
        long now = SystemClock.uptimeMillis();
        mapView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        mapView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 100 + dx, 100 + dy, 0));
        mapView.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 100 + dx, 100 + dy, 0));
    }

    static String text(MainActivity activity, int id) {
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
        filterThread.join();
    }

    /** A tap; ButterKnife's listeners ignore a second tap until the main thread has run, as on a phone. */
    static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A Mosquitto broker of its own on a free port of 127.0.0.1, with the app's "mqtt.url" pointed at it. */
    static Process startBroker() throws Exception {
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        Process broker = new ProcessBuilder("mosquitto", "-p", String.valueOf(port)).redirectErrorStream(true).start();
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            try (Socket probe = new Socket("127.0.0.1", port)) {
                break;
            } catch (IOException notYet) {
                if (System.currentTimeMillis() > end) {
                    broker.destroy();
                    throw notYet;
                }
                Thread.sleep(50);
            }
        }
        System.setProperty("mqtt.url", "tcp://127.0.0.1:" + port);
        return broker;
    }

    static void stopBroker(Process broker) {
        System.clearProperty("mqtt.url");
        broker.destroy();
    }
}
