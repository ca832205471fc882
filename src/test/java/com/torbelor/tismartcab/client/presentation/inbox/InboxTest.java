/*
 * Tests the inbox screens against the local backend that AppHarness.device returns. Each test
 * signs up a client under a device id built from nanoTime, and some have the backend send it inbox
 * messages. The first test checks the list, the detail screen and the read state that the server
 * keeps. The second closes the inbox while its request hangs on a silent socket and checks that no
 * dialog other than a progress dialog was shown. The third feeds the backend's pushes through
 * FirebaseService and opens the resulting notification.
 */
package com.torbelor.tismartcab.client.presentation.inbox;

import static com.torbelor.tismartcab.client.presentation.DrawerTestSupport.app;
import static com.torbelor.tismartcab.client.presentation.DrawerTestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;
import com.torbelor.tismartcab.client.AppHarness;
import com.torbelor.tismartcab.client.R;
import com.torbelor.tismartcab.client.data.datasource.rest.api.ApiCoreClient;
import com.torbelor.tismartcab.client.data.datasource.services.FirebaseService;
import com.torbelor.tismartcab.client.data.model.AccountDataEntity;
import com.torbelor.tismartcab.client.presentation.DrawerTestSupport;
import com.torbelor.tismartcab.client.presentation.inbox.view.activities.InboxActivity;
import com.torbelor.tismartcab.client.presentation.inbox.view.activities.InboxDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Map;

import backend.BackendServer;

/** Drawer BUZON: the messages, one opened (and marked read on the server); a message opened from its push. */
@RunWith(RobolectricTestRunner.class)
public class InboxTest {

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Waits until both the adapter count and the laid-out children equal rows, since row searches
     * attached children rather than the adapter.
     */
    private static RecyclerView inboxOnScreen(int rows) {
        InboxActivity inbox = Robolectric.buildActivity(InboxActivity.class, new Intent(app(), InboxActivity.class)).setup().get();
        RecyclerView list = inbox.findViewById(R.id.rvInbox);
        AppHarness.waitUntil(rows + " messages", () -> list.getAdapter().getItemCount() == rows && list.getChildCount() == rows);
        return list;
    }

    /**
     * A missing title fails the test with that title named, instead of returning null.
     */
    private static View row(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text(list.getChildAt(i), R.id.tvItemInboxTitle).equals(title)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no message " + title);
    }

    @Test
    public void openedMessageIsShownAndReadOnTheServer() {
        BackendServer backend = AppHarness.device();
        AccountDataEntity client = DrawerTestSupport.signUp(backend, "Rosa", "device-" + System.nanoTime());
        backend.sendInboxMessage(client.getAccountId(), "Bienvenida", "Gracias por viajar con nosotros");
        backend.sendInboxMessage(client.getAccountId(), "Promoción", "10% de descuento");
        // An unread row's background is this color. A read row shows any other color.
        int unread = ContextCompat.getColor(app(), R.color.colorInboxItemBackground);

        RecyclerView list = inboxOnScreen(2);
        View welcome = row(list, "Bienvenida");
        assertEquals(unread, ((ColorDrawable) welcome.getBackground()).getColor());
        click(welcome);
        // Takes the intent that the click made InboxActivity start and launches it.
        InboxDetailActivity detail = AppHarness.launch(AppHarness.nextStarted((InboxActivity) list.getContext()));
        assertEquals("Bienvenida", text(detail.getWindow().getDecorView(), R.id.tvInboxDetailTitle));
        assertEquals("Gracias por viajar con nosotros", text(detail.getWindow().getDecorView(), R.id.tvInboxDetailBody).trim());

        // Opens a fresh inbox on each poll until Bienvenida is no longer unread while Promoción
        // still is, which shows that the server marked just the opened message.
        AppHarness.waitUntil("the message read on the server", () -> {
            RecyclerView again = inboxOnScreen(2);
            return ((ColorDrawable) row(again, "Bienvenida").getBackground()).getColor() != unread
                    && ((ColorDrawable) row(again, "Promoción").getBackground()).getColor() == unread;
        });
    }

    /** The inbox closed before its answer came: that answer (here an error) is shown on no closed screen. */
    @Test
    public void anInboxClosedBeforeItsAnswerShowsNothing() throws Exception {
        BackendServer backend = AppHarness.device();
        DrawerTestSupport.signUp(backend, "Luz", "device-" + System.nanoTime());
        // Listens on a free loopback port and accepts the request but never answers it. The 15000
        // ms timeout makes accept fail rather than block when no request comes.
        try (ServerSocket slow = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            slow.setSoTimeout(15000);
            System.setProperty("apicore.url", "http://127.0.0.1:" + slow.getLocalPort() + "/");
            // Removed after each change of the property, here and in the finally block.
            ApiCoreClient.removeApiClient();
            ActivityController<InboxActivity> inbox = Robolectric.buildActivity(InboxActivity.class, new Intent(app(), InboxActivity.class)).setup();
            // The activity is destroyed while its request is still open. Closing the socket then
            // ends the connection, which yields the error answer.
            try (Socket request = slow.accept()) {
                inbox.pause().stop().destroy();
            }
        } finally {
            // Restores the backend's properties even if accept timed out.
            backend.setSystemProperties();
            ApiCoreClient.removeApiClient();
        }
        // Lets pending work complete so that the late answer is handled before the dialogs are
        // checked.
        AppHarness.finishWork();
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            // An error dialog would fail here, with its class named in the message.
            assertTrue(shown.getClass().getName(), shown instanceof ProgressDialog);
        }
    }

    @Test
    public void inboxPushOpensTheMessage() {
        BackendServer backend = AppHarness.device();
        String device = "device-" + System.nanoTime();
        AccountDataEntity client = DrawerTestSupport.signUp(backend, "Juan", device);
        backend.sendInboxMessage(client.getAccountId(), "Aviso", "Nueva tarifa desde el lunes");

        FirebaseService fcm = Robolectric.buildService(FirebaseService.class).create().get();
        // Each push queued for this device is copied key by key into a Bundle and passed to
        // onMessageReceived as a RemoteMessage.
        for (Map<String, String> push : backend.takePushes(device)) {
            Bundle bundle = new Bundle();
            for (Map.Entry<String, String> entry : push.entrySet()) {
                bundle.putString(entry.getKey(), entry.getValue());
            }
            fcm.onMessageReceived(new RemoteMessage(bundle));
        }
        Notification shown = null;
        for (Notification notification : shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
            // The last notification whose title is Aviso is the one kept.
            if ("Aviso".contentEquals(shadowOf(notification).getContentTitle())) {
                shown = notification;
            }
        }
        assertNotNull("the inbox notification", shown);
        Intent[] opened = shadowOf(shown.contentIntent).getSavedIntents();
        InboxDetailActivity detail = AppHarness.launch(opened[opened.length - 1]);
        // Polled because the detail screen fills its title after it starts.
        AppHarness.waitUntil("the message", () -> text(detail.getWindow().getDecorView(), R.id.tvInboxDetailTitle).equals("Aviso"));
        assertEquals("Nueva tarifa desde el lunes", text(detail.getWindow().getDecorView(), R.id.tvInboxDetailBody).trim());
    }
}
