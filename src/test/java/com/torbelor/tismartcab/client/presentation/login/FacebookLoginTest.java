/*
 * Covers the Facebook sign-in path from the splash through registration and back to login. setUp
 * prepares a fake Facebook account before any screen starts, and tearDown clears it so later tests
 * see none. The Facebook button opens RegisterActivity with a FacebookUserEntity extra whose
 * profile prefills the form. After the remaining fields are completed, main must open with the
 * session saved. Only the in-memory session is then cleared, and a second Facebook login must
 * reach main under the same e-mail.
 */
package com.torbelor.tismartcab.client.presentation.login;

import static com.torbelor.tismartcab.client.presentation.login.LoginTestSupport.MAIN_ACTIVITY;
import static com.torbelor.tismartcab.client.presentation.login.LoginTestSupport.assertSessionSaved;
import static com.torbelor.tismartcab.client.presentation.login.LoginTestSupport.click;
import static com.torbelor.tismartcab.client.presentation.login.LoginTestSupport.launch;
import static com.torbelor.tismartcab.client.presentation.login.LoginTestSupport.startAppUntilSplashRoutes;
import static com.torbelor.tismartcab.client.presentation.login.LoginTestSupport.device;
import static com.torbelor.tismartcab.client.presentation.login.LoginTestSupport.type;
import static com.torbelor.tismartcab.client.presentation.login.LoginTestSupport.uniqueEmail;
import static com.torbelor.tismartcab.client.presentation.login.LoginTestSupport.uniquePhone;
import static com.torbelor.tismartcab.client.presentation.login.LoginTestSupport.waitForStartedActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.torbelor.tismartcab.client.R;
import com.torbelor.tismartcab.client.domain.entities.FacebookUserEntity;
import com.torbelor.tismartcab.client.presentation.ClientApplication;
import com.torbelor.tismartcab.client.presentation.login.view.activities.LoginActivity;
import com.torbelor.tismartcab.client.presentation.register.view.activities.RegisterActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import signin.FacebookSignIn;

/** Log in with Facebook; an unknown Facebook user registers with the profile Facebook gave, then logs in. */
@RunWith(RobolectricTestRunner.class)
public class FacebookLoginTest {

    private BackendServer backend;
    private String email;

    @Before
    public void setUp() throws Exception {
        backend = device();
        email = uniqueEmail("ana");
        FacebookSignIn.setAccount("fb" + System.nanoTime(), "Ana", "Torres", email);
    }

    @After
    public void tearDown() {
        FacebookSignIn.clearAccount();
    }

    @Test
    public void unknownFacebookUserRegistersPrefilledThenLogsInWithFacebook() {
        // launch asserts that the splash routed to LoginActivity, so a leftover session that sends
        // it elsewhere fails here.
        LoginActivity login = launch(LoginActivity.class, startAppUntilSplashRoutes());
        click(login, R.id.btLoginFacebook);

        // waitForStartedActivity consumes the queued intent, so the next wait sees only later
        // starts.
        Intent registerIntent = waitForStartedActivity();
        // The Facebook profile travels to registration as a parcelable extra under
        // RegisterActivity.USER_FACEBOOK.
        FacebookUserEntity facebookUser = registerIntent.getParcelableExtra(RegisterActivity.USER_FACEBOOK);
        assertTrue(facebookUser.getIdFacebookToken().startsWith("fb"));
        RegisterActivity register = launch(RegisterActivity.class, registerIntent);
        assertEquals("Ana", text(register, R.id.etRegisterFirstName));
        assertEquals("Torres", text(register, R.id.etRegisterLastName));
        assertEquals(email, text(register, R.id.etRegisterEmail));

        // Phone and password are not given by Facebook, so they are typed; both password fields
        // must match.
        type(register, R.id.etRegisterPhone, uniquePhone());
        type(register, R.id.etRegisterPassword, "clave2020");
        type(register, R.id.etRegisterConfirmPassword, "clave2020");
        ((CheckBox) register.findViewById(R.id.cbRegisterTerms)).setChecked(true);
        click(register, R.id.btRegister);
        // The started screen is compared by class name string, since MAIN_ACTIVITY is held as a
        // String.
        assertEquals(MAIN_ACTIVITY, waitForStartedActivity().getComponent().getClassName());
        assertSessionSaved(email);

        // the same Facebook user, now known, on a phone without the session
        ClientApplication.setAccount(null);
        // Only the in-memory account was cleared; any account saved in AccountManager by
        // registration is left in place.
        LoginActivity again = launch(LoginActivity.class, LoginActivity.newIntent(register));
        click(again, R.id.btLoginFacebook);
        assertEquals(MAIN_ACTIVITY, waitForStartedActivity().getComponent().getClassName());
        // Matching e-mail shows the backend resolved the known Facebook id to the account
        // registered above.
        assertEquals(email, ClientApplication.getAccount().getEmail());
    }

    /**
     * Reads a form field's current text, used to check the Facebook prefill.
     */
    private static String text(RegisterActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
