/*
 * Robolectric tests that run ChatActivity and TsmXMPPService against a local XMPP server, with an
 * XmppDriver logged in as the other party, and a local AWS server for audio uploads. The servers
 * start once per class with two random account ids. Before each test the client account is set,
 * the chat history is emptied and the service is started. After each test the activity, driver and
 * service are torn down in that order. The tests cover text both ways, an audio note uploaded,
 * sent and played, and the notification that a message posts when no chat is open.
 */
package com.torbelor.tismartcab.client.presentation.chat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.torbelor.tismartcab.client.AppHarness.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.torbelor.tismartcab.client.R;
import com.torbelor.tismartcab.client.data.datasource.preferences.ShareAppPreferences;
import com.torbelor.tismartcab.client.data.datasource.services.TsmXMPPService;
import com.torbelor.tismartcab.client.data.model.AccountDataEntity;
import com.torbelor.tismartcab.client.domain.entities.DriverEntity;
import com.torbelor.tismartcab.client.presentation.ClientApplication;
import com.torbelor.tismartcab.client.presentation.chat.view.activities.ChatActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Random;

import aws.AwsServer;
import xmpp.XmppDriver;
import xmpp.XmppServer;

/** The chat with the driver through prosody (stubs/xmpp) and, for audio, the S3 stand-in (stubs/aws). */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    // fresh accounts per run: nothing left on the server by an earlier run reaches these
    private static final int CLIENT = 100000 + new Random().nextInt(800000);
    /**
     * The two ids are adjacent and distinct: CLIENT falls in 100000..899999, so a CLIENT of 123456
     * gives a DRIVER of 123457.
     */
    private static final int DRIVER = CLIENT + 1;

    private final Application context = RuntimeEnvironment.getApplication();
    /**
     * Kept so that each test's service can be destroyed in the teardown.
     */
    private ServiceController<TsmXMPPService> service;
    /**
     * Stays null until openChat runs, and is set back to null by a test that destroys the activity
     * itself.
     */
    private ActivityController<ChatActivity> chat;
    private XmppDriver driver;

    @BeforeClass
    public static void startServers() throws Exception {
        // Both accounts are passed as strings because XMPP users are named by text, and they serve
        // every test in the class.
        XmppServer.start("" + CLIENT, "" + DRIVER);
        // The audio test builds its expected URL prefix from the aws.endpoint system property.
        AwsServer.start(0);
    }

    @Before
    public void logIn() throws Exception {
        // The account is set and the history emptied before the service is built, so every test
        // counts chat items from zero.
        AccountDataEntity account = new AccountDataEntity();
        account.setAccountId(CLIENT);
        ClientApplication.setAccount(account);
        ShareAppPreferences.getInstance(context).setChatHistory("");
        // what MainActivity does when a ride has a driver
        service = Robolectric.buildService(TsmXMPPService.class).create().startCommand(0, 1);
        // The driver connects after the client's service has been started.
        driver = new XmppDriver("" + DRIVER);
    }

    @After
    public void logOut() {
        // Skipped when the chat never opened or a test already destroyed it, which avoids
        // destroying it twice.
        if (chat != null) chat.pause().stop().destroy();
        driver.close();
        service.destroy();
    }

    @Test
    public void textMessagesGoBothWaysThroughTheServer() throws Exception {
        RecyclerView rvChat = openChat(ChatActivity.newIntent(context, driverOfTheRide()));

        // Delivery is asynchronous, so the list is polled with waitUntil rather than checked at
        // once.
        driver.send("" + CLIENT, "Llego en 3 minutos");
        waitUntil("the driver's message in the chat", () -> rvChat.getAdapter().getItemCount() == 1);
        assertEquals("Llego en 3 minutos", ((TextView) item(rvChat, 0).findViewById(R.id.tvText)).getText().toString());

        EditText etMessage = chat.get().findViewById(R.id.etMessage);
        etMessage.setText("Estoy en la puerta");
        chat.get().findViewById(R.id.ivSendMessage).performClick();
        // The field is already empty after the click, before the driver has received anything.
        assertEquals("", etMessage.getText().toString());

        // Returns null when nothing arrives within the argument given. The payload is JSON with
        // the fields text and userSender.
        JsonObject received = driver.nextMessage(20);
        assertNotNull("the driver got nothing", received);
        assertEquals("Estoy en la puerta", received.get("text").getAsString());
        // A prefix is checked because the sender's full address ends in a resource part after the
        // slash.
        assertTrue(received.get("userSender").getAsString().startsWith(CLIENT + "@companyvipcars/"));

        // Item 1 is the client's own message. Its status icon becomes ic_sent once the send has
        // finished.
        waitUntil("the message sent", () -> rvChat.getAdapter().getItemCount() == 2
                && resId(item(rvChat, 1).findViewById(R.id.ivStatusMessage)) == R.drawable.ic_sent);
        assertEquals("Estoy en la puerta", ((TextView) item(rvChat, 1).findViewById(R.id.tvText)).getText().toString());
        // with the chat on screen there is no notification
        assertNull(notifications().getNotification(TsmXMPPService.ID_NOTIFATION_CHAT));
    }

    @Test
    public void anAudioMessageIsUploadedToS3AndItsUrlReachesTheDriver() throws Exception {
        // Granted first, so that tapping record does not stop at a permission request.
        shadowOf(context).grantPermissions(Manifest.permission.RECORD_AUDIO);
        RecyclerView rvChat = openChat(ChatActivity.newIntent(context, driverOfTheRide()));
        driver.send("" + CLIENT, "Mándame un audio");
        waitUntil("the driver's message in the chat", () -> rvChat.getAdapter().getItemCount() == 1);

        View ivRecordAudio = chat.get().findViewById(R.id.ivRecordAudio);
        ivRecordAudio.performClick();
        // The first click starts a recording. Its target file is read through reflection, and
        // known bytes are written into it so the upload can be compared byte for byte.
        File audio = ReflectionHelpers.getField(chat.get(), "audioFile");
        byte[] recorded = "an m4a recorded by MediaRecorder".getBytes(StandardCharsets.UTF_8);
        Files.write(audio.toPath(), recorded);
        // Runs the pending main-thread work before the second click stops the recording and sends
        // it.
        shadowOf(Looper.getMainLooper()).idle();
        ivRecordAudio.performClick();

        // Waits longer than the text test, since an upload comes before the message.
        JsonObject received = driver.nextMessage(30);
        assertNotNull("the driver got nothing", received);
        JsonArray files = received.getAsJsonArray("files");
        assertEquals(1, files.size());
        String url = files.get(0).getAsJsonObject().get("url").getAsString();
        assertTrue(url, url.startsWith(System.getProperty("aws.endpoint") + "/companyvipcars-chat/chatfiles/"));
        assertTrue(url, url.endsWith(".m4a"));
        // Downloads the note back from the returned URL and expects exactly the bytes that were
        // written.
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(recorded, in.readAllBytes());
        }

        // played from the chat list
        waitUntil("the message sent", () -> rvChat.getAdapter().getItemCount() == 2
                && resId(item(rvChat, 1).findViewById(R.id.ivStatusMessage)) == R.drawable.ic_sent);
        assertEquals(View.VISIBLE, item(rvChat, 1).findViewById(R.id.clAudio).getVisibility());
        // The media info gives a duration of 2000 ms and a preparation delay of 0. Advancing the
        // clock 3 s runs the note to its end, so the icon goes from ic_pause back to ic_play.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(2000, 0));
        item(rvChat, 1).findViewById(R.id.btnPlayAudio).performClick();
        assertEquals(R.drawable.ic_pause, resId(item(rvChat, 1).findViewById(R.id.btnPlayAudio)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(R.drawable.ic_play, resId(item(rvChat, 1).findViewById(R.id.btnPlayAudio)));

        // the chat closed while a note loads lets its player go
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(2000, 1000));
        // With a 1000 ms preparation delay, the player is still preparing when the activity is
        // destroyed.
        item(rvChat, 1).findViewById(R.id.btnPlayAudio).performClick();
        // Reads the adapter's audioPlayer and then its mediaPlayer, so the test can check that
        // player's state afterwards.
        MediaPlayer player = ReflectionHelpers.getField(ReflectionHelpers.getField(rvChat.getAdapter(), "audioPlayer"), "mediaPlayer");
        chat.pause().stop().destroy();
        // Nulled so the teardown does not destroy the activity again. The END state means the
        // player was released.
        chat = null;
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    @Test
    public void aMessageWithTheChatClosedPostsANotificationThatOpensTheChat() throws Exception {
        // No activity is open, so the service alone receives this message.
        driver.send("" + CLIENT, "Ya llegué");
        waitUntil("the chat notification", () -> notifications().getNotification(TsmXMPPService.ID_NOTIFATION_CHAT) != null);

        Notification notification = notifications().getNotification(TsmXMPPService.ID_NOTIFATION_CHAT);
        // The last saved intent is the one that opens. Any earlier intents form the back stack
        // beneath it.
        Intent[] stack = shadowOf(notification.contentIntent).getSavedIntents();
        Intent opened = stack[stack.length - 1];
        assertEquals(ChatActivity.class.getName(), opened.getComponent().getClassName());
        DriverEntity sender = opened.getParcelableExtra(ChatActivity.EXTRA_DRIVER);
        assertEquals(DRIVER, sender.getIdDriver());

        RecyclerView rvChat = openChat(opened);
        waitUntil("the driver's message in the chat", () -> rvChat.getAdapter().getItemCount() == 1);
        assertEquals("Ya llegué", ((TextView) item(rvChat, 0).findViewById(R.id.tvText)).getText().toString());
        // Opening the chat removes the notification.
        assertNull(notifications().getNotification(TsmXMPPService.ID_NOTIFATION_CHAT));
    }

    private RecyclerView openChat(Intent intent) {
        // setup creates, starts and resumes the activity and makes it visible, so its views can be
        // found.
        chat = Robolectric.buildActivity(ChatActivity.class, intent).setup();
        return chat.get().findViewById(R.id.rvChat);
    }

    private DriverEntity driverOfTheRide() {
        // DRIVER is the id given here, so the chat addresses the test driver's account. The other
        // arguments are fixed sample details.
        return new DriverEntity("Quispe", "Juan", DRIVER, "Corolla", "Toyota", "ABC-123", "Blanco", null, null, "3 min", 4.5, 0, 1);
    }

    private org.robolectric.shadows.ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    private static View item(RecyclerView rv, int position) {
        // A RecyclerView binds holders only during layout. Without this measure at 720x1280 and
        // the layout pass, findViewHolderForAdapterPosition would return null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 1280);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int resId(View imageView) {
        // Compares icons by the resource id the drawable was created from, as recorded by its
        // Robolectric shadow.
        return shadowOf(((ImageView) imageView).getDrawable()).getCreatedFromResId();
    }

}
