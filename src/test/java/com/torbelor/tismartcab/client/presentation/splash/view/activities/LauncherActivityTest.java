/*
 * Drives the launcher under Robolectric, checks it starts the splash activity and finishes itself,
 * then opens that splash from the captured intent and checks its views and version label are
 * bound.
 */
package com.torbelor.tismartcab.client.presentation.splash.view.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.torbelor.tismartcab.client.AppHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    @Test
    public void launcherOpensSplashWithItsViewsBound() {
        AppHarness.device();
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // Returns the intent the launcher started during setup, or null if none, so a missing
        // start fails below with a NullPointerException rather than an assertion.
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(launcher.isFinishing());

        SplashActivity splash = AppHarness.launch(next);
        assertNotNull(splash.ivSplash.getDrawable());
        assertNotNull(splash.pbSplashCharge);
        assertNotNull(splash.rlSplashContainer);
        assertEquals("v 2.0.7", splash.tvVersionApp.getText().toString());
    }
}
