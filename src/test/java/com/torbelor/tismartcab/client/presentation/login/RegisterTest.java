/*
 * Tests the registration screen, opened from the email login after the splash routes there, with a
 * live backend behind it. Setup reaches the form, and each test fills it through the fill helper,
 * ticks the terms box where needed and submits. The tests cover a successful sign-up that lands on
 * the main screen, a refusal by the backend for an existing address, the local validation of every
 * field, and the terms dialog loading and closing. The error helper reads field errors as strings
 * so missing ones compare as "null".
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
import static com.torbelor.tismartcab.client.presentation.login.LoginTestSupport.startAppUntilSplashRoutes;
import static com.torbelor.tismartcab.client.presentation.login.LoginTestSupport.device;
import static com.torbelor.tismartcab.client.presentation.login.LoginTestSupport.type;
import static com.torbelor.tismartcab.client.presentation.login.LoginTestSupport.uniqueEmail;
import static com.torbelor.tismartcab.client.presentation.login.LoginTestSupport.uniquePhone;
import static com.torbelor.tismartcab.client.presentation.login.LoginTestSupport.waitForAlert;
import static com.torbelor.tismartcab.client.presentation.login.LoginTestSupport.waitForStartedActivity;
import static com.torbelor.tismartcab.client.presentation.login.LoginTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.torbelor.tismartcab.client.R;
import com.torbelor.tismartcab.client.presentation.login.view.activities.LoginActivity;
import com.torbelor.tismartcab.client.presentation.register.view.activities.RegisterActivity;
import com.torbelor.tismartcab.client.presentation.register.view.dialog.TermsAndConditionsDialogFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** Jobs 5 and 6: register from the login screen, reading the terms and conditions on the way. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    /**
     * Set in setUp for each test; register is built from the intent the login screen's register
     * link starts.
     */
    private BackendServer backend;
    private RegisterActivity register;

    @Before
    public void setUp() throws Exception {
        backend = device();
        // Login is only a stepping stone here; it is launched just to click its register link.
        LoginActivity login = launch(LoginActivity.class, startAppUntilSplashRoutes());
        click(login, R.id.tvLoginRegister);
        register = launch(RegisterActivity.class, shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void newAccountLogsInAndOpensMain() {
        String email = uniqueEmail("pedro");
        fill("Pedro", "Gómez", email, uniquePhone(), "pedro2020", "pedro2020");
        ((CheckBox) register.findViewById(R.id.cbRegisterTerms)).setChecked(true);
        click(register, R.id.btRegister);

        // A successful registration must sign the new account in straight away, start the main
        // screen and save the session.
        assertEquals(MAIN_ACTIVITY, waitForStartedActivity().getComponent().getClassName());
        assertSessionSaved(email);
    }

    @Test
    public void emailAlreadyRegisteredShowsTheServerAnswer() throws Exception {
        String email = uniqueEmail("pedro");
        // Creating the same address on the backend first makes the later registration a duplicate.
        createUser(backend, "Pedro", "Gómez", email, uniquePhone());
        fill("Pedro", "Gómez", email, uniquePhone(), "pedro2020", "pedro2020");
        ((CheckBox) register.findViewById(R.id.cbRegisterTerms)).setChecked(true);
        click(register, R.id.btRegister);

        // The test expects the backend's refusal to show in an alert whose text matches the
        // error_phone_exists resource.
        assertEquals(app().getString(R.string.error_phone_exists), messageOf(waitForAlert()));
        assertNull(shadowOf(app()).peekNextStartedActivity());
        // No account may be stored on the device after a refused registration.
        assertEquals(0, savedAccounts().length);
    }

    @Test
    public void incompleteFormMarksEveryFieldAndSendsNothing() {
        // Submitting the empty form must mark all six checked fields at once, not stop at the
        // first failing one.
        click(register, R.id.btRegister);

        assertEquals(app().getString(R.string.register_firstName_empty_error_message), error(R.id.etRegisterFirstName));
        assertEquals(app().getString(R.string.register_lastName_empty_error_message), error(R.id.etRegisterLastName));
        assertEquals(app().getString(R.string.register_email_empty_error_message), error(R.id.etRegisterEmail));
        assertEquals(app().getString(R.string.register_phone_empty_error_message), error(R.id.etRegisterPhone));
        // An empty password is reported with the length error, not an empty-field error.
        assertEquals(app().getString(R.string.register_password_lengh_error_message), error(R.id.etRegisterPassword));
        // The terms error is set on the checkbox itself.
        assertEquals(app().getString(R.string.register_terms_error_message), error(R.id.cbRegisterTerms));

        // Second round: an address with nothing after "@", the eight-digit phone 97777777 and a
        // confirmation that differs from the password by one character each trigger their own
        // error.
        fill("Pedro", "Gómez", "pedro.gomez@", "97777777", "pedro2020", "pedro2021");
        click(register, R.id.btRegister);
        assertEquals(app().getString(R.string.register_email_format_error_message), error(R.id.etRegisterEmail));
        assertEquals(app().getString(R.string.phone_length_error), error(R.id.etRegisterPhone));
        // A mismatch is reported on the confirmation field, not on the password field.
        assertEquals(app().getString(R.string.register_password_validate_error_message), error(R.id.etRegisterConfirmPassword));

        // Neither round may leave the screen.
        assertNull(shadowOf(app()).peekNextStartedActivity());
    }

    @Test
    public void termsAndConditionsAreShownAndClosedWithAccept() {
        click(register, R.id.tvRegisterTerms);

        // The dialog is a platform DialogFragment, looked up in the activity's platform fragment
        // manager by the tag equal to its class name.
        DialogFragment terms = (DialogFragment) register.getFragmentManager().findFragmentByTag(TermsAndConditionsDialogFragment.class.getName());
        assertNotNull("the terms dialog is shown", terms);
        View accept = terms.getDialog().findViewById(R.id.btTermsAndConditionsDialog);
        // The accept button only becomes visible once the terms have loaded, so the test waits on
        // it before reading the text.
        waitUntil("the terms to load", () -> accept.getVisibility() == View.VISIBLE);
        TextView text = terms.getDialog().findViewById(R.id.tvTermsAndConditionsDialog);
        assertTrue("the terms text is shown", text.getText().length() > 0);
        // Once loaded, the progress bar must be GONE, not merely hidden.
        assertEquals(View.GONE, terms.getDialog().findViewById(R.id.pgbTermsAndConditionsDialog).getVisibility());

        accept.performClick();
        LoginTestSupport.idle();
        // Accepting dismisses the fragment; idling the looper first lets the dismissal commit, so
        // isAdded turns false.
        assertFalse(terms.isAdded());
    }

    /**
     * Types every field in form order; callers pass all six values, an empty string being the only
     * way to leave one blank.
     */
    private void fill(String firstName, String lastName, String email, String phone, String password, String confirmation) {
        type(register, R.id.etRegisterFirstName, firstName);
        type(register, R.id.etRegisterLastName, lastName);
        type(register, R.id.etRegisterEmail, email);
        type(register, R.id.etRegisterPhone, phone);
        type(register, R.id.etRegisterPassword, password);
        type(register, R.id.etRegisterConfirmPassword, confirmation);
    }

    /**
     * Wraps errorOf in String.valueOf so a field with no error compares as the text "null".
     */
    private String error(int id) {
        return String.valueOf(errorOf(register, id));
    }
}
