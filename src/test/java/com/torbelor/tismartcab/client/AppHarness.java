/*
 * Helpers that give Robolectric tests a phone-like setting. They provide a backend server started
 * once per JVM with the app's settings pointed at it, granted permissions, enabled location
 * providers, GPS fixes, a local MQTT broker, and users created directly on the backend. Services
 * the app starts are read from the shadow application and run through ServiceControllers kept in a
 * static map, which destroyServices empties. waitUntil, nextStarted and finishWork turn the main
 * looper while real worker threads run. Tests can thus wait for asynchronous answers without work
 * leaking into the next test.
 */
package com.torbelor.tismartcab.client;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import com.google.gson.JsonObject;
import com.torbelor.companyvipcars.cliente.data.datasource.services.GpsServiceFlavor;
import com.torbelor.companyvipcars.cliente.data.datasource.services.MqttServiceFlavor;
import com.torbelor.tismartcab.client.data.datasource.services.CourtesyTimeService;
import com.torbelor.tismartcab.client.data.datasource.services.GetDriverPosition;
import com.torbelor.tismartcab.client.data.util.ConstantUtil;
import com.torbelor.tismartcab.client.data.util.MyKeystoreProvider;
import com.torbelor.tismartcab.client.presentation.ClientApplication;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/** Test support: the backend replacement, the device's state and the main looper, as the app meets them on a phone. */
public final class AppHarness {

    /**
     * Shared by every test in the JVM. backend() creates it lazily, and nothing here stops it.
     */
    private static BackendServer backend;
    /**
     * One controller per service class name, so later intents reach the instance already created.
     * LinkedHashMap keeps creation order, which destroyServices follows.
     */
    private static final Map<String, ServiceController<?>> services = new LinkedHashMap<>();
    /**
     * Only these service classes are run. Intents for any other service, including the XMPP one,
     * are drained and skipped.
     */
    private static final List<String> RUN_SERVICES = Arrays.asList(GpsServiceFlavor.class.getName(),
            MqttServiceFlavor.class.getName(), CourtesyTimeService.class.getName(), GetDriverPosition.class.getName());

    private AppHarness() {
    }

