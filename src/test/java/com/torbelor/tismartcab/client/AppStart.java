package com.torbelor.tismartcab.client;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.torbelor.tismartcab.client.presentation.login.view.activities.LoginActivity;
import com.torbelor.tismartcab.client.presentation.main.model.NearDriver;
import com.torbelor.tismartcab.client.presentation.main.presenter.implementations.MainPresenterImpl;
import com.torbelor.tismartcab.client.presentation.main.view.activities.MainActivity;
import com.torbelor.tismartcab.client.presentation.splash.view.activities.LauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;

import backend.BackendServer;
import backend.MqttPublisher;

/**
 * The app's start (README): the replacements brought up on 127.0.0.1, LauncherActivity run as Android would, each
 * activity the running one asks for started in turn (and the services it starts run), the one on screen printed and
 * drawn to target/screens/. At the login screen it logs in as a client the backend knows, and ends on the home map
 * at the phone's GPS position with the nearby drivers. Not a test: run it with -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    private static final String PASSWORD = "secreto123";
    private int step;

    @Test
    public void start() throws Exception {
        // Everything set up before the try is torn down in the finally below, so a failure in the
        // run still leaves the broker stopped.
        BackendServer backend = AppHarness.device();
        Process broker = AppHarness.startBroker();
        // The broker is started first, since the backend's drivers publish to the URL it serves.
        MqttPublisher drivers = backend.publishTo(System.getProperty("mqtt.url"));
        try {
            // The fix is set before the launcher runs, so the first screens already have a
            // position.
            AppHarness.gpsFix(-12.1219, -77.0297);
            Activity onScreen = follow(Robolectric.buildActivity(LauncherActivity.class).setup().get());
            if (onScreen instanceof LoginActivity) {
                String email = AppHarness.createUser(backend, "Lucia", "Ramos", "987000111", PASSWORD);
                System.out.println("Logging in as " + email);
                ((EditText) onScreen.findViewById(R.id.etLoginEmail)).setText(email);
                ((EditText) onScreen.findViewById(R.id.etLoginPassword)).setText(PASSWORD);
                onScreen.findViewById(R.id.btLoginSignIn).performClick();
                onScreen = follow(onScreen);
            }
            // The fix is given again after login, so the home screen, which starts only now, gets
            // the same position.
            AppHarness.gpsFix(-12.1219, -77.0297);
            settle();
            show(onScreen);
            if (onScreen instanceof MainActivity) {
                describeMap((MainActivity) onScreen);
            }
        } finally {
            // The listener is removed before the publisher is closed, so the backend never
            // publishes through a closed one. The services stop before the broker they may use.
            backend.removeRideListener(drivers);
            drivers.close();
            AppHarness.destroyServices();
            AppHarness.stopBroker(broker);
        }
    }

    /** Shows the activity, then each one it starts, until none is started; returns the one left on screen. */
    private Activity follow(Activity onScreen) throws Exception {
        show(onScreen);
        Intent next;
        while ((next = nextOrNull(onScreen)) != null) {
            onScreen = AppHarness.launch(next);
            // The services each new activity starts run before it is shown, so the screenshot has
            // what they loaded.
            AppHarness.runStartedServices();
            show(onScreen);
        }
        return onScreen;
    }

    private static Intent nextOrNull(Activity activity) {
        try {
            // This waits up to 8000 for a started activity. The AssertionError that follows means
            // none came, and that ends the loop in follow.
            return AppHarness.nextStarted(activity, 8000);
        } catch (AssertionError noneStarted) {
            return null;
        }
    }

    /** Lets the app run for two seconds (its worker threads and the main looper). */
    private static void settle() {
        // This is wall-clock time, so the wait always lasts the full two seconds, whatever the app
        // does.
        long end = System.currentTimeMillis() + 2000;
        AppHarness.waitUntil("two seconds", () -> System.currentTimeMillis() > end);
    }

    /** The map stand-in draws nothing: say what it holds. */
    @SuppressWarnings("unchecked")
    private static void describeMap(MainActivity home) throws Exception {
        // A one-element array lets the callback hand the map out of the lambda.
        GoogleMap[] map = new GoogleMap[1];
        ((MapFragment) home.getFragmentManager().findFragmentById(R.id.map)).getMapAsync(googleMap -> map[0] = googleMap);
        AppHarness.waitUntil("the map", () -> map[0] != null);
        System.out.println("Map centred on " + map[0].getCameraPosition().target);
        // The private fields are read by name. Renaming presenter or mLstNearDriver fails here at
        // run time, not at compile time.
        Field presenter = MainActivity.class.getDeclaredField("presenter");
        Field nearDrivers = MainPresenterImpl.class.getDeclaredField("mLstNearDriver");
        presenter.setAccessible(true);
        nearDrivers.setAccessible(true);
        for (NearDriver driver : (List<NearDriver>) nearDrivers.get(presenter.get(home))) {
            System.out.println("Nearby driver " + driver.getIdDriver() + " at " + driver.getMarker().getPosition());
        }
    }

    private void show(Activity activity) throws Exception {
        File png = AppHarness.screenshot(activity,
                new File("target/screens/" + step++ + "-" + activity.getClass().getSimpleName() + ".png"));
        System.out.println("On screen: " + activity.getClass().getName() + " (" + png + ")");
    }
}
