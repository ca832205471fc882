/*
 * End-to-end Robolectric tests of a taxi ride from MainActivity. Each test signs in, usually
 * prices a trip with readyToRequest, and then has Dispatch act for the drivers while it polls both
 * the screen and the backend's stored objects. The backend's internals are read and changed by
 * reflection through stored and set, so each assertion sets what the app shows against what the
 * server recorded. Ride events reach the app over a real MQTT broker started for each test and fed
 * by MqttPublisher, and over FCM by handing the pushes queued for this test's token to
 * FirebaseService. setUp records every MQTT topic the app receives, so subscribed can confirm a
 * subscription before an event is sent. freeTheDrivers runs before and after each test so the two
 * drivers are free to apply again.
 */
package com.torbelor.tismartcab.client.presentation.ride;

import static com.torbelor.tismartcab.client.presentation.main.view.activities.MainTestSupport.app;
import static com.torbelor.tismartcab.client.presentation.main.view.activities.MainTestSupport.click;
import static com.torbelor.tismartcab.client.presentation.main.view.activities.MainTestSupport.presenter;
import static com.torbelor.tismartcab.client.presentation.main.view.activities.MainTestSupport.text;
import static com.torbelor.tismartcab.client.presentation.ride.RideTestSupport.stored;
import static com.torbelor.tismartcab.client.presentation.ride.RideTestSupport.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.torbelor.tismartcab.client.AppHarness;
import com.torbelor.tismartcab.client.R;
import com.torbelor.tismartcab.client.data.datasource.preferences.ShareAppPreferences;
import com.torbelor.tismartcab.client.data.datasource.services.FirebaseService;
import com.torbelor.tismartcab.client.data.datasource.services.MqttService;
import com.torbelor.tismartcab.client.data.model.AccountDataEntity;
import com.torbelor.tismartcab.client.domain.entities.ConfigurationEntity;
import com.torbelor.tismartcab.client.domain.entities.DriverEntity;
import com.torbelor.tismartcab.client.presentation.ClientApplication;
import com.torbelor.tismartcab.client.presentation.DrawerTestSupport;
import com.torbelor.tismartcab.client.presentation.main.presenter.implementations.MainPresenterImpl;
import com.torbelor.tismartcab.client.presentation.main.view.activities.MainActivity;
import com.torbelor.tismartcab.client.presentation.main.view.activities.MainTestSupport;
import com.torbelor.tismartcab.client.presentation.main.view.interfaces.IMainView;
import com.torbelor.tismartcab.client.presentation.service.view.dialog.DriverArrivedDialog;
import com.torbelor.tismartcab.client.presentation.service.view.dialog.DriverNotAvailableDialog;
import com.torbelor.tismartcab.client.presentation.service.view.dialog.LookingForDriverDialog;
import com.torbelor.tismartcab.client.presentation.service.view.dialog.NoDriverFoundDialog;
import com.torbelor.tismartcab.client.presentation.service.view.dialog.PeakHourDialog;
import com.torbelor.tismartcab.client.presentation.service.view.dialog.ServiceSummaryDialog;
import com.torbelor.tismartcab.client.presentation.splash.view.activities.LauncherActivity;
import com.torbelor.tismartcab.client.presentation.utils.dialogs.dialog.GenericConfirmationDialog;
import com.torbelor.tismartcab.client.presentation.utils.CurrencyUtils;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import backend.Dispatch;
import backend.MqttPublisher;

/**
 * The ride from the home screen (MainActivity) against the backend replacement, whose simulated drivers
 * (Dispatch) apply, arrive, drive and bill; the app learns it by MQTT (a broker of the test's own, fed by the
 * backend's MqttPublisher) and by FCM (the test hands FirebaseService the token and the pushes queued for it).
 */
@RunWith(RobolectricTestRunner.class)
public class RideFlowTest {

    /** Parque Kennedy, Miraflores. */
    private static final double HOME_LAT = -12.1211;
    private static final double HOME_LNG = -77.0297;
    /** Drivers of the backend's fleet: 501 and 502 drive a sedán (the default vehicle). */
    private static final int CARLOS = 501;
    private static final int ROSA = 502;

    private BackendServer backend;
    private Dispatch dispatch;
    private AccountDataEntity client;
    /**
     * The broker process that MainTestSupport starts in setUp and stops last in tearDown.
     */
    private Process broker;
    private MqttPublisher publisher;
    /**
     * A second MQTT client, used only to publish probe messages on topics the app should be
     * subscribed to.
     */
    private MqttClient probe;
    /**
     * Filled by the broadcast receiver and emptied by subscribed, which removes a topic once it
     * has seen it; a later check therefore needs a new message to arrive.
     */
    private final Set<String> mqttTopics = ConcurrentHashMap.newKeySet();
    /**
     * One token per test instance, so takePushes returns only the pushes queued for this test's
     * FirebaseService.
     */
    private final String token = "tok-" + System.nanoTime();