    /** The backend replacement of this sandbox, started once, with the app's settings pointed at it. */
    public static synchronized BackendServer backend() {
        // The first caller starts the server on port 0, which picks a free port, and points the
        // system properties at it. synchronized keeps concurrent first calls from starting two
        // servers, and later calls get the same instance.
        if (backend == null) {
            try {
                backend = BackendServer.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            backend.setSystemProperties();
        }
        return backend;
    }

    /** A phone with the backend, network, GPS on and the location permissions granted. */
    public static BackendServer device() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CALL_PHONE, Manifest.permission.GET_ACCOUNTS);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        return backend();
    }

    /** A person who registered earlier (on the web or another phone): CreateUser on the backend. Returns the e-mail. */
    public static String createUser(BackendServer backend, String firstName, String lastName, String cellphone, String password)
            throws Exception {
        // The nanoTime suffix gives each call a new address, so repeated runs never hit an
        // existing account.
        String email = firstName.toLowerCase() + System.nanoTime() + "@correo.example";
        createUser(backend, firstName, lastName, email, cellphone, password);
        return email;
    }

    public static void createUser(BackendServer backend, String firstName, String lastName, String email, String cellphone,
                                  String password) throws Exception {
        JsonObject user = new JsonObject();
        user.addProperty("FirstName", firstName);
        user.addProperty("LastName", lastName);
        user.addProperty("Email", email);
        user.addProperty("Cellphone", cellphone);
        // The password is sent encrypted with MyKeystoreProvider.
        user.addProperty("Password", MyKeystoreProvider.encrypt(password));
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
            String answer = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            // Any answer without the "1.000" marker throws, with the body in the message so the
            // test shows what came back.
            if (!answer.contains("1.000")) {
                throw new IllegalStateException("CreateUser answered " + answer);
            }
        }
    }

    /**
     * Android runs the services the app asked for (startService) and hands them the later intents: the GPS, MQTT,
     * courtesy-time and driver-position services (the XMPP one only in the chat's tests, with its server up).
     */
    public static void runStartedServices() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent;
        // Drains, in order, the intents that startService recorded on the shadow application.
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            String name = intent.getComponent().getClassName();
            ServiceController<?> controller = services.get(name);
            // For the first intent of a class, an unlisted class is skipped. A listed class is
            // built with that intent, created and remembered.
            if (controller == null) {
                if (!RUN_SERVICES.contains(name)) {
                    continue;
                }
                try {
                    controller = Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create();
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
                services.put(name, controller);
            }
            // Every intent, the first one included, reaches onStartCommand with flags 0 and
            // startId 0.
            controller.withIntent(intent).startCommand(0, 0);
        }
    }

    /** Android stops the services it runs (the courtesy counter is told to end first). */
    public static void destroyServices() {
        // The broadcast goes out and the looper is idled before any service is destroyed, so the
        // courtesy counter handles it first.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConstantUtil.ServiceUtil.COURTESY_TIME_DONE_FILTER));
        shadowOf(Looper.getMainLooper()).idle();
        for (ServiceController<?> controller : services.values()) {
            controller.destroy();
        }
        // Cleared so the next test builds fresh instances. finishWork then waits for interactor
        // work still under way.
        services.clear();
        finishWork();
    }

    /**
     * Lets the app's interactors (ClientApplication.threadExecutor) end and their answers run on the main thread, so
     * that none of them reaches the next test's main looper.
     */
    public static void finishWork() {
        ThreadPoolExecutor pool;
        try {
            // Reads the private executorService field of the app's executor by reflection to see
            // its active thread count. If the field is renamed, this throws IllegalStateException.
            Field field = ClientApplication.threadExecutor.getClass().getDeclaredField("executorService");
            field.setAccessible(true);
            pool = (ThreadPoolExecutor) field.get(ClientApplication.threadExecutor);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // Each round idles the main looper, then counts the consecutive rounds in which no pool
        // thread is active and the looper is idle. Any activity resets the count to 0. Five quiet
        // rounds with 20 ms sleeps need about 100 ms of calm. After 15 s it returns without
        // failing.
        int quiet = 0;
        long end = System.currentTimeMillis() + 15000;
        while (quiet < 5 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            quiet = pool.getActiveCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle() ? quiet + 1 : 0;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** The phone's GPS reports a fix. */
    public static void gpsFix(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        // The 5 m accuracy and the current wall and elapsed times make the fix look fresh and
        // precise to code that checks them.
        location.setAccuracy(5);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
    }

    /** A Mosquitto broker of its own on a free port of 127.0.0.1, with the app's "mqtt.url" pointed at it. */
    public static Process startBroker() throws IOException, InterruptedException {
        int port;
        // A free port is taken from a ServerSocket on port 0, which is closed again before the
        // broker binds it.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        Process broker = new ProcessBuilder("mosquitto", "-p", String.valueOf(port)).redirectErrorStream(true).start();
        long end = System.currentTimeMillis() + 10000;
        // Tries to connect every 50 ms until the broker accepts. After 10 s the process is
        // destroyed and the last connect error is rethrown.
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
        // Set only once the broker accepts connections.
        System.setProperty("mqtt.url", "tcp://127.0.0.1:" + port);
        return broker;
    }

    public static void stopBroker(Process broker) {
        // The property is cleared before the process is killed, so later code never reads the
        // address of a dead broker.
        System.clearProperty("mqtt.url");
        broker.destroy();
    }

    /** Runs the main looper (and its delayed messages) until the condition holds; worker threads run meanwhile. */
    public static void waitUntil(String what, BooleanSupplier condition) {
        waitUntil(what, condition, 15000);
    }

    public static void waitUntil(String what, BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        // Each round moves the looper clock forward 100 ms, so delayed messages fire, and sleeps
        // 10 ms of real time for worker threads. The timeout counts real time: with the default
        // 15000 ms, an AssertionError naming the condition follows after about 15 s.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Waits for the activity to start another one, and returns the intent it started. */
    public static Intent nextStarted(Activity activity) {
        return nextStarted(activity, 15000);
    }

    public static Intent nextStarted(Activity activity, long timeoutMs) {
        // The one-element array lets the lambda hand back the intent it found.
        Intent[] next = new Intent[1];
        waitUntil("an activity started by " + activity.getClass().getSimpleName(),
                () -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null, timeoutMs);
        return next[0];
    }

    /** Starts the activity the intent names, as Android would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launch(Intent intent) {
        try {
            // The class comes from the intent's component. setup takes the activity through
            // create, start and resume until it is visible.
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Writes a PNG of what the activity shows. */
    public static File screenshot(Activity activity, File file) throws IOException {
        View decor = activity.getWindow().getDecorView();
        // A view not yet laid out has width or height 0, which createBitmap rejects. Math.max
        // raises each side to at least 1.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // Creates missing folders. The quality 100 has no effect for PNG, which is lossless.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
