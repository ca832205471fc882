/*
 * Tests the password-recovery screen against a live backend, reached by starting the app, letting
 * the splash route to the email login and tapping its recovery link. Setup creates a fresh account
 * and opens the recovery screen. One test follows the happy path: request, confirm the alert, read
 * the mailed password and sign in with it. The other checks each refusal in turn: empty input, a
 * malformed address and an unknown account.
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
import static com.torbelor.tismartcab.client.presentation.login.LoginTestSupport.startAppUntilSplashRoutes;
import static com.torbelor.tismartcab.client.presentation.login.LoginTestSupport.device;
import static com.torbelor.tismartcab.client.presentation.login.LoginTestSupport.type;
import static com.torbelor.tismartcab.client.presentation.login.LoginTestSupport.uniqueEmail;
import static com.torbelor.tismartcab.client.presentation.login.LoginTestSupport.uniquePhone;
import static com.torbelor.tismartcab.client.presentation.login.LoginTestSupport.waitForAlert;
import static com.torbelor.tismartcab.client.presentation.login.LoginTestSupport.waitForStartedActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.torbelor.tismartcab.client.R;
import com.torbelor.tismartcab.client.presentation.login.view.activities.LoginActivity;
import com.torbelor.tismartcab.client.presentation.recoverPassword.view.activities.RecoverPasswordActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.BackendServer;

/** Recover the password from the login screen, then log in with the one the mail brings. */
@RunWith(RobolectricTestRunner.class)
public class RecoverPasswordTest {

    /**
     * Set afresh in setUp before every test; recover is the activity built from the intent the
     * login screen's recovery link starts.
     */
    private BackendServer backend;
    private RecoverPasswordActivity recover;
    private String email;

    @Before
    public void setUp() throws Exception {
        backend = device();
        email = uniqueEmail("elena");
        // The account must exist on the backend before the app starts, so the recovery request in
        // the first test has a real address to match.
        createUser(backend, "Elena", "Vargas", email, uniquePhone());
        LoginActivity login = launch(LoginActivity.class, startAppUntilSplashRoutes());
        // Clicking the link only queues an intent; the next line pops it from the shadow
        // application and builds the activity from it.
        click(login, R.id.tvLoginRecoverPassword);
        recover = launch(RecoverPasswordActivity.class, shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void mailedPasswordLetsTheUserBackIn() {
        type(recover, R.id.etRecoverPasswordEmail, email);
        // The button id is btSignIn on this screen; it submits the recovery request.
        click(recover, R.id.btSignIn);

        AlertDialog success = waitForAlert();
        assertEquals(app().getString(R.string.recover_password_success_message), messageOf(success));
        // Confirming the alert is what takes the user back to login; the looper must then be idled
        // so the intent is queued before it is read.
        success.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        LoginTestSupport.idle();
        LoginActivity login = launch(LoginActivity.class, shadowOf(app()).getNextStartedActivity());
        // Recovery must finish itself rather than stay under the login screen.
        assertTrue(recover.isFinishing());

        List<String> mails = backend.mailsTo(email);
        // Exactly one mail proves one request sent one message, not zero and not a repeat.
        assertEquals(1, mails.size());
        // Takes the text after the last space as the password, so a mail ending "clave: abc123"
        // yields "abc123"; with no space lastIndexOf gives -1, +1 makes 0 and the whole mail is
        // used.
        String newPassword = mails.get(0).substring(mails.get(0).lastIndexOf(' ') + 1);
        type(login, R.id.etLoginEmail, email);
        type(login, R.id.etLoginPassword, newPassword);
        click(login, R.id.btLoginSignIn);
        // Signing in with the mailed password must reach the main screen and store the session,
        // proving the backend really changed the password.
        assertEquals(MAIN_ACTIVITY, waitForStartedActivity().getComponent().getClassName());
        assertSessionSaved(email);
    }

    @Test
    public void badOrUnknownEmailIsRefused() {
        // Submitting with the field untouched must show the empty-email error on the field itself.
        click(recover, R.id.btSignIn);
        // String.valueOf turns a missing error into "null", so the assertion fails with a readable
        // value instead of a NullPointerException.
        assertEquals(app().getString(R.string.login_email_empty_error), String.valueOf(errorOf(recover, R.id.etRecoverPasswordEmail)));

        // An address with nothing after the "@" must fail the format check locally.
        type(recover, R.id.etRecoverPasswordEmail, "elena.vargas@");
        click(recover, R.id.btSignIn);
        assertEquals(app().getString(R.string.login_email_format_error), String.valueOf(errorOf(recover, R.id.etRecoverPasswordEmail)));

        String unknown = uniqueEmail("nadie");
        type(recover, R.id.etRecoverPasswordEmail, unknown);
        click(recover, R.id.btSignIn);
        // A well-formed but unregistered address reaches the backend; its refusal is compared
        // against a literal, not a string resource.
        assertEquals("No existe la cuenta ingresada", messageOf(waitForAlert()));
        // peek, unlike get, leaves the queue untouched; null means no screen was started after the
        // refusal.
        assertNull(shadowOf(app()).peekNextStartedActivity());
        // The unknown address must not have been sent any mail.
        assertTrue(backend.mailsTo(unknown).isEmpty());
    }
}
