/*
 * Exercises the ride flow against the backend. It covers a drag-to-bin gesture on DragFrameLayout,
 * the pushes produced by the dispatch steps of a reserved ride, the ServiceSummaryDialog's costs
 * and rating, and the registration of a refreshed device token. Pushes are taken from the
 * backend's queue for a device token, turned into RemoteMessages and fed to FirebaseService by
 * hand. A broadcast receiver records which actions the app sends and with which push id. Results
 * are checked in the app through broadcasts, notifications, views and preferences, and in the
 * backend's stored data, which is read by reflection.
 */
package com.torbelor.tismartcab.client.presentation.ride;

import static com.torbelor.tismartcab.client.AppHarness.waitUntil;
import static com.torbelor.tismartcab.client.presentation.ride.RideTestSupport.app;
import static com.torbelor.tismartcab.client.presentation.ride.RideTestSupport.click;
import static com.torbelor.tismartcab.client.presentation.ride.RideTestSupport.idle;
import static com.torbelor.tismartcab.client.presentation.ride.RideTestSupport.recorder;
import static com.torbelor.tismartcab.client.presentation.ride.RideTestSupport.show;
import static com.torbelor.tismartcab.client.presentation.ride.RideTestSupport.signIn;
import static com.torbelor.tismartcab.client.presentation.ride.RideTestSupport.stored;
import static com.torbelor.tismartcab.client.presentation.ride.RideTestSupport.text;
import static com.torbelor.tismartcab.client.presentation.ride.RideTestSupport.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RatingBar;

import com.google.firebase.messaging.RemoteMessage;
import com.torbelor.tismartcab.client.R;
import com.torbelor.tismartcab.client.data.datasource.preferences.ShareAppPreferences;
import com.torbelor.tismartcab.client.data.datasource.services.FirebaseService;
import com.torbelor.tismartcab.client.data.model.AccountDataEntity;
import com.torbelor.tismartcab.client.presentation.service.view.dialog.ServiceSummaryDialog;
import com.torbelor.tismartcab.client.presentation.utils.CurrencyUtils;
import com.torbelor.tismartcab.client.presentation.utils.view.DragFrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

import backend.BackendServer;
import backend.Dispatch;

/** The ride's dialogs, the pushes that move a ride on, the summary and the rating. */
@RunWith(RobolectricTestRunner.class)
public class RideTest {

    /**
     * Action suffixes the app broadcasts. listenTo prefixes each one with the package name, as the
     * received entries show.
     */
    private static final String[] ACTIONS = {"fcm.DRIVER_ARRIVED", "fcm.CLIENT_ONBOARD", "fcm.END_ROUTE", "fcm.WAITING_COSTS"};

    private Activity host;
    private final List<String> calls = new ArrayList<>();
    /**
     * Filled by the receiver with entries of the form action:IdPush, in delivery order.
     */
    private final List<String> received = new ArrayList<>();

    @Before
    public void setUp() {
        host = RideTestSupport.host();
    }

    @Test
    public void draggingTheBubbleOntoTheBinCancelsOnlyWhenDroppedThere() {
        DragFrameLayout container = new DragFrameLayout(host);
        View bubble = new View(host);
        View bin = new View(host);
        // The bubble sits at the top-left, covering 0..100 on both axes.
        container.addView(bubble, new FrameLayout.LayoutParams(100, 100));
        FrameLayout.LayoutParams binParams = new FrameLayout.LayoutParams(100, 100);
        // The bin covers x 0..100 and y 500..600, below the bubble.
        binParams.topMargin = 500;
        container.addView(bin, binParams);
        // Measure and layout are done by hand because the container is not attached to a window;
        // they give the children the bounds the gesture's hit tests use.
        container.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        container.layout(0, 0, 720, 1000);
        container.setDragView(bubble, bin);
        // Listener calls are recorded with their argument, for example onDragReleased:true.
        container.setDragListener(recorder(DragFrameLayout.DragListener.class, calls));

        // Dropped at (50,300), outside the bin, so the release reports false.
        drag(container, 50, 50, 50, 300);
        // Dropped at (60,560), inside the bin's 0..100 by 500..600, so the release reports true.
        drag(container, 50, 50, 60, 560);
        // Starts at (400,400), off the bubble, so no drag starts and nothing is recorded.
        drag(container, 400, 400, 50, 560);
        assertEquals("[onDragStarted, onDragReleased:false, onDragStarted, onDragReleased:true]", calls.toString());
        assertEquals(0f, bubble.getTranslationY(), 0);
    }

