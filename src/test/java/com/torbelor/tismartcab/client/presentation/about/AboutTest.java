/*
 * Checks the About screen for a freshly signed-up account. The test gets a device backend,
 * registers a client, and loads the configuration before it builds the activity, so the text views
 * can be read straight away. The app name is compared with the string resource. The company name
 * and address are compared with fixed values, which are read only after the configuration has been
 * loaded.
 */
package com.torbelor.tismartcab.client.presentation.about;

import static com.torbelor.tismartcab.client.presentation.DrawerTestSupport.app;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.torbelor.tismartcab.client.AppHarness;
import com.torbelor.tismartcab.client.R;
import com.torbelor.tismartcab.client.presentation.DrawerTestSupport;
import com.torbelor.tismartcab.client.presentation.about.view.activities.AboutActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** Drawer ABOUT_US: the app's name and version and the company of the configuration. */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    @Test
    public void showsAppVersionAndCompany() {
        BackendServer backend = AppHarness.device();
        // System.nanoTime gives each run a new device id, so every run signs up a new client.
        DrawerTestSupport.signUp(backend, "Lucia", "device-" + System.nanoTime());
        DrawerTestSupport.loadConfiguration();

        // setup() takes the activity through create, start and resume, so the views are filled
        // before the asserts read them.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, new Intent(app(), AboutActivity.class)).setup().get();
        assertEquals(app().getString(R.string.app_name), ((TextView) about.findViewById(R.id.tvAboutAppName)).getText().toString());
        assertEquals("Version 2.0.7", ((TextView) about.findViewById(R.id.tvAboutVersion)).getText().toString());
        assertEquals("Company VIP Cars", ((TextView) about.findViewById(R.id.tvAboutCompanyName)).getText().toString());
        assertEquals("Av. José Larco 1232, Miraflores, Lima", ((TextView) about.findViewById(R.id.tvAboutCompanyAddress)).getText().toString());
        // For the web field only its visibility is checked, not its text.
        assertEquals(View.VISIBLE, about.findViewById(R.id.tvAboutCompanyWeb).getVisibility());
    }
}
