/*
 * Robolectric tests of the home screen's navigation drawer. Each test signs a new client in on the
 * backend from AppHarness, opens MainActivity at the home fix, then triggers a drawer item or a
 * broadcast and checks the intents the activity sent out. Started activities and stopped services
 * are read back from Robolectric's shadows, which queue them in order, so each assertion takes the
 * next queued intent. The tearDown destroys the services that openHome started, so one test's
 * services do not carry over into the next.
 */
package com.torbelor.tismartcab.client.presentation.main.view.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.content.Intent;

import com.torbelor.companyvipcars.cliente.data.datasource.services.GpsServiceFlavor;
import com.torbelor.companyvipcars.cliente.data.datasource.services.MqttServiceFlavor;
import com.torbelor.tismartcab.client.AppHarness;
import com.torbelor.tismartcab.client.R;
import com.torbelor.tismartcab.client.presentation.about.view.activities.AboutActivity;
import com.torbelor.tismartcab.client.presentation.card.view.activities.CardsActivity;
import com.torbelor.tismartcab.client.presentation.contactus.view.activities.ContactUsActivity;
import com.torbelor.tismartcab.client.presentation.historic.view.activities.HistoricActivity;
import com.torbelor.tismartcab.client.presentation.inbox.view.activities.InboxActivity;
import com.torbelor.tismartcab.client.presentation.profile.view.activities.ProfileActivity;
import com.torbelor.tismartcab.client.presentation.splash.view.activities.SplashActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class MainDrawerTest {

    @After
    public void tearDown() {
        // This runs after every test, including failing ones, so the services that openHome
        // started are gone before the next test builds its activity.
        MainTestSupport.destroyServices();
    }

    /** Each drawer item opens its screen; "share" offers the store link of this app. */
    @Test
    public void drawerItemsOpenTheirScreensAndShareTheApp() throws Exception {
        MainTestSupport.signIn(AppHarness.device());
        MainActivity activity = MainTestSupport.openHome(MainActivityTest.HOME_LAT, MainActivityTest.HOME_LNG);
        // items and screens are parallel arrays: entry i of one must match entry i of the other,
        // so reordering only one of them breaks the loop's checks.
        int[] items = {R.id.nav_buzon, R.id.nav_profile, R.id.nav_history, R.id.nav_cards, R.id.nav_contact, R.id.nav_about};
        Class<?>[] screens = {InboxActivity.class, ProfileActivity.class, HistoricActivity.class, CardsActivity.class,
                ContactUsActivity.class, AboutActivity.class};
        for (int i = 0; i < items.length; i++) {
            // performIdentifierAction runs the drawer's item handler as a tap would; the 0 passes
            // no extra menu flags.
            activity.nvMainNavigation.getMenu().performIdentifierAction(items[i], 0);
            // getNextStartedActivity takes the oldest started intent off the queue, so each pass
            // checks the intent its own item fired; one extra intent from an item would shift
            // every later check by one.
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }

        activity.nvMainNavigation.getMenu().performIdentifierAction(R.id.nav_share, 0);
        // Share does not open a screen of the app; it wraps its intent in a system chooser, so the
        // real share intent has to be read from the chooser's EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Viaje con nosotros, descargue la app: https://play.google.com/store/apps/details?id=com.torbelor.companyvipcars.cliente",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** Log out stops the GPS and MQTT services the home started, removes the account and goes back to the splash. */
    @Test
    public void logOutStopsTheServicesRemovesTheAccountAndGoesToSplash() throws Exception {
        MainTestSupport.signIn(AppHarness.device());
        MainActivity activity = MainTestSupport.openHome(MainActivityTest.HOME_LAT, MainActivityTest.HOME_LNG);
        activity.nvMainNavigation.getMenu().performIdentifierAction(R.id.nav_logout, 0);

        // Log out has to do both things: start the splash and finish the home activity.
        assertEquals(SplashActivity.class.getName(), AppHarness.nextStarted(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // The account type comes from the app's own string resource, so only this app's accounts
        // are counted; zero means the account signIn created was removed.
        assertEquals(0, AccountManager.get(MainTestSupport.app())
                .getAccountsByType(MainTestSupport.app().getString(R.string.app_account_type)).length);
        Set<String> stopped = new HashSet<>();
        Intent intent;
        // Every stopped-service intent is drained into a set, so the two checks below pass
        // whatever order the services were stopped in and whatever else was stopped too.
        while ((intent = shadowOf(MainTestSupport.app()).getNextStoppedService()) != null) {
            stopped.add(intent.getComponent().getClassName());
        }
        assertTrue(stopped.contains(GpsServiceFlavor.class.getName()));
        assertTrue(stopped.contains(MqttServiceFlavor.class.getName()));
    }

    /** Pushes: a LOG_OUT push (FirebaseService's broadcast) sends the open home back to the splash. */
    @Test
    public void logOutPushSendsTheHomeBackToSplash() throws Exception {
        MainTestSupport.signIn(AppHarness.device());
        MainActivity activity = MainTestSupport.openHome(MainActivityTest.HOME_LAT, MainActivityTest.HOME_LNG);

        // The action is the package name plus the resource's suffix, and it has to match the
        // action the home screen listens for or no receiver gets it; the IdPush extra is sent
        // along as a push would carry it.
        MainTestSupport.app().sendBroadcast(new Intent(activity.getPackageName() + "." + activity.getString(R.string.br_fcm_log_out_action))
                .putExtra("IdPush", 13));

        assertEquals(SplashActivity.class.getName(), AppHarness.nextStarted(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
