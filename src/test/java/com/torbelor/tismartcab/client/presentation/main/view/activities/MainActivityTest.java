/*
 * Tests the home screen of a signed-in user: the map, the pin and the origin and destination it
 * sets, address search, favourite places, the ride options, the request rules and the nearby cars
 * that follow MQTT positions. Setup signs a user in on the device harness and teardown destroys
 * the services a test started. Each test opens home at the fixed position and polls with
 * AppHarness.waitUntil, because results arrive asynchronously from the backend, the map or the
 * broker. Private state of MainActivity and its presenter is read by reflection where no view
 * shows it.
 */
package com.torbelor.tismartcab.client.presentation.main.view.activities;

import static com.torbelor.tismartcab.client.presentation.main.view.activities.MainTestSupport.click;
import static com.torbelor.tismartcab.client.presentation.main.view.activities.MainTestSupport.dragMap;
import static com.torbelor.tismartcab.client.presentation.main.view.activities.MainTestSupport.map;
import static com.torbelor.tismartcab.client.presentation.main.view.activities.MainTestSupport.openHome;
import static com.torbelor.tismartcab.client.presentation.main.view.activities.MainTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.DialogFragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.torbelor.tismartcab.client.AppHarness;
import com.torbelor.tismartcab.client.R;
import com.torbelor.tismartcab.client.data.datasource.factory.PlaceDataStoreFactory;
import com.torbelor.tismartcab.client.data.mapper.PlaceDataMapper;
import com.torbelor.tismartcab.client.data.repositories.PlaceDataRepository;
import com.torbelor.tismartcab.client.domain.entities.PlaceFavoriteEntity;
import com.torbelor.tismartcab.client.domain.entities.enums.BlockType;
import com.torbelor.tismartcab.client.presentation.main.model.NearDriver;
import com.torbelor.tismartcab.client.presentation.main.presenter.implementations.MainPresenterImpl;
import com.torbelor.tismartcab.client.presentation.place.view.dialog.PlacesFavoriteDialogFragment;
import com.torbelor.tismartcab.client.presentation.service.view.dialog.LookingForDriverDialog;
import com.torbelor.tismartcab.client.presentation.utils.view.PlacesAutocomplete;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Parque Kennedy, Miraflores. */
    static final double HOME_LAT = -12.1211;
    static final double HOME_LNG = -77.0297;

    @Before
    public void setUp() throws Exception {
        // Every test starts from a signed-in account on a fresh device backend.
        MainTestSupport.signIn(AppHarness.device());
    }

    @After
    public void tearDown() {
        // Services started in a test are destroyed here so they do not leak into the next one.
        MainTestSupport.destroyServices();
    }

    /** The home map opens on the phone's position with the company's default options and the search radius. */
    @Test
    public void opensOnMyPositionWithTheConfiguredDefaults() {
        MainActivity activity = openHome(HOME_LAT, HOME_LNG);

        // The option labels are filled asynchronously; waiting for non-empty text avoids reading
        // them before the configuration arrives.
        AppHarness.waitUntil("the default options", () -> !text(activity, R.id.tvStartServiceServiceType).isEmpty());
        assertEquals("Económico", text(activity, R.id.tvStartServiceServiceType));
        assertEquals("Sedán", text(activity, R.id.tvStartServiceCarType));
        assertEquals("Efectivo", text(activity, R.id.tvStartServicePaymentType));
        assertEquals(View.VISIBLE, activity.tvRadiuKm.getVisibility());
        assertEquals(View.VISIBLE, activity.ivPin.getVisibility());
        // The version label is compared as an exact string, so it must change together with the
        // app's version.
        assertEquals("v 2.0.7", activity.tvVersionApp.getText().toString());
    }

    /** Moving the pin and pressing "Fijar" names the origin, then the destination, and prices the ride. */
    @Test
    public void pinSetsOriginThenDestinationAndPricesTheRide() {
        MainActivity activity = openHome(HOME_LAT, HOME_LNG);
        AppHarness.waitUntil("the set-point button", () -> text(activity, R.id.tvStartServiceTypeName).equals("FIJAR"));

        // The first press on the request button while it reads FIJAR sets the origin and moves the
        // header pager to item 1.
        click(activity.findViewById(R.id.ivStartServiceRequest));
        AppHarness.waitUntil("the origin's address", () -> !text(activity, R.id.placesAutocompleteOrigin).isEmpty());
        assertEquals(1, activity.vpHeaders.getCurrentItem());

        GoogleMap map = map(activity);
        // Dragging moves the camera; the button returns to FIJAR once the map settles.
        dragMap(activity, -200, -300);
        AppHarness.waitUntil("the set-point button again", () -> text(activity, R.id.tvStartServiceTypeName).equals("FIJAR"));
        // Passes only if the camera target moved more than 1e-4 degrees of latitude away from
        // home.
        assertNotEquals(HOME_LAT, map.getCameraPosition().target.latitude, 1e-4);

        // The second FIJAR sets the destination, after which the price is shown and the button
        // turns to PEDIR.
        click(activity.findViewById(R.id.ivStartServiceRequest));
        AppHarness.waitUntil("the price", () -> activity.findViewById(R.id.llPriceContent).getVisibility() == View.VISIBLE);
        assertFalse(text(activity, R.id.placesAutocompleteDestiny).isEmpty());
        assertFalse(text(activity, R.id.tv_price).isEmpty());
        assertEquals("PEDIR", text(activity, R.id.tvStartServiceTypeName));
    }

    /** Typing an address offers the places that match; picking one moves the pin there; the GPS button brings it back. */
    @Test
    public void typedAddressMovesThePinAndGpsButtonBringsItBack() throws Exception {
        MainActivity activity = openHome(HOME_LAT, HOME_LNG);
        GoogleMap map = map(activity);
        PlacesAutocomplete origin = activity.findViewById(R.id.placesAutocompleteOrigin);

        MainTestSupport.typeAddress(origin, "larcomar miraflores");
        AppHarness.waitUntil("the suggestions", () -> origin.getAdapter() != null && origin.getAdapter().getCount() > 0);
        // The search must yield exactly one place for this query.
        assertEquals(1, origin.getAdapter().getCount());
        // The listener needs an AdapterView to read the item from, so a throwaway ListView with
        // the same adapter stands in for the dropdown.
        ListView suggestions = new ListView(activity);
        suggestions.setAdapter(origin.getAdapter());
        origin.getOnItemClickListener().onItemClick(suggestions, null, 0, 0);

        // Adding 12.1318 to the latitude and comparing with 1e-6 waits for the camera to settle on
        // -12.1318.
        AppHarness.waitUntil("the pin on Larcomar", () -> Math.abs(map.getCameraPosition().target.latitude + 12.1318) < 1e-6);
        assertEquals(-77.0305, map.getCameraPosition().target.longitude, 1e-6);
        assertTrue(text(activity, R.id.placesAutocompleteOrigin).startsWith("Larcomar"));
        assertEquals("FIJAR", text(activity, R.id.tvStartServiceTypeName));

        // The GPS button must bring the camera back to the home position the test opened with.
        click(activity.ivGpsPosition);
        AppHarness.waitUntil("the pin back on my position", () -> Math.abs(map.getCameraPosition().target.latitude - HOME_LAT) < 1e-6);
    }

    /** With the address field empty the favourites show; one is picked, renamed (other + alias) and removed. */
    @Test
    public void favouritePlacesArePickedEditedAndRemoved() throws Exception {
        PlaceDataRepository places = new PlaceDataRepository(new PlaceDataMapper(), new PlaceDataStoreFactory());
        // One favourite is stored before home opens, so the list shows exactly one row.
        places.addAddressFavorites(2, "Av. Arequipa 1000, Santa Beatriz, Lima", "Casa", -12.0772, -77.0358);
        MainActivity activity = openHome(HOME_LAT, HOME_LNG);
        GoogleMap map = map(activity);
        PlacesAutocomplete origin = activity.findViewById(R.id.placesAutocompleteOrigin);

        // Typing then clearing the field plays the user emptying it, which is what opens the
        // favourites panel.
        origin.setText("Av");
        origin.setText("");
        assertEquals(View.VISIBLE, activity.rlPlacesFavoriteRecent.getVisibility());
        AppHarness.waitUntil("the favourite", () -> activity.findViewById(R.id.rvPlacesFavorite) != null
                && ((RecyclerView) activity.findViewById(R.id.rvPlacesFavorite)).getChildCount() == 1);
        RecyclerView favourites = activity.findViewById(R.id.rvPlacesFavorite);
        // Picking the favourite hides the panel, writes its address into the origin and moves the
        // pin to its coordinates.
        favourites.getChildAt(0).performClick();
        assertEquals(View.GONE, activity.rlPlacesFavoriteRecent.getVisibility());
        assertEquals("Av. Arequipa 1000, Santa Beatriz, Lima", text(activity, R.id.placesAutocompleteOrigin));
        AppHarness.waitUntil("the pin on the favourite", () -> Math.abs(map.getCameraPosition().target.latitude + 12.0772) < 1e-6);

        // Emptying the field again reopens the panel so the same row can be long-pressed.
        origin.setText("");
        favourites.getChildAt(0).performLongClick();
        DialogFragment[] shown = new DialogFragment[1];
        // The assignment inside the condition keeps the found fragment; its view must exist before
        // its buttons are looked up.
        AppHarness.waitUntil("the favourite's dialog", () -> (shown[0] = (DialogFragment) activity.getFragmentManager()
                .findFragmentByTag(PlacesFavoriteDialogFragment.class.getName())) != null && shown[0].getView() != null);
        DialogFragment dialog = shown[0];
        // Choosing "other" and typing an alias must save the favourite with type 1 and the alias
        // as its description.
        click(dialog.getView().findViewById(R.id.tvPlacesFavoriteRecentOther));
        ((EditText) dialog.getView().findViewById(R.id.etPlacesFavoriteRecentOther)).setText("Gimnasio");
        click(dialog.getView().findViewById(R.id.btPlacesFavoriteRecentPositive));
        AppHarness.waitUntil("the dialog closed", () -> !dialog.isAdded());
        // Read back through a new repository call, so the check sees what was stored, not what the
        // dialog holds.
        PlaceFavoriteEntity saved = places.getAddressFavorites().get(0);
        assertEquals(1, saved.getIdFavoriteAddressType());
        assertEquals("Gimnasio", saved.getDescription());
        AppHarness.waitUntil("the list refreshed", () -> text(activity, R.id.tvItemPlacesFavoriteDescription).equals("Gimnasio"));

        // The row's icon removes the favourite; the test then waits for tvPlacesFavorite to show
        // and for the repository to be empty.
        click(favourites.getChildAt(0).findViewById(R.id.ivItemPlacesFavorite));
        AppHarness.waitUntil("the favourite removed", () -> activity.findViewById(R.id.tvPlacesFavorite).getVisibility() == View.VISIBLE);
        assertTrue(places.getAddressFavorites().isEmpty());
    }

    /** The nearby drivers appear as car markers and move with the positions the backend publishes by MQTT. */
    @Test
    public void nearbyDriversMoveWithTheirMqttPositions() throws Exception {
        // Each MQTT test starts its own broker; the finally block stops it even when an assertion
        // fails.
        Process broker = MainTestSupport.startBroker();
        MqttClient backendPublisher = new MqttClient(System.getProperty("mqtt.url"), "backend-test", new MemoryPersistence());
        try {
            MainActivity activity = openHome(HOME_LAT, HOME_LNG);
            List<NearDriver> nearDrivers = nearDrivers(activity);
            AppHarness.waitUntil("the nearby drivers", () -> !nearDrivers.isEmpty());
            // Runs the services started so far, among them whatever subscribes the app to the
            // driver positions.
            MainTestSupport.runStartedServices();
            NearDriver driver = nearDrivers.get(0);

            backendPublisher.connect();
            // The payload fields the app reads: driver id, latitude, longitude and rotation in
            // degrees.
            String position = "{\"IdDriver\":" + driver.getIdDriver()
                    + ",\"CurrentLocationLatitude\":-12.1200,\"CurrentLocationLongitude\":-77.0300,\"Rotation\":90}";
            AppHarness.waitUntil("the car marker moved", () -> {
                try {
                    // Publishing on every poll, with QoS 1 and not retained, means a message sent
                    // before the app subscribed is simply repeated instead of lost.
                    backendPublisher.publish("geolocation/" + driver.getIdDriver(), position.getBytes(StandardCharsets.UTF_8), 1, false);
                } catch (MqttException e) {
                    // MqttException is checked and the lambda cannot throw it, so it is wrapped in
                    // an unchecked exception.
                    throw new IllegalStateException(e);
                }
                // Exact equality holds because "-12.1200" parses to the same double as the literal
                // -12.12.
                return driver.getMarker().getPosition().latitude == -12.12;
            });
            assertEquals(-77.03, driver.getMarker().getPosition().longitude, 0);
            assertEquals(90f, driver.getMarker().getRotation(), 0);
        } finally {
            // Disconnecting a client that never connected throws, and an early failure can leave
            // it unconnected.
            if (backendPublisher.isConnected()) {
                backendPublisher.disconnect();
            }
            MainTestSupport.stopBroker(broker);
        }
    }

    @SuppressWarnings("unchecked")
    private static List<NearDriver> nearDrivers(MainActivity activity) throws Exception {
        // Reads the presenter's private list by reflection; it is the live list, so the wait above
        // sees it fill.
        Field field = MainPresenterImpl.class.getDeclaredField("mLstNearDriver");
        field.setAccessible(true);
        return (List<NearDriver>) field.get(activity.presenter);
    }

    /** The service type and vehicle buttons list the company's options; the one picked is shown and kept for the request. */
    @Test
    public void serviceTypeAndVehicleChosenFromTheirLists() throws Exception {
        MainActivity activity = openHome(HOME_LAT, HOME_LNG);
        AppHarness.waitUntil("the default options", () -> text(activity, R.id.tvStartServiceCarType).equals("Sedán"));
        RecyclerView optionList = activity.findViewById(R.id.rvStartOptionContainer);

        click(activity.findViewById(R.id.btStartServiceCarType));
        // Three vehicles are expected; a child count above zero means the rows are laid out and
        // can be clicked.
        AppHarness.waitUntil("the vehicles", () -> optionList.getAdapter().getItemCount() == 3 && optionList.getChildCount() > 0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rlStartOptionContainer).getVisibility());
        click(optionTitled(optionList, "Camioneta"));
        assertEquals("Camioneta", text(activity, R.id.tvStartServiceCarType));
        // Picking an option writes it to the label and hides the option panel again.
        assertEquals(View.GONE, activity.findViewById(R.id.rlStartOptionContainer).getVisibility());

        click(activity.findViewById(R.id.btStartServiceServiceType));
        // The same RecyclerView is reused for the five service types.
        AppHarness.waitUntil("the service types", () -> optionList.getAdapter().getItemCount() == 5 && optionList.getChildCount() > 0);
        click(optionTitled(optionList, "Premium"));
        assertEquals("Premium", text(activity, R.id.tvStartServiceServiceType));

        // The ids chosen are kept in MainActivity's private options map, keyed by BlockType name;
        // the payment entry keeps its default of 1.
        Field options = MainActivity.class.getDeclaredField("options");
        options.setAccessible(true);
        Map<?, ?> chosen = (Map<?, ?>) options.get(activity);
        assertEquals(2, chosen.get(BlockType.VEHICLE.name()));
        assertEquals(3, chosen.get(BlockType.SERVICE_TYPE.name()));
        assertEquals(1, chosen.get(BlockType.PAYMENT_TYPE.name()));
    }

    /**
     * Looks only at laid-out children, so a title scrolled out of view is reported as missing.
     */
    private static View optionTitled(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View option = list.getChildAt(i).findViewById(R.id.tvOption);
            if (((TextView) option).getText().toString().equals(title)) {
                return option;
            }
        }
        // An AssertionError makes a missing option fail the test with its title instead of a
        // NullPointerException later.
        throw new AssertionError("no option " + title);
    }

    /**
     * The request's rules: without a destination (configuration 14 = "0") the request is refused with the
     * destination message; with one, it is sent and the search waits for drivers; a home opened again meanwhile
     * restores the pending search.
     */
    @Test
    public void requestNeedsADestinationAndAPendingSearchIsRestored() throws Exception {
        MainActivity activity = openHome(HOME_LAT, HOME_LNG);
        AppHarness.waitUntil("the set-point button", () -> text(activity, R.id.tvStartServiceTypeName).equals("FIJAR"));
        click(activity.findViewById(R.id.ivStartServiceRequest));
        AppHarness.waitUntil("the request button", () -> text(activity, R.id.tvStartServiceTypeName).equals("PEDIR"));

        // Pressing PEDIR with only an origin must show the destination error and start no search.
        click(activity.findViewById(R.id.ivStartServiceRequest));
        AppHarness.waitUntil("the error", () -> activity.flAlertErrorContainer.getVisibility() == View.VISIBLE);
        assertEquals("Ingrese la dirección de destino", activity.tvAlertErrorMessage.getText().toString());
        assertFalse(lookingForDriver(activity));

        // Dragging the other way picks a destination, which is then set and priced before the
        // request is sent.
        dragMap(activity, 150, 250);
        AppHarness.waitUntil("the set-point button", () -> text(activity, R.id.tvStartServiceTypeName).equals("FIJAR"));
        click(activity.findViewById(R.id.ivStartServiceRequest));
        AppHarness.waitUntil("the price", () -> text(activity, R.id.tvStartServiceTypeName).equals("PEDIR"));
        click(activity.findViewById(R.id.ivStartServiceRequest));
        // A positive request id means the backend accepted the request.
        AppHarness.waitUntil("the search for a driver", () -> lookingForDriver(activity) && activity.presenter.getIdRequest() > 0);
        int idRequest = activity.presenter.getIdRequest();

        // Opening home a second time must show the same pending search with the same request id.
        MainActivity reopened = openHome(HOME_LAT, HOME_LNG);
        AppHarness.waitUntil("the search restored", () -> lookingForDriver(reopened) && reopened.presenter.getIdRequest() == idRequest);
    }

    /**
     * The search counts as running while the LookingForDriverDialog fragment is found under its
     * tag.
     */
    private static boolean lookingForDriver(MainActivity activity) {
        return activity.getFragmentManager().findFragmentByTag(LookingForDriverDialog.TAG) != null;
    }
}
