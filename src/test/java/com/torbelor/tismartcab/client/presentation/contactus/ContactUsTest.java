/*
 * Checks the contact screen after signup and configuration load: the name and web address shown
 * come from the configuration. Tapping the phone first shows a confirmation, and only its positive
 * button starts an ACTION_CALL. The e-mail starts an intent that wraps an ACTION_SEND addressed to
 * the company mailbox under EXTRA_INTENT. The web address, shown without a scheme, opens as an
 * ACTION_VIEW of its https form.
 */
package com.torbelor.tismartcab.client.presentation.contactus;

import static com.torbelor.tismartcab.client.presentation.DrawerTestSupport.app;
import static com.torbelor.tismartcab.client.presentation.DrawerTestSupport.click;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.torbelor.tismartcab.client.AppHarness;
import com.torbelor.tismartcab.client.R;
import com.torbelor.tismartcab.client.presentation.DrawerTestSupport;
import com.torbelor.tismartcab.client.presentation.contactus.view.activities.ContactUsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

/** Drawer CONTACT: the company's data from the configuration; call (after confirming), e-mail and web. */
@RunWith(RobolectricTestRunner.class)
public class ContactUsTest {

    @Test
    public void callMailAndWebReachTheCompany() {
        BackendServer backend = AppHarness.device();
        DrawerTestSupport.signUp(backend, "Pedro", "device-" + System.nanoTime());
        DrawerTestSupport.loadConfiguration();

        ContactUsActivity contact = Robolectric.buildActivity(ContactUsActivity.class, new Intent(app(), ContactUsActivity.class)).setup().get();
        assertEquals("Company VIP Cars", ((TextView) contact.findViewById(R.id.tvContactUsName)).getText().toString());
        assertEquals("www.companyvipcars.example", ((TextView) contact.findViewById(R.id.tvContactUsWeb)).getText().toString());

        click(contact, R.id.tvContactUsPhone);
        // The phone tap does not dial directly; it shows a dialog, and the call only starts from
        // the dialog's positive button.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        // getNextStartedActivity removes the intent it returns, so each later check sees only the
        // intent from its own click.
        Intent call = shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:014567890", call.getDataString());

        click(contact, R.id.tvContactUsEmail);
        // The intent actually started is a wrapper, and the ACTION_SEND sits in its EXTRA_INTENT.
        Intent mail = shadowOf(contact).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[]{"contacto@companyvipcars.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));

        click(contact, R.id.tvContactUsWeb);
        Intent web = shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://www.companyvipcars.example", web.getDataString());
    }
}
