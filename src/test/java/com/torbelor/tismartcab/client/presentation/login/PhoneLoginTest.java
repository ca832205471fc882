/*
 * Tests sign-in by phone number, which applies when company configuration 68 is "True". setUp
 * changes that entry on the backend before the app starts, so the splash routes to
 * LoginPhoneActivity. tearDown restores the saved value for later tests. The tests check that a
 * registered number saves the session before main starts and that main starts only once. They also
 * check that malformed and unknown numbers are refused without opening a screen.
 */
package com.torbelor.tismartcab.client.presentation.login;

import static com.torbelor.tismartcab.client.presentation.login.LoginTestSupport.MAIN_ACTIVITY;
import static com.torbelor.tismartcab.client.presentation.login.LoginTestSupport.app;
import static com.torbelor.tismartcab.client.presentation.login.LoginTestSupport.assertSessionSaved;
import static com.torbelor.tismartcab.client.presentation.login.LoginTestSupport.click;
import static com.torbelor.tismartcab.client.presentation.login.LoginTestSupport.createUser;
import static com.torbelor.tismartcab.client.presentation.login.LoginTestSupport.errorOf;
import static com.torbelor.tismartcab.client.presentation.login.LoginTestSupport.launch;
import static com.torbelor.tismartcab.client.presentation.login.LoginTestSupport.messageOf;
import static com.torbelor.tismartcab.client.presentation.login.LoginTestSupport.savedAccounts;
import static com.torbelor.tismartcab.client.presentation.login.LoginTestSupport.setCompanyConfiguration;
import static com.torbelor.tismartcab.client.presentation.login.LoginTestSupport.startAppUntilSplashRoutes;
import static com.torbelor.tismartcab.client.presentation.login.LoginTestSupport.device;
import static com.torbelor.tismartcab.client.presentation.login.LoginTestSupport.type;
import static com.torbelor.tismartcab.client.presentation.login.LoginTestSupport.uniqueEmail;
import static com.torbelor.tismartcab.client.presentation.login.LoginTestSupport.uniquePhone;
import static com.torbelor.tismartcab.client.presentation.login.LoginTestSupport.waitForAlert;
import static com.torbelor.tismartcab.client.presentation.login.LoginTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.torbelor.tismartcab.client.R;
import com.torbelor.tismartcab.client.presentation.login.view.activity.LoginPhoneActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import backend.BackendServer;

/** Log in with the phone number, for a company that signs in by phone (configuration 68). */
@RunWith(RobolectricTestRunner.class)
public class PhoneLoginTest {

    private BackendServer backend;
    private LoginPhoneActivity login;
    private String configurationBefore;
    private String email;
    private String phone;

    @Before
    public void setUp() throws Exception {
        backend = device();
        // setCompanyConfiguration edits the backend's "General" configuration block through
        // reflection and returns the old value, kept here for tearDown.
        configurationBefore = setCompanyConfiguration(backend, 68, "True");
        email = uniqueEmail("marta");
        phone = uniquePhone();
        // The phone stored on the backend is the number later typed to sign in.
        createUser(backend, "Marta", "Ríos", email, phone);
        // launch asserts that the splash, with configuration 68 on, opened LoginPhoneActivity.
        login = launch(LoginPhoneActivity.class, startAppUntilSplashRoutes());
    }

    @After
    public void tearDown() throws Exception {
        // Restores the shared backend's entry even when a test failed.
        setCompanyConfiguration(backend, 68, configurationBefore);
    }

    @Test
    public void verifiedNumberSavesTheSessionThenOpensMainOnce() {
        type(login, R.id.etLoginPhone, phone);
        click(login, R.id.btLoginPhoneSignIn);

        // peek, not get, so the saved accounts can be counted at the moment main is queued, before
        // the intent is consumed.
        waitUntil("main to be started", () -> shadowOf(app()).peekNextStartedActivity() != null);
        // Checks that the account is already saved when main's start is first seen, before the
        // start is examined further.
        assertEquals("the session exists when main starts", 1, savedAccounts().length);
        Intent next = shadowOf(app()).getNextStartedActivity();
        assertEquals(MAIN_ACTIVITY, next.getComponent().getClassName());
        assertSessionSaved(email);
        // Advances the main looper two seconds so a delayed second start would be queued; the next
        // line requires none.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull("main is started once", shadowOf(app()).peekNextStartedActivity());
    }

    @Test
    public void numberNotOfNineDigitsIsRefused() {
        // Eight digits, one short of nine, are refused.
        type(login, R.id.etLoginPhone, "95555555");
        click(login, R.id.btLoginPhoneSignIn);
        assertEquals(app().getString(R.string.login_phone_error), String.valueOf(errorOf(login, R.id.etLoginPhone)));

        // Nine characters with a letter are refused with the same error as a short number.
        type(login, R.id.etLoginPhone, "95555555x");
        click(login, R.id.btLoginPhoneSignIn);
        assertEquals(app().getString(R.string.login_phone_error), String.valueOf(errorOf(login, R.id.etLoginPhone)));
        assertNull(shadowOf(app()).peekNextStartedActivity());
    }

    @Test
    public void unknownNumberIsToldThatNoAccountHasIt() {
        // A fresh unique number, not the one registered for Marta in setUp.
        String unknown = uniquePhone();
        type(login, R.id.etLoginPhone, unknown);
        click(login, R.id.btLoginPhoneSignIn);

        // The expected alert is the login_phone_user_no_exists string formatted with the typed
        // number.
        assertEquals(app().getString(R.string.login_phone_user_no_exists, unknown), messageOf(waitForAlert()));
        assertNull(shadowOf(app()).peekNextStartedActivity());
        // No screen was started and no account was saved for the unknown number.
        assertEquals(0, savedAccounts().length);
    }
}