    @Test
    public void pushesOfTheRideReachTheAppAndTheRideEndsWithItsSummaryAndRating() throws Exception {
        // The same token serves the sign-in and later picks this device's pushes out of the
        // backend's queue.
        String token = "tok-" + System.nanoTime();
        AccountDataEntity client = signIn("correo.example", token);
        BackendServer backend = RideTestSupport.backend();
        Dispatch dispatch = backend.dispatch();
        // A reservation two hours ahead, assigned by the dispatch, gives the service id that the
        // later dispatch steps act on.
        int idService = dispatch.assignReserve(RideTestSupport.reserve(host, 2));
        // The receiver must be registered before any push is delivered, or its broadcasts would be
        // missed.
        listenTo(ACTIONS);
        FirebaseService fcm = Robolectric.buildService(FirebaseService.class).create().get();
        // While in the background, a push both broadcasts and posts a notification, as the next
        // checks show.
        ShareAppPreferences.getInstance(app()).setInBackground(true);

        dispatch.driverArrived(idService);
        deliver(fcm, backend.takePushes(token));
        // Exactly one broadcast arrives, with push id 4, and 4 is also the id of the posted
        // notification.
        assertEquals(Arrays.asList(app().getPackageName() + ".fcm.DRIVER_ARRIVED:4"), received);
        assertEquals(app().getString(R.string.push_dialog_driverarrived_message),
                shadowOf(notifications().getNotification(4)).getContentText().toString());

        // Back in the foreground, the remaining pushes are checked as broadcasts only.
        ShareAppPreferences.getInstance(app()).setInBackground(false);
        dispatch.clientOnBoard(idService);
        dispatch.endRoute(idService);
        dispatch.closeRide(idService);
        deliver(fcm, backend.takePushes(token));
        // The driver-arrived push plus three later ones makes four broadcasts. The last is the
        // waiting-costs action with push id 31, and no notification 31 is posted for it.
        assertEquals(4, received.size());
        assertEquals(app().getPackageName() + ".fcm.WAITING_COSTS:31", received.get(3));
        assertNull(notifications().getNotification(31));

        ServiceSummaryDialog summary = show(host, ServiceSummaryDialog.newInstance(host, idService, () -> calls.add("finished")));
        // The info block becomes visible once the costs have come from the backend, so the checks
        // wait for it.
        waitUntil("the costs", () -> view(summary, R.id.llServiceSummaryInfo).getVisibility() == View.VISIBLE);
        // The backend's stored ride for this service, reached by reflection through its store's
        // rides map.
        Object ride = ((Map<?, ?>) stored(backend, "store", "rides")).get(idService);
        // The total shown is the stored price in the app's full currency format.
        assertEquals(CurrencyUtils.fullCurrencyFormat((double) stored(ride, "price")), text(summary, R.id.tvServiceSummaryTotalValue));
        assertEquals(app().getString(R.string.tv_payment_method_service_summary_dialog) + " " + app().getString(R.string.cash),
                text(summary, R.id.tvServiceSummaryCardNumber));

        // Finishing before any rating is set only shows the rating toast.
        click(summary, R.id.btServiceSummaryFinish);
        assertEquals(app().getString(R.string.message_toast_rating), ShadowToast.getTextOfLatestToast());
        ((RatingBar) view(summary, R.id.rbServiceSummaryRating)).setRating(4);
        // With a rating of 4 and a comment, finishing reaches the callback, and the backend ride
        // then holds the rating, the comment and the signed-in client's id.
        RideTestSupport.type(summary, R.id.etServiceSummaryComment, "Muy amable");
        click(summary, R.id.btServiceSummaryFinish);
        waitUntil("the rating", () -> calls.contains("finished"));
        assertEquals(4, stored(ride, "rating"));
        assertEquals("Muy amable", stored(ride, "comment"));
        assertEquals(client.getAccountId(), stored(ride, "idClient"));
    }

    @Test
    public void aNewTokenIsRegisteredForTheSignedInClient() throws Exception {
        AccountDataEntity client = signIn("correo.example", "tok-" + System.nanoTime());
        FirebaseService fcm = Robolectric.buildService(FirebaseService.class).create().get();
        String token = "tok-new-" + System.nanoTime();
        // onNewToken saves the token in the preferences and adds it to the signed-in account's
        // device tokens on the backend.
        fcm.onNewToken(token);
        assertEquals(token, ShareAppPreferences.getInstance(app()).getPreferenceToken());
        // The backend's users map is keyed by account id.
        Object user = ((Map<?, ?>) stored(RideTestSupport.backend(), "store", "users")).get(client.getAccountId());
        assertTrue(((Set<?>) stored(user, "deviceTokens")).contains(token));
    }

    /**
     * Registers one receiver for all the given actions, each prefixed with the package name. It
     * records the action with its IdPush extra, or 0 when the extra is missing.
     */
    private void listenTo(String... actions) {
        IntentFilter filter = new IntentFilter();
        for (String action : actions) {
            filter.addAction(app().getPackageName() + "." + action);
        }
        app().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent.getAction() + ":" + intent.getIntExtra("IdPush", 0));
            }
        }, filter);
    }

    /** What FCM does with each data message the backend queued for the device. */
    private static void deliver(FirebaseService fcm, List<Map<String, String>> pushes) {
        // Each queued push is a flat string map; copying it into a Bundle lets
        // RemoteMessage(Bundle) carry it as the message data.
        for (Map<String, String> data : pushes) {
            Bundle bundle = new Bundle();
            for (Map.Entry<String, String> entry : data.entrySet()) {
                bundle.putString(entry.getKey(), entry.getValue());
            }
            fcm.onMessageReceived(new RemoteMessage(bundle));
        }
        // Runs the work posted to the main looper, such as broadcast delivery, before the caller
        // checks the results.
        idle();
    }

    /**
     * Robolectric's shadow of the system notification manager, used to read posted notifications
     * by id.
     */
    private static org.robolectric.shadows.ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /**
     * Sends down, a move to the midpoint, a move to the target and up, 10 ms apart with a shared
     * down time. For example, (50,50) to (50,300) passes through (50,175).
     */
    private static void drag(View container, float fromX, float fromY, float toX, float toY) {
        long t = SystemClock.uptimeMillis();
        container.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        container.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, (fromY + toY) / 2, 0));
        container.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, toX, toY, 0));
        container.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, toX, toY, 0));
    }
}
