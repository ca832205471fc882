/*
 * Tests the e-mail and password login screen. Each test starts from setUp: a fresh device with no
 * in-memory session, a new user created on the backend with the shared PASSWORD, and LoginActivity
 * reached through the splash. The tests cover a successful login, client-side validation, a wrong
 * password, an error answer from the service and the two links. Failures are checked by the
 * absence of a started activity and of saved accounts.
 */
package com.torbelor.tismartcab.client.presentation.login;

import static com.torbelor.tismartcab.client.presentation.login.LoginTestSupport.MAIN_ACTIVITY;
import static com.torbelor.tismartcab.client.presentation.login.LoginTestSupport.PASSWORD;
import static com.torbelor.tismartcab.client.presentation.login.LoginTestSupport.app;
import static com.torbelor.tismartcab.client.presentation.login.LoginTestSupport.assertSessionSaved;
import static com.torbelor.tismartcab.client.presentation.login.LoginTestSupport.click;
import static com.torbelor.tismartcab.client.presentation.login.LoginTestSupport.createUser;
import static com.torbelor.tismartcab.client.presentation.login.LoginTestSupport.errorOf;
import static com.torbelor.tismartcab.client.presentation.login.LoginTestSupport.launch;
import static com.torbelor.tismartcab.client.presentation.login.LoginTestSupport.messageOf;
import static com.torbelor.tismartcab.client.presentation.login.LoginTestSupport.savedAccounts;
import static com.torbelor.tismartcab.client.presentation.login.LoginTestSupport.startAppUntilSplashRoutes;
import static com.torbelor.tismartcab.client.presentation.login.LoginTestSupport.device;
import static com.torbelor.tismartcab.client.presentation.login.LoginTestSupport.type;
import static com.torbelor.tismartcab.client.presentation.login.LoginTestSupport.uniqueEmail;
import static com.torbelor.tismartcab.client.presentation.login.LoginTestSupport.uniquePhone;
import static com.torbelor.tismartcab.client.presentation.login.LoginTestSupport.waitForAlert;
import static com.torbelor.tismartcab.client.presentation.login.LoginTestSupport.waitForStartedActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.torbelor.tismartcab.client.R;
import com.torbelor.tismartcab.client.data.datasource.rest.api.ApiClient;
import com.torbelor.tismartcab.client.presentation.login.view.activities.LoginActivity;
import com.torbelor.tismartcab.client.presentation.recoverPassword.view.activities.RecoverPasswordActivity;
import com.torbelor.tismartcab.client.presentation.register.view.activities.RegisterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** Log in with e-mail and password, reached from the splash. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private BackendServer backend;
    private LoginActivity login;
    private String email;

    @Before
    public void setUp() throws Exception {
        backend = device();
        email = uniqueEmail("juan");
        // The user exists on the backend before the app starts, as if registered elsewhere;
        // uniquePhone yields "9" plus eight digits taken from nanoTime.
        createUser(backend, "Juan", "Quispe", email, uniquePhone());
        // launch asserts that the splash's next intent targets LoginActivity, so routing changes
        // fail in setUp.
        login = launch(LoginActivity.class, startAppUntilSplashRoutes());
    }

    @Test
    public void goodCredentialsSaveTheSessionAndOpenMain() {
        type(login, R.id.etLoginEmail, email);
        type(login, R.id.etLoginPassword, PASSWORD);
        click(login, R.id.btLoginSignIn);

        // Waits for the login answer, then consumes the started intent.
        Intent next = waitForStartedActivity();
        assertEquals(MAIN_ACTIVITY, next.getComponent().getClassName());
        assertSessionSaved(email);
    }

    @Test
    public void missingOrMalformedInputIsRefusedBeforeAnyRequest() {
        // The validations run in order: empty e-mail, e-mail format, empty password, then password
        // length. Each step fixes only the field just reported, so the error moves on to the next
        // check.
        click(login, R.id.btLoginSignIn);
        assertEquals(app().getString(R.string.login_email_empty_error), String.valueOf(errorOf(login, R.id.etLoginEmail)));

        type(login, R.id.etLoginEmail, "juan.quispe");
        click(login, R.id.btLoginSignIn);
        assertEquals(app().getString(R.string.login_email_format_error), String.valueOf(errorOf(login, R.id.etLoginEmail)));

        type(login, R.id.etLoginEmail, email);
        click(login, R.id.btLoginSignIn);
        assertEquals(app().getString(R.string.login_password_empty_error), String.valueOf(errorOf(login, R.id.etLoginPassword)));

        // A seven-character password passes the empty check but is refused by the length check.
        type(login, R.id.etLoginPassword, "1234567");
        click(login, R.id.btLoginSignIn);
        assertEquals(app().getString(R.string.login_password_textsize_error), String.valueOf(errorOf(login, R.id.etLoginPassword)));

        // peek, not get, so this only checks that nothing was queued; no request led to a screen
        // or a saved account.
        assertNull(shadowOf(app()).peekNextStartedActivity());
        assertEquals(0, savedAccounts().length);
    }

    @Test
    public void wrongPasswordShowsTheServerAnswerAndSavesNothing() {
        type(login, R.id.etLoginEmail, email);
        // The e-mail exists, but the password differs from PASSWORD, so only the server can refuse
        // it.
        type(login, R.id.etLoginPassword, "otraclave99");
        click(login, R.id.btLoginSignIn);

        AlertDialog alert = waitForAlert();
        // The alert text must equal the app's own error_password_incorrect resource.
        assertEquals(app().getString(R.string.error_password_incorrect), messageOf(alert));
        assertNull(shadowOf(app()).peekNextStartedActivity());
        assertEquals(0, savedAccounts().length);
    }

    /** An error answer of the service (HTTP 404, no body) shows the data store's message instead of crashing. */
    @Test
    public void anErrorAnswerOfTheServiceShowsAMessageAndSavesNothing() {
        // api.url is pointed at a path the backend does not serve, and ApiClient.removeApiClient
        // is called after the property changes.
        System.setProperty("api.url", backend.url() + "/sin-servicio/");
        ApiClient.removeApiClient();
        try {
            type(login, R.id.etLoginEmail, email);
            type(login, R.id.etLoginPassword, PASSWORD);
            click(login, R.id.btLoginSignIn);

            // The expected text is a literal, not a resource, so changing that message needs this
            // string changed too.
            assertEquals("No se ha podido obtener su información", messageOf(waitForAlert()));
            assertEquals(0, savedAccounts().length);
        } finally {
            // Runs even if an assertion fails, so later tests use the backend's real properties
            // with a reset ApiClient.
            backend.setSystemProperties();
            ApiClient.removeApiClient();
        }
    }

    @Test
    public void linksOpenRegisterAndRecoverPassword() {
        click(login, R.id.tvLoginRegister);
        // getNextStartedActivity consumes the intent, so the second link's start is the next one
        // read; click already idles the main looper, so no wait is needed.
        assertEquals(RegisterActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());

        click(login, R.id.tvLoginRecoverPassword);
        assertEquals(RecoverPasswordActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
    }
}
