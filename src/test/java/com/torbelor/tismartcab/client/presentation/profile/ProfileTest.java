/*
 * Robolectric tests that drive the profile, profile-edit and change-password screens against the
 * backend returned by AppHarness. Before each test, signUp creates a new account. Each test builds
 * or launches the activity under test, fills fields with type and presses buttons with click. It
 * then polls with AppHarness.waitUntil until the asynchronous server round trip shows up, and
 * asserts on views, field errors, toasts, dialogs or a direct backend login. The edit and password
 * screens are launched from the intent the profile screen itself started, so that hand-off is
 * exercised too.
 */
package com.torbelor.tismartcab.client.presentation.profile;

import static com.torbelor.tismartcab.client.presentation.DrawerTestSupport.app;
import static com.torbelor.tismartcab.client.presentation.DrawerTestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.torbelor.tismartcab.client.AppHarness;
import com.torbelor.tismartcab.client.R;
import com.torbelor.tismartcab.client.data.model.AccountDataEntity;
import com.torbelor.tismartcab.client.presentation.ClientApplication;
import com.torbelor.tismartcab.client.presentation.DrawerTestSupport;
import com.torbelor.tismartcab.client.presentation.changepassword.view.activities.ChangePasswordActivity;
import com.torbelor.tismartcab.client.presentation.profile.view.activities.ProfileActivity;
import com.torbelor.tismartcab.client.presentation.profile.view.activities.ProfileEditActivity;
import com.torbelor.tismartcab.client.presentation.splash.view.activities.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** Drawer PROFILE: see the profile, edit it, change the password; no session -> splash; server error -> retry alert. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /**
     * Looked up again before every test.
     */
    private BackendServer backend;
    private AccountDataEntity client;

    @Before
    public void signUp() {
        backend = AppHarness.device();
        // The nanoTime suffix makes the device string differ on every sign-up, so repeated runs
        // against one backend do not reuse a device string.
        client = DrawerTestSupport.signUp(backend, "Ana", "device-" + System.nanoTime());
    }

    /**
     * The cast works for labels and for input fields alike because EditText is a TextView; the
     * edit test reads etProfileEditLastName through it.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Only replaces the text, without key events; the screens' checks run when their save button
     * is clicked.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void editedProfileComesBackFromTheServerWithPinAndPhoneInTheirPlaces() {
        // setup() runs the activity through create, start and resume, which is where the profile
        // load is started.
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, new Intent(app(), ProfileActivity.class)).setup().get();
        // The first name given in signUp appears only after the server's profile response is bound
        // to the views.
        AppHarness.waitUntil("the profile", () -> text(profile, R.id.tvProfileFirstName).equals("Ana"));
        assertEquals(client.getPhone(), text(profile, R.id.tvProfileCellPhone));

        click(profile, R.id.btProfileEdit);
        // This exact started intent is kept and passed to receiveResult later, so the result is
        // matched to the request the profile screen made.
        Intent editIntent = shadowOf(profile).getNextStartedActivityForResult().intent;
        ProfileEditActivity edit = AppHarness.launch(editIntent);
        // Checks that the form starts with the account's current last name before the test
        // overwrites it.
        assertEquals("Quispe", text(edit, R.id.etProfileEditLastName));
        type(edit, R.id.etProfileEditLastName, "Mamani");
        type(edit, R.id.etProfileEditPin, "4321");
        type(edit, R.id.etProfileEditCellPhone, "912345678");
        click(edit, R.id.btProfileEditSave);
        // Saving is asynchronous; the edit screen finishes only after the save completes, and it
        // sets RESULT_OK.
        AppHarness.waitUntil("the save", edit::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());

        // Robolectric does not route the edit screen's result back by itself; delivering RESULT_OK
        // here is what makes the profile screen read the data again.
        shadowOf(profile).receiveResult(editIntent, Activity.RESULT_OK, null);
        AppHarness.waitUntil("the profile read again", () -> text(profile, R.id.tvProfileLastName).equals("Mamani"));
        assertEquals("4321", text(profile, R.id.tvProfilePin));
        assertEquals("912345678", text(profile, R.id.tvProfileCellPhone));
    }

    @Test
    public void invalidPhoneIsRefusedBeforeSaving() {
        // Built directly with an intent that carries no extras, so only the screen's local checks
        // run.
        ProfileEditActivity edit = Robolectric.buildActivity(ProfileEditActivity.class, new Intent(app(), ProfileEditActivity.class)).setup().get();
        type(edit, R.id.etProfileEditFirstName, "Ana");
        type(edit, R.id.etProfileEditLastName, "Quispe");
        type(edit, R.id.etProfileEditPin, "1234");
        // Eight digits, one fewer than the 912345678 accepted in the first test, so the phone
        // format check rejects it and sets the field error.
        type(edit, R.id.etProfileEditCellPhone, "91234567");
        click(edit, R.id.btProfileEditSave);
        assertEquals(app().getString(R.string.error_profile_format_cell_phone),
                ((EditText) edit.findViewById(R.id.etProfileEditCellPhone)).getError().toString());
        // Staying open shows the save was stopped before anything was sent.
        assertTrue(!edit.isFinishing());
    }

    @Test
    public void changedPasswordIsTheOneThatLogsIn() throws Exception {
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, new Intent(app(), ProfileActivity.class)).setup().get();
        click(profile, R.id.btProfileChangePassword);
        // The password screen is opened with a plain start, not for a result, so nextStarted picks
        // it up.
        ChangePasswordActivity change = AppHarness.launch(AppHarness.nextStarted(profile));

        // A wrong old password passes the local checks and reaches the server, which refuses it;
        // only a toast reports the refusal.
        type(change, R.id.etChangePasswordOld, "otraClave77");
        type(change, R.id.etChangePasswordNew, "nuevaClave9");
        type(change, R.id.etChangePasswordConfirm, "nuevaClave9");
        click(change, R.id.btChangePasswordSave);
        AppHarness.waitUntil("the refusal", () -> app().getString(R.string.change_password_error).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!change.isFinishing());

        // The right old password, but a confirmation that differs from the new one; this is caught
        // locally as a field error before any request.
        type(change, R.id.etChangePasswordOld, DrawerTestSupport.PASSWORD);
        type(change, R.id.etChangePasswordConfirm, "nuevaClave8");
        click(change, R.id.btChangePasswordSave);
        assertEquals(app().getString(R.string.error_profile_new_password_no_match),
                ((EditText) change.findViewById(R.id.etChangePasswordConfirm)).getError().toString());

        type(change, R.id.etChangePasswordConfirm, "nuevaClave9");
        click(change, R.id.btChangePasswordSave);
        // With all three fields consistent, the screen finishes once the server accepts the
        // change.
        AppHarness.waitUntil("the change", change::isFinishing);

        // The login is made directly against the backend's accounts, not through the app: the new
        // password must succeed and the old one must throw.
        assertNotNull(DrawerTestSupport.accounts().login(client.getEmail(), "nuevaClave9", 1, ""));
        try {
            DrawerTestSupport.accounts().login(client.getEmail(), DrawerTestSupport.PASSWORD, 1, "");
            fail("the old password still logs in");
        } catch (Exception expected) {
        }
    }

    @Test
    public void withoutSessionGoesToSplash() {
        // The saved account is removed before the activity is built, so it finds no session as
        // soon as it starts.
        DrawerTestSupport.removeSavedAccount();
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, new Intent(app(), ProfileActivity.class)).setup().get();
        assertEquals(SplashActivity.class.getName(), AppHarness.nextStarted(profile).getComponent().getClassName());
    }

    @Test
    public void serverErrorOffersRetry() {
        // Replaces the session's token with an invalid value, so the profile request fails on the
        // server and the error alert path runs.
        ClientApplication.getAccount().setTokenHeader("expired");
        Robolectric.buildActivity(ProfileActivity.class, new Intent(app(), ProfileActivity.class)).setup();
        AppHarness.waitUntil("the error alert", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        // Only the ending is compared because the server's error detail comes before the retry
        // prompt.
        assertTrue(message.getText().toString().endsWith(app().getString(R.string.message_retry)));
    }
}
