package com.torbelor.tismartcab.client;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.torbelor.tismartcab.client.presentation.splash.view.activities.LauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The app's start (README): LauncherActivity run as Android would, each activity the running one asks for started in
 * turn, the one on screen printed and drawn to target/screens/. Not a test: run it with -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        AppHarness.device();
        Activity onScreen = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        show(onScreen, 0);
        for (int step = 1; step < 10; step++) {
            Intent next = nextOrNull(onScreen);
            if (next == null) {
                break;
            }
            onScreen = AppHarness.launch(next);
            show(onScreen, step);
        }
    }

    private static Intent nextOrNull(Activity activity) {
        try {
            return AppHarness.nextStarted(activity);
        } catch (AssertionError noneStarted) {
            return null;
        }
    }

    private static void show(Activity activity, int step) throws Exception {
        File png = AppHarness.screenshot(activity,
                new File("target/screens/" + step + "-" + activity.getClass().getSimpleName() + ".png"));
        System.out.println("On screen: " + activity.getClass().getName() + " (" + png + ")");
    }
}