    @Before
    public void setUp() throws Exception {
        backend = AppHarness.device();
        dispatch = backend.dispatch();
        // Runs before sign-in so that drivers left on an earlier test's ride can apply again.
        freeTheDrivers();
        client = MainTestSupport.signIn(backend);
        broker = MainTestSupport.startBroker();
        // The publisher listens to ride changes on the backend and forwards them to the broker;
        // tearDown detaches it before closing it.
        publisher = backend.publishTo(System.getProperty("mqtt.url"));
        probe = new MqttClient(System.getProperty("mqtt.url"), "probe-" + System.nanoTime(), new MemoryPersistence());
        probe.connect();
        // MqttService rebroadcasts every incoming message locally with its topic; the receiver
        // keeps just the topic.
        LocalBroadcastManager.getInstance(app()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                mqttTopics.add(intent.getStringExtra(MqttService.EXTRA_TOPIC));
            }
        }, new IntentFilter(MqttService.BROADCAST_MESSAGE));
    }

    @After
    public void tearDown() throws Exception {
        // Frees the drivers first, while the broker and services still exist, and closes the MQTT
        // pieces before the broker process is stopped.
        freeTheDrivers();
        MainTestSupport.destroyServices();
        backend.removeRideListener(publisher);
        publisher.close();
        probe.disconnect();
        MainTestSupport.stopBroker(broker);
    }

    /** The backend outlives each test: its drivers leave the rides still going. */
    private void freeTheDrivers() throws Exception {
        // The loop runs over a copy of the rides, so Dispatch calls that update the store cannot
        // interfere with it.
        for (Object ride : new ArrayList<>(((Map<?, ?>) stored(backend, "store", "rides")).values())) {
            int id = (int) stored(ride, "id");
            int status = (int) stored(ride, "status");
            // Only statuses 16 to 19 hold a driver; for example a ride at 21, the status left
            // after a client cancels, is skipped.
            if (status < 16 || status > 19) {
                continue;
            }
            // 16 and 17 are cancelled; 18 first ends its route and then closes; 19 is only closed.
            // For example, a ride at 18 goes through endRoute and then closeRide.
            if (status < 18) {
                dispatch.cancelRide(id);
            } else {
                if (status == 18) {
                    dispatch.endRoute(id);
                }
                dispatch.closeRide(id);
            }
        }
    }

    /** A surcharge notice first; the search then lasts configuration 27's seconds; drivers also join by MQTT. */
    @Test
    public void requestNowAfterThePeakHourNoticeSearchesForTheConfiguredTime() throws Exception {
        // The company's peak-hour list lives inside the backend's data and is changed in place for
        // this test.
        List<Object> peakHours = (List<Object>) stored(backend, "store", "data", "company", "peakHours");
        // The nested PeakHour class is built reflectively through its no-argument constructor,
        // made accessible first.
        Constructor<?> peakHour = Class.forName("backend.Data$PeakHour").getDeclaredConstructor();
        peakHour.setAccessible(true);
        // From 00:00 to the last nanosecond of the day, so the surcharge applies whatever the
        // clock says; its 25.0 percentage must be shown as "+25.00%".
        Object allDay = peakHour.newInstance();
        set(allDay, "from", "00:00");
        set(allDay, "to", "23:59:59.999999999");
        set(allDay, "percentage", 25.0);
        peakHours.add(allDay);
        // Declared outside the try so the steps after finally can still use the screen.
        MainActivity home;
        try {
            home = readyToRequest();
            click(home.findViewById(R.id.ivStartServiceRequest));
            DialogFragment peak = dialog(home, PeakHourDialog.TAG);
            assertEquals("+25.00%", RideTestSupport.text(peak, R.id.tv_dialog_peak_hour_percentage));
            assertFalse(shown(home, LookingForDriverDialog.TAG));
            RideTestSupport.click(peak, R.id.bt_dialog_peak_hour_accept);
        } finally {
            // Removed in finally so no later test is priced with the surcharge, even if an
            // assertion above fails.
            peakHours.remove(allDay);
        }
        // Accepting the notice is what sends the request; the search dialog and a request id
        // follow.
        await("the search", () -> shown(home, LookingForDriverDialog.TAG) && presenter(home).getIdRequest() > 0);
        int idRequest = presenter(home).getIdRequest();
        assertEquals(client.getAccountId(), stored(request(idRequest), "idClient"));

        // One driver applies, then the main looper is advanced 9 seconds. The search dialog must
        // still be up, so the applicant list waits out configuration 27's search time;
        // driversApplied then waits for it, after which the dialog is gone.
        dispatch.applyDriver(idRequest, CARLOS);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertTrue(shown(home, LookingForDriverDialog.TAG));
        RecyclerView drivers = driversApplied(home, 1);
        assertFalse(shown(home, LookingForDriverDialog.TAG));

        // The request topic must be live before the next applications, so they reach the list over
        // MQTT.
        subscribed("request/" + idRequest);
        dispatch.applyDriver(idRequest, ROSA);
        // The list follows each change: 2 rows after the second application, 1 after one driver
        // withdraws.
        await("Rosa in the list", () -> drivers.getAdapter().getItemCount() == 2);
        dispatch.withdrawDriver(idRequest, CARLOS);
        await("Carlos gone", () -> drivers.getAdapter().getItemCount() == 1);
    }

    /** Nobody applies (retry, give up) or nobody is near (the operator takes the request, or it is dropped). */
    @Test
    public void noDriverAvailableOrFoundIsRetriedHandedToTheOperatorOrGivenUp() throws Exception {
        MainActivity home = readyToRequest();
        request(home);
        // With nobody applying, the search ends in the not-available dialog.
        DialogFragment notAvailable = dialog(home, DriverNotAvailableDialog.TAG);
        assertEquals("No hay conductores del servicio Económico cercanos disponibles",
                RideTestSupport.text(notAvailable, R.id.tvDriverNoAvailable));
        RideTestSupport.click(notAvailable, R.id.btDriverNotAvailableRetry);
        // Retrying starts the search again, which ends in the same dialog; cancel is pressed on
        // that second one.
        await("the search again", () -> shown(home, LookingForDriverDialog.TAG));
        RideTestSupport.click(dialog(home, DriverNotAvailableDialog.TAG), R.id.btDriverNotAvailableCancel);
        await("the request cancelled", () -> "CANCELLED".equals(state(lastRequest())));
        // The pin is back, so the home screen has returned to choosing a point.
        assertEquals(View.VISIBLE, home.findViewById(R.id.iv_pin).getVisibility());

        // a search radius of 1 km and a van: none near
        set(((Map<?, ?>) stored(backend, "store", "users")).get(client.getAccountId()), "idSearchRadius", 1);
        // Together with the client's search radius set to 1 on the backend user, vehicle type 4
        // leaves no driver near; vanHome is a new home screen priced after both changes.
        ShareAppPreferences.getInstance(app()).setVehicleTypeId(4);
        MainActivity vanHome = readyToRequest();
        click(vanHome.findViewById(R.id.ivStartServiceRequest));
        // Retry on this dialog hands the request to the operator; the toast and the TRANSFERRED
        // state confirm it.
        RideTestSupport.click(dialog(vanHome, NoDriverFoundDialog.TAG), R.id.btNoDriverFoundRetry);
        await("the operator", () -> app().getString(R.string.main_transfer_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("TRANSFERRED", state(lastRequest()));
        click(vanHome.findViewById(R.id.ivStartServiceRequest));
        // lastRequest can be null before the new request is stored, and state takes an int, so the
        // null check must come first.
        await("no driver again", () -> lastRequest() != null && "NO_DRIVERS".equals(state(lastRequest())));
        RideTestSupport.click(dialog(vanHome, NoDriverFoundDialog.TAG), R.id.btNoDriverFoundCancel);
        await("the request dropped", () -> "CANCELLED".equals(state(lastRequest())));
    }

    /** The drivers who applied with their ETA; the one tapped takes the ride; with configuration 15 = 0 the first one. */
    @Test
    public void theDriverChosenOrTheFirstOneTakesTheRide() throws Exception {
        MainActivity home = readyToRequest();
        int idRequest = request(home);
        dispatch.applyDriver(idRequest, CARLOS);
        dispatch.applyDriver(idRequest, ROSA);
        RecyclerView drivers = driversApplied(home, 2);
        // The second row is expected to be ROSA, who applied second; the name assertion checks the
        // order.
        View rosa = drivers.getChildAt(1);
        assertEquals("Rosa Huamán Torres", ((TextView) rosa.findViewById(R.id.tvDriversAppliedItemName)).getText().toString());
        // The ETA on the row is the etaMinutes stored with ROSA's application on the request.
        assertEquals(String.valueOf(stored(((Map<?, ?>) stored(request(idRequest), "applications")).get(ROSA), "etaMinutes")),
                ((TextView) rosa.findViewById(R.id.tvDriversAppliedItemETA)).getText().toString());
        click(rosa);
        await("the ride", () -> presenter(home).getIdService() > 0 && driverCard(home));
        assertEquals(ROSA, stored(ride(presenter(home).getIdService()), "idDriver"));
        assertEquals(View.GONE, home.findViewById(R.id.flDriversApplied).getVisibility());
        assertTrue(text(home, R.id.tvDriverInformationName).startsWith("Rosa"));

        // The service topic must be live so the cancellation reaches the app over MQTT.
        subscribed("service/" + presenter(home).getIdService());
        dispatch.cancelRide(presenter(home).getIdService());
        await("the home again", () -> presenter(home).getIdService() == 0 && !driverCard(home));
        ConfigurationEntity autoSelect = configuration(15);
        // Changed in the app's in-memory configuration, so a single applicant is taken without a
        // tap; finally puts "1" back for the other tests.
        autoSelect.setValue("0");
        try {
            int second = request(home);
            dispatch.applyDriver(second, CARLOS);
            await("the ride with the first driver", () -> presenter(home).getIdService() > 0 && driverCard(home));
            assertEquals(CARLOS, stored(ride(presenter(home).getIdService()), "idDriver"));
        } finally {
            autoSelect.setValue("1");
        }
    }

    /** The pending request is cancelled from the search; the ride by dragging its bubble onto the bin. */
    @Test
    public void pendingRequestAndRideAreCancelled() throws Exception {
        MainActivity home = readyToRequest();
        int idRequest = request(home);
        // Waits for both sides: CANCELLED on the backend and the presenter's request id cleared to
        // 0.
        RideTestSupport.click(dialog(home, LookingForDriverDialog.TAG), R.id.ivLookingForDriverCancel);
        await("the request cancelled", () -> "CANCELLED".equals(state(idRequest)) && presenter(home).getIdRequest() == 0);

        // A new ride is started on the same home screen after the cancelled request.
        int idService = ride(home);
        View bubble = home.findViewById(R.id.ivCancelar);
        View bin = home.findViewById(R.id.ivTrash);
        View container = home.findViewById(R.id.rlCancelContainer);
        // Touch points are the centres of the bubble and the bin, from their left and top offsets;
        // for example left 100 and width 60 give x = 130. The events go to the container, which
        // handles the drag.
        float x = bubble.getLeft() + bubble.getWidth() / 2f;
        float y = bubble.getTop() + bubble.getHeight() / 2f;
        // All three events share this down time because they form one gesture; the move and the
        // release follow 20 and 40 ms later.
        long t = SystemClock.uptimeMillis();
        container.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The bin is shown in response to the press, so the looper must run before its visibility
        // is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, bin.getVisibility());
        float binX = bin.getLeft() + bin.getWidth() / 2f;
        float binY = bin.getTop() + bin.getHeight() / 2f;
        container.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, binX, binY, 0));
        container.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, binX, binY, 0));
        // Dropping on the bin only asks for confirmation; the ride is cancelled after the positive
        // button.
        assertEquals(app().getString(R.string.main_cancel_service_confirm), RideTestSupport.alertMessage());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await("the ride cancelled", () -> !driverCard(home) && home.findViewById(R.id.iv_pin).getVisibility() == View.VISIBLE);
        // 21 is the status the backend stores for this client cancellation.
        assertEquals(21, stored(ride(idService), "status"));
    }

    /** The driver card and markers for 16, 17 and 18; the car moves with MQTT and with GetDriverPosition. */
    @Test
    public void theDriverIsTrackedThroughTheRide() throws Exception {
        MainActivity home = readyToRequest();
        int idService = ride(home);
        // The ETA label is the arrival text, the ETA from CARLOS's application and "min"; for
        // example an ETA of 4 shows "<arrival text> 4 min".
        assertEquals(app().getString(R.string.text_arrival) + " " + etaOf(idService) + " min", text(home, R.id.tvDriverInformationEta));
        Object ride = ride(idService);
        assertEquals(new LatLng((double) stored(ride, "fromLat"), (double) stored(ride, "fromLng")), marker(home, "markerOrigin").getPosition());
        // No destination marker exists until the driver arrives.
        assertNull(stored(home, "markerDestiny"));

        // The new position reaches the app through the geolocation topic that ride() confirmed,
        // and the car marker follows it.
        dispatch.moveDriver(CARLOS, -12.1230, -77.0310);
        await("the car moved", () -> marker(home, "markerDriver").getPosition().equals(new LatLng(-12.1230, -77.0310)));
        // A one-element array lets the receiver's callback hand the polled driver back to the
        // test.
        DriverEntity[] polled = new DriverEntity[1];
        // GetDriverPosition's result comes as an ordinary app broadcast whose action is the
        // package name plus a string resource, not through LocalBroadcastManager.
        app().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                polled[0] = intent.getParcelableExtra("driver");
            }
        }, new IntentFilter(app().getPackageName() + "." + app().getString(R.string.show_driver_position)));
        await("GetDriverPosition's poll", () -> polled[0] != null);
        assertEquals(-12.1230, polled[0].getCurrentLocationLatitude(), 1e-9);

        dispatch.driverArrived(idService);
        await("the arrival", () -> shown(home, DriverArrivedDialog.TAG));
        // On arrival the car marker is placed on the pickup point, and the destination marker is
        // added.
        assertEquals(new LatLng((double) stored(ride, "fromLat"), (double) stored(ride, "fromLng")), marker(home, "markerDriver").getPosition());
        assertNotNull(stored(home, "markerDestiny"));

        dispatch.clientOnBoard(idService);
        // On board, the ETA label is replaced by the arrival text, the origin marker is removed,
        // the destination marker sits on the ride's drop-off point and the cancel bubble is
        // hidden.
        await("on board", () -> text(home, R.id.tvDriverInformationEta).equals(app().getString(R.string.text_llegada)));
        assertNull(stored(home, "markerOrigin"));
        assertEquals(new LatLng((double) stored(ride, "toLat"), (double) stored(ride, "toLng")), marker(home, "markerDestiny").getPosition());
        assertEquals(View.GONE, home.findViewById(R.id.ivCancelar).getVisibility());
    }

    /** The arrival's dialog, and the courtesy minutes (configuration 8) counted down by CourtesyTimeService (the sound, a Ringtone, has no shadow to hear it by). */
    @Test
    public void arrivalShowsTheDialogAndCountsTheCourtesyMinutes() throws Exception {
        MainActivity home = readyToRequest();
        int idService = ride(home);
        dispatch.driverArrived(idService);
        DialogFragment arrived = dialog(home, DriverArrivedDialog.TAG);
        assertEquals(View.VISIBLE, home.findViewById(R.id.llCourtesyCounter).getVisibility());
        // The line below gives a courtesy of five minutes, so "00:04:" shows the countdown has
        // begun from it.
        await("the count-down", () -> text(home, R.id.tv_counter_courtesy_value).startsWith("00:04:"));
        // Closing the dialog leaves the counter running; only boarding hides it.
        RideTestSupport.click(arrived, R.id.btDriverArrivedOk);
        assertFalse(arrived.isAdded());

        dispatch.clientOnBoard(idService);
        await("the counter gone", () -> home.findViewById(R.id.llCourtesyCounter).getVisibility() == View.GONE);
    }

    /** The panic alert (from 17), the call to the driver, the route shared by a short link (18). */
    @Test
    public void panicCallAndSharedRoute() throws Exception {
        MainActivity home = readyToRequest();
        int idService = ride(home);
        dispatch.driverArrived(idService);
        // The panic option appears only once the driver has arrived.
        await("the panic button", () -> home.findViewById(R.id.ll_panic).getVisibility() == View.VISIBLE);
        click(home.findViewById(R.id.ll_options_panic));
        // Tapping the counter asks for confirmation, and the positive button sends the alert; the
        // backend then holds one panic for the ride.
        click(home.findViewById(R.id.tv_counter_panic));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await("the alert sent", () -> app().getString(R.string.main_panic_sent).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, ((List<?>) stored(ride(idService), "panics")).size());

        // The call menu item starts ACTION_CALL with the driver's number as a tel: URI.
        home.onOptionsItemSelected(new RoboMenuItem(R.id.action_call));
        Intent call = AppHarness.nextStarted(home);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:987654321", call.getDataString());

        dispatch.clientOnBoard(idService);
        Menu menu = ((Toolbar) home.findViewById(R.id.toolbar)).getMenu();
        // Right after boarding the share item is still hidden; it appears once the app has
        // processed the new state.
        assertFalse(menu.findItem(R.id.action_share_route).isVisible());
        await("the share item", () -> menu.findItem(R.id.action_share_route).isVisible());
        home.onOptionsItemSelected(new RoboMenuItem(R.id.action_share_route));
        // The started intent wraps the share intent in EXTRA_INTENT, as a chooser does; the link
        // is that intent's EXTRA_TEXT.
        String link = ((Intent) AppHarness.nextStarted(home).getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        HttpURLConnection open = (HttpURLConnection) new URL(link).openConnection();
        // Redirects are not followed, so the test sees the short link's own 301 and can check that
        // its Location contains the service id.
        open.setInstanceFollowRedirects(false);
        assertEquals(301, open.getResponseCode());
        assertTrue(open.getHeaderField("Location").contains("/" + idService + "/"));
    }

    /** At the end of the route the summary waits for the bill (FCM WAITING_COSTS), then the ride is rated. */
    @Test
    public void theSummaryShowsTheBillAndTheRideIsRated() throws Exception {
        JsonObject promotion = new JsonObject();
        promotion.addProperty("idClient", client.getAccountId());
        promotion.addProperty("idPromotion", 2);
        // Gives the client promotion 2 before the ride; the summary's discount line is then
        // expected to read minus 5.
        DrawerTestSupport.post(backend, "MainService.svc/ChargePromotionClient", client.getTokenHeader(), promotion);
        MainActivity home = readyToRequest();
        FirebaseService fcm = fcm();
        int idService = ride(home);
        dispatch.driverArrived(idService);
        dispatch.clientOnBoard(idService);
        await("on board", () -> text(home, R.id.tvDriverInformationEta).equals(app().getString(R.string.text_llegada)));
        dispatch.endRoute(idService);
        // Ending the route opens the summary before any bill exists; closing the ride and
        // delivering the pushes fills it in.
        await("the summary", () -> shown(home, ServiceSummaryDialog.TAG));
        dispatch.closeRide(idService);
        deliverPushes(fcm);
        DialogFragment summary = bill(home);
        List<?> costs = (List<?>) stored(ride(idService), "costs");
        // The base rate shown is the first cost entry the backend stored; the total is the ride's
        // stored price.
        assertEquals(CurrencyUtils.fullCurrencyFormat((double) stored(costs.get(0), "value")),
                RideTestSupport.text(summary, R.id.tvServiceSummaryBaseRateValue));
        assertEquals(CurrencyUtils.fullCurrencyFormatNegative(5), RideTestSupport.text(summary, R.id.tvServiceSummaryDiscountValue));
        assertEquals(CurrencyUtils.fullCurrencyFormat((double) stored(ride(idService), "price")),
                RideTestSupport.text(summary, R.id.tvServiceSummaryTotalValue));

        RideTestSupport.click(summary, R.id.btServiceSummaryFinish);
        // Finishing without a rating only shows a toast, and the dialog stays.
        assertEquals(app().getString(R.string.message_toast_rating), ShadowToast.getTextOfLatestToast());
        ((RatingBar) view(summary, R.id.rbServiceSummaryRating)).setRating(3);
        RideTestSupport.type(summary, R.id.etServiceSummaryComment, "Buen viaje");
        RideTestSupport.click(summary, R.id.btServiceSummaryFinish);
        // After rating, the summary closes, the pin is back, and the backend holds the rating and
        // the comment.
        await("the home again", () -> !shown(home, ServiceSummaryDialog.TAG) && home.findViewById(R.id.iv_pin).getVisibility() == View.VISIBLE);
        assertEquals(3, stored(ride(idService), "rating"));
        assertEquals("Buen viaje", stored(ride(idService), "comment"));
    }

    /** After a restart: the app started again on a ride the driver closed (301) opens the summary with its bill. */
    @Test
    public void aClosedRideOpensItsBillWhenTheAppStartsAgain() throws Exception {
        // Created first so the token is registered with the backend and the pushes of the whole
        // ride are queued for it.
        FirebaseService fcm = fcm();
        int idService = backendRide();
        dispatch.driverArrived(idService);
        dispatch.clientOnBoard(idService);
        dispatch.endRoute(idService);
        dispatch.closeRide(idService);
        // Dropping the in-memory account makes the launcher start as it would after the app's
        // process was killed.
        ClientApplication.setAccount(null);

        Robolectric.buildActivity(LauncherActivity.class).setup();
        Intent splash = shadowOf(app()).getNextStartedActivity();
        // Follows the chain the app starts itself: launcher, then splash, then the home screen.
        MainActivity home = (MainActivity) AppHarness.launch(AppHarness.nextStarted(AppHarness.launch(splash)));
        MainTestSupport.runStartedServices();
        await("the summary", () -> shown(home, ServiceSummaryDialog.TAG));
        deliverPushes(fcm); // what FCM kept while the app was closed, the bill's WAITING_COSTS among it
        assertEquals(CurrencyUtils.fullCurrencyFormat((double) stored(ride(idService), "price")),
                RideTestSupport.text(bill(home), R.id.tvServiceSummaryTotalValue));
    }

    /** The summary on screen once its bill is shown. */
    private static DialogFragment bill(MainActivity home) {
        // The summary's info section becomes visible only once the bill has been applied.
        await("the bill", () -> shown(home, ServiceSummaryDialog.TAG)
                && view(dialogOf(home, ServiceSummaryDialog.TAG), R.id.llServiceSummaryInfo).getVisibility() == View.VISIBLE);
        return dialogOf(home, ServiceSummaryDialog.TAG);
    }

    /** A card ride left owed: the next request offers to pay it (GeneratePayment with the new card). */
    @Test
    public void anOwedRideIsPaidBeforeTheNextRequest() throws Exception {
        DrawerTestSupport.registerCard("VISA", "4111111111111111");
        // The ride uses payment type 2, and the callback deletes every card whose payerId is the
        // client's, so this card ride is left owed.
        int owed = DrawerTestSupport.ride(backend, client, 2, () -> {
            Map<?, ?> cards = (Map<?, ?>) quietly(() -> stored(backend, "store", "cards"));
            cards.values().removeIf(card -> (int) quietly(() -> stored(card, "payerId")) == client.getAccountId());
        });
        JsonObject rate = new JsonObject();
        rate.addProperty("Email", client.getEmail());
        rate.addProperty("IdService", owed);
        rate.addProperty("Rate", 4);
        rate.addProperty("Comment", "");
        JsonObject body = new JsonObject();
        body.add("rateRide", rate);
        // The owed ride is rated through RideService with rate 4 and an empty comment.
        DrawerTestSupport.post(backend, "RideService.svc/RateRide", client.getTokenHeader(), body);
        // This second card is the one the pending payment is charged to.
        DrawerTestSupport.registerCard("MASTERCARD", "5500000000000004");

        MainActivity home = readyToRequest();
        click(home.findViewById(R.id.ivStartServiceRequest));
        // Starting a request with a debt shows the pending-payment question instead of searching.
        assertEquals(app().getString(R.string.main_pending_payment), RideTestSupport.alertMessage());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await("the payment", () -> app().getString(R.string.main_paid_out).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(true, stored(ride(owed), "paid"));
        // Paying the debt does not start a request, so the request id stays 0.
        assertEquals(0, presenter(home).getIdRequest());
    }

    /** Without MQTT, the pushes queued for the token move the ride: the arrival (past the courtesy: counted up), then the driver gives up. */
    @Test
    public void pushesAloneMoveTheRide() throws Exception {
        // Without the publisher no ride change reaches MQTT, so only the queued pushes can move
        // the app.
        backend.removeRideListener(publisher);
        MainActivity home = readyToRequest();
        FirebaseService fcm = fcm();
        int idService = ride(home);
        dispatch.driverArrived(idService);
        set(ride(idService), "arrivedAt", System.currentTimeMillis() - 360000); // six minutes ago: one past the courtesy
        // Two seconds of the main looper without the dialog show that nothing besides the pushes
        // delivers the arrival.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(shown(home, DriverArrivedDialog.TAG));
        deliverPushes(fcm);
        await("the arrival", () -> shown(home, DriverArrivedDialog.TAG));
        // Arriving six minutes ago with five minutes of courtesy puts the counter one minute over,
        // shown counting up as "+ 00:01:".
        await("the count-up", () -> text(home, R.id.tv_counter_courtesy_value).startsWith("+ 00:01:"));

        dispatch.cancelRide(idService);
        deliverPushes(fcm);
        // The driver's cancellation arrives as a push and is shown in a generic message dialog
        // before the home screen resets.
        DialogFragment message = dialog(home, GenericConfirmationDialog.TAG);
        assertEquals(app().getString(R.string.push_dialog_drivercancelservice_message),
                RideTestSupport.text(message, R.id.tvGenericConfirmationText));
        await("the home again", () -> presenter(home).getIdService() == 0 && !driverCard(home));
    }

    /** The presenter's branch for each state of the ride, as validateStatus finds it (e.g. after the app was closed). */
    @Test
    public void eachStateOfTheRideIsRestored() throws Exception {
        MainActivity home = MainTestSupport.openHome(HOME_LAT, HOME_LNG);
        List<String> calls = new ArrayList<>();
        // A second presenter is given a recording view, so each view call is captured as a string
        // such as "subscribeToService:<id>" instead of changing the screen.
        MainPresenterImpl presenter = new MainPresenterImpl(home);
        presenter.initialize(RideTestSupport.recorder(IMainView.class, calls));
        int idService = backendRide();
        // One row per step below, each listing the prefixes validateStatus must produce after that
        // step: the new ride, arrival, on board, route ended, closed, and rated.
        String[][] expected = {
                {"showDriverInformation", "subscribeToService:" + idService, "subscribeToUpdateGeolocation:" + CARLOS, "showCancelServiceBubble"},
                {"showDriverArrivedDialog", "showCourtesyCounter", "showPanicAlert", "addMarkerDestiny"},
                {"hideCourtesyCounter", "invalidateMenu:true", "hideGoneCancelServiceBubble", "visibleHeaderPanic:0"},
                {"showWaitingCostBlur:" + idService, "unsubscribeFromService:" + idService},
                {"showWaitingCostBlur:" + idService},
                {"onPreviewCancel"}};
        // Each step moves the backend ride one state further; the first changes nothing, and the
        // rating is wrapped in quietly because a Runnable cannot throw.
        Runnable[] steps = {() -> { }, () -> dispatch.driverArrived(idService), () -> dispatch.clientOnBoard(idService),
                () -> dispatch.endRoute(idService), () -> dispatch.closeRide(idService), () -> quietly(() -> rateRide(idService))};
        for (int i = 0; i < steps.length; i++) {
            steps[i].run();
            calls.clear();
            presenter.validateStatus();
            String[] wanted = expected[i];
            // validateStatus answers asynchronously, so the loop waits for the row's first call
            // before checking the rest by prefix.
            await("state " + i, () -> calls.stream().anyMatch(call -> call.startsWith(wanted[0])));
            for (String call : wanted) {
                assertTrue(i + ": " + call + " in " + calls, calls.stream().anyMatch(made -> made.startsWith(call)));
            }
        }
        // After rating, no summary and no arrival dialog may be requested.
        assertTrue(calls.toString(), calls.stream().noneMatch(call -> call.startsWith("showWaitingCostBlur") || call.startsWith("showDriverArrivedDialog")));
    }

    // ---------------------------------------------------------------------------------------------------------

    /** Waits as a phone runs: the main looper and the services the app started. */
    private static void await(String what, BooleanSupplier condition) {
        // Each poll first runs the services the app started, so their work happens between checks
        // as it would on a phone.
        AppHarness.waitUntil(what, () -> {
            MainTestSupport.runStartedServices();
            return condition.getAsBoolean();
        });
    }

    /** Waits until the app's subscription to the topic works (probes it with a message the app ignores). */
    private void subscribed(String topic) {
        // A probe is sent on every poll, because one sent before the subscription exists is lost;
        // the topic is recorded only when the app receives a message on it.
        await("the subscription to " + topic, () -> {
            try {
                probe.publish(topic, "probe".getBytes(), 0, false);
            } catch (MqttException e) {
                throw new IllegalStateException(e);
            }
            // remove both answers the check and clears the topic, so the next check of the same
            // topic needs a new message.
            return mqttTopics.remove(topic);
        });
    }

    /** Home with the origin (my position) and a destination set, priced: the button asks for the taxi. */
    private MainActivity readyToRequest() {
        MainActivity home = MainTestSupport.openHome(HOME_LAT, HOME_LNG);
        await("the set-point button", () -> text(home, R.id.tvStartServiceTypeName).equals("FIJAR"));
        // The first press fixes the origin at the current position; the map is then dragged to
        // choose the destination.
        click(home.findViewById(R.id.ivStartServiceRequest));
        await("the origin", () -> !text(home, R.id.placesAutocompleteOrigin).isEmpty());
        // Dragging by (-200, -300) moves the map centre away from the origin, so the second press
        // fixes a different destination.
        MainTestSupport.dragMap(home, -200, -300);
        await("the set-point button again", () -> text(home, R.id.tvStartServiceTypeName).equals("FIJAR"));
        click(home.findViewById(R.id.ivStartServiceRequest));
        // After the destination is fixed, the button switches to request mode and the price panel
        // appears.
        await("the request button", () -> text(home, R.id.tvStartServiceTypeName).equals("PEDIR")
                && home.findViewById(R.id.llPriceContent).getVisibility() == View.VISIBLE);
        return home;
    }

    private int request(MainActivity home) {
        click(home.findViewById(R.id.ivStartServiceRequest));
        // A request counts as made once the search dialog is up and the presenter holds its id.
        await("the search", () -> shown(home, LookingForDriverDialog.TAG) && presenter(home).getIdRequest() > 0);
        return presenter(home).getIdRequest();
    }

    /** A ride with Carlos, chosen from the drivers who applied; returns its id once the app shows it and gets its MQTT. */
    private int ride(MainActivity home) {
        int idRequest = request(home);
        dispatch.applyDriver(idRequest, CARLOS);
        // Taps the only applicant's row, so the ride is with CARLOS.
        click(driversApplied(home, 1).getChildAt(0));
        await("the ride", () -> presenter(home).getIdService() > 0 && driverCard(home));
        int idService = presenter(home).getIdService();
        // Both topics are confirmed live, so later driver events and positions reach the app over
        // MQTT.
        subscribed("service/" + idService);
        subscribed("geolocation/" + CARLOS);
        return idService;
    }

    private static RecyclerView driversApplied(MainActivity home, int count) {
        await(count + " drivers who applied", () -> {
            RecyclerView list = home.findViewById(R.id.rvDriversApplied);
            // The list may not exist yet, and both the adapter count and the child count must
            // match so callers can use getChildAt.
            return list != null && list.getAdapter().getItemCount() == count && list.getChildCount() == count;
        });
        return home.findViewById(R.id.rvDriversApplied);
    }

    private static boolean driverCard(MainActivity home) {
        return home.findViewById(R.id.llDriverInformation).getVisibility() == View.VISIBLE;
    }

    private static boolean shown(MainActivity home, String tag) {
        // Pending fragment transactions are run first so a dialog just shown or dismissed is seen;
        // a fragment that is being removed counts as not shown.
        home.getFragmentManager().executePendingTransactions();
        Fragment fragment = home.getFragmentManager().findFragmentByTag(tag);
        return fragment != null && fragment.isAdded() && !fragment.isRemoving();
    }

    private static DialogFragment dialogOf(MainActivity home, String tag) {
        return (DialogFragment) home.getFragmentManager().findFragmentByTag(tag);
    }

    private static DialogFragment dialog(MainActivity home, String tag) {
        // The dialog object must exist too, so callers can reach its views.
        await(tag, () -> shown(home, tag) && dialogOf(home, tag).getDialog() != null);
        return dialogOf(home, tag);
    }

    private static Marker marker(MainActivity home, String field) {
        // Reads a private marker field of MainActivity; the result is null while no such marker
        // exists.
        return (Marker) quietly(() -> stored(home, field));
    }

    /** FirebaseService as FCM starts it, with the device token handed in (registered with the backend). */
    private FirebaseService fcm() {
        FirebaseService fcm = Robolectric.buildService(FirebaseService.class).create().get();
        // Handing in the token is what registers it with the backend, so pushes are queued for it.
        fcm.onNewToken(token);
        return fcm;
    }

    /** FCM delivers the data messages the backend queued for the token. */
    private void deliverPushes(FirebaseService fcm) {
        // takePushes hands over the queued pushes; each data map is copied into a Bundle and
        // wrapped as a RemoteMessage, as FCM would deliver it.
        for (Map<String, String> data : backend.takePushes(token)) {
            Bundle bundle = new Bundle();
            data.forEach(bundle::putString);
            fcm.onMessageReceived(new RemoteMessage(bundle));
        }
    }

    /**
     * Requests are kept by id in the backend's store map.
     */
    private Object request(int idRequest) throws Exception {
        return ((Map<?, ?>) stored(backend, "store", "requests")).get(idRequest);
    }

    private Object ride(int idService) {
        return ((Map<?, ?>) quietly(() -> stored(backend, "store", "rides"))).get(idService);
    }

    private String state(int idRequest) {
        return (String) quietly(() -> stored(request(idRequest), "state"));
    }

    /** The client's latest request on the backend. */
    private Integer lastRequest() {
        // Keeps the last matching entry in the map's iteration order, or null if the client has no
        // request.
        Integer last = null;
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) quietly(() -> stored(backend, "store", "requests"))).entrySet()) {
            if ((int) quietly(() -> stored(entry.getValue(), "idClient")) == client.getAccountId()) {
                last = (Integer) entry.getKey();
            }
        }
        return last;
    }

    private int etaOf(int idService) {
        Object ride = ride(idService);
        // Goes from the ride to its request id, then to that request's application by CARLOS, and
        // reads its etaMinutes.
        return (int) quietly(() -> stored(((Map<?, ?>) stored(request((int) stored(ride, "idRequest")), "applications")).get(CARLOS), "etaMinutes"));
    }

    /** A ride of the client with Carlos (16), requested and chosen as another phone of the client would. */
    private int backendRide() throws Exception {
        JsonObject trip = new JsonObject();
        trip.addProperty("IdClient", client.getAccountId());
        trip.addProperty("DescriptionFrom", "Av. Larco 1232, Miraflores");
        trip.addProperty("LatitudeFrom", HOME_LAT);
        trip.addProperty("LongitudeFrom", HOME_LNG);
        trip.addProperty("DescriptionTo", "Av. Javier Prado 500, San Isidro");
        trip.addProperty("LatitudeTo", -12.0900);
        trip.addProperty("LongitudeTo", -77.0250);
        trip.addProperty("IdPaymentType", 1);
        trip.addProperty("IdServiceType", 1);
        trip.addProperty("IdVehicleType", 1);
        trip.addProperty("SearchDistance", 3);
        JsonObject body = new JsonObject();
        body.add("requestTaxi", trip);
        // The request is made through the client service as another device would, so the app under
        // test has not seen it.
        int idRequest = DrawerTestSupport.post(backend, "ClientService.svc/RequestTaxiV2", client.getTokenHeader(), body).get("Result").getAsInt();
        dispatch.applyDriver(idRequest, CARLOS);
        JsonObject select = new JsonObject();
        select.addProperty("IdRequest", idRequest);
        select.addProperty("IdDriver", CARLOS);
        body = new JsonObject();
        body.add("requestService", select);
        // Choosing CARLOS turns the request into a ride; the service returns the new ride's id.
        return DrawerTestSupport.post(backend, "ClientService.svc/SelectDriverToRideV2", client.getTokenHeader(), body).get("Result").getAsInt();
    }

    private Object rateRide(int idService) throws Exception {
        JsonObject rate = new JsonObject();
        rate.addProperty("Email", client.getEmail());
        rate.addProperty("IdService", idService);
        rate.addProperty("Rate", 5);
        rate.addProperty("Comment", "");
        JsonObject body = new JsonObject();
        body.add("rateRide", rate);
        return DrawerTestSupport.post(backend, "RideService.svc/RateRide", client.getTokenHeader(), body);
    }

    private static ConfigurationEntity configuration(int id) {
        // Searches the configuration the app has loaded, and fails the test if the id is missing.
        for (ConfigurationEntity entity : ClientApplication.configuration) {
            if (entity.getConfigurationID() == id) {
                return entity;
            }
        }
        throw new AssertionError("no configuration " + id);
    }

    private static void set(Object owner, String name, Object value) throws Exception {
        // getDeclaredField looks only at the object's own class, so a field declared in a
        // superclass is not found.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(owner, value);
    }

    /**
     * A supplier that may throw checked exceptions, for use inside lambdas.
     */
    private interface Risky {
        Object get() throws Exception;
    }

    /**
     * Rethrows any checked exception unchecked, so reflective reads can be used in lambdas and
     * Runnables.
     */
    private static Object quietly(Risky risky) {
        try {
            return risky.get();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
