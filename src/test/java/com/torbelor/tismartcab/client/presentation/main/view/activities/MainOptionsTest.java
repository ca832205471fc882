/*
 * End-to-end Robolectric tests of the ride options on the home screen. Each test signs a new
 * client in on an in-process BackendServer, opens MainActivity, works the bottom panel, its
 * dialogs and its alerts by taps, then checks both what the screen shows and the objects the
 * backend stored. Steps that finish asynchronously are awaited with waitUntil polls rather than
 * assumed, and every tap goes through MainTestSupport.click, which idles the main looper before
 * and after it. The private helpers at the end work together: home and route bring the screen to a
 * known state, pick and shown find options and dialogs, acceptAlert reads and dismisses alerts,
 * and stored with field reads the backend's private state by reflection.
 */
package com.torbelor.tismartcab.client.presentation.main.view.activities;

import static com.torbelor.tismartcab.client.AppHarness.waitUntil;
import static com.torbelor.tismartcab.client.presentation.main.view.activities.MainTestSupport.app;
import static com.torbelor.tismartcab.client.presentation.main.view.activities.MainTestSupport.click;
import static com.torbelor.tismartcab.client.presentation.main.view.activities.MainTestSupport.dragMap;
import static com.torbelor.tismartcab.client.presentation.main.view.activities.MainTestSupport.openHome;
import static com.torbelor.tismartcab.client.presentation.main.view.activities.MainTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.DialogFragment;
import android.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.torbelor.tismartcab.client.AppHarness;
import com.torbelor.tismartcab.client.R;
import com.torbelor.tismartcab.client.data.datasource.preferences.ShareAppPreferences;
import com.torbelor.tismartcab.client.data.model.AccountDataEntity;
import com.torbelor.tismartcab.client.presentation.main.view.dialog.DialogFragmentRadius;
import com.torbelor.tismartcab.client.presentation.reserve.view.dialog.CustomCalendarDialog;
import com.torbelor.tismartcab.client.presentation.reserve.view.dialog.ReserveDetailDialog;
import com.torbelor.tismartcab.client.presentation.service.view.dialog.AddNewCardDialog;
import com.torbelor.tismartcab.client.presentation.service.view.dialog.CentercostDialog;
import com.torbelor.tismartcab.client.presentation.service.view.dialog.DeliveryDialog;
import com.torbelor.tismartcab.client.presentation.service.view.dialog.LookingForDriverDialog;
import com.torbelor.tismartcab.client.presentation.service.view.dialog.SubastaDialog;
import com.torbelor.tismartcab.client.presentation.utils.customviews.CustomTimePicker;
import com.torbelor.tsmviews.views.CustomCalendarView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Map;
import java.util.TimeZone;

import backend.BackendServer;

/** The ride options, each from the home screen's bottom panel (StartServiceFragment) to the backend and back. */
@RunWith(RobolectricTestRunner.class)
public class MainOptionsTest {

    /**
     * JUnit builds a new instance of the class for each test method, so this field is read again
     * from AppHarness.device for every test.
     */
    private final BackendServer backend = AppHarness.device();

    @After
    public void tearDown() {
        // Services started by openHome are destroyed after each test, pass or fail.
        MainTestSupport.destroyServices();
    }

    /** A card is added from the card option, listed, and picked as the default payment. */
    @Test
    public void aCardIsAddedAndPickedAsThePayment() throws Exception {
        AccountDataEntity client = MainTestSupport.signIn(backend);
        MainActivity activity = home();
        // Picking credit-card payment reveals the card row; the visibility check proves the pick
        // took effect before the add button is tapped.
        pick(activity, R.id.btStartServicePaymentType, "Tarjeta de crédito");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llCreditCard).getVisibility());

        click(activity.findViewById(R.id.ivAddCreditCard));
        DialogFragment dialog = shown(activity, AddNewCardDialog.class);
        type(dialog, R.id.etAddNewCardOwner, "Lucía Ramos");
        type(dialog, R.id.etAddNewCardDNI, "45678912");
        type(dialog, R.id.etAddNewCardCardNumber, "4111111111111111");
        type(dialog, R.id.etAddNewCardCVV, "123");
        ((Spinner) view(dialog, R.id.spAddNewCardMonth)).setSelection(12);
        ((Spinner) view(dialog, R.id.spAddNewCardYear)).setSelection(3);
        ((Spinner) view(dialog, R.id.spAddNewCardCountry)).setSelection(1);
        type(dialog, R.id.etAddNewCardCity, "Lima");
        type(dialog, R.id.etAddNewCardAddress, "Av. Larco 1232");
        // The spinners above are set by adapter position, not by value: month position 12 and year
        // position 3 must give the expiry "current year plus two / 12" that the card check below
        // expects, so the order of the spinners' entries must stay as it is.
        click(view(dialog, R.id.btAddNewCardAddCard));
        // acceptAlert waits for the success alert, returns its text and taps OK; once that alert
        // is accepted the card dialog must no longer be added.
        assertEquals(app().getString(R.string.add_new_card_register_new_card_success), acceptAlert());
        assertFalse(dialog.isAdded());

        RecyclerView cards = activity.findViewById(R.id.rvStartSecondOptionContainer);
        // The card list fills only after the backend answers, so the test polls for exactly one
        // row instead of reading the list at once.
        waitUntil("the card listed", () -> cards.getChildCount() == 1);
        // Only the last four digits of the card number are shown in the row.
        assertEquals("1111", ((TextView) cards.getChildAt(0).findViewById(R.id.tvCard)).getText().toString());
        click(cards.getChildAt(0).findViewById(R.id.tvCard));
        // Tapping the card hides the second option list and writes the card into the payment
        // label, whose text ends in the same four digits.
        waitUntil("the card as the payment", () -> activity.findViewById(R.id.llStartSecondOptionContainer).getVisibility() == View.GONE);
        assertTrue(text(activity, R.id.tvStartServicePaymentType).endsWith("1111"));
        // The stored card is found among all cards by payerId; get() throws when no card belongs
        // to this client, which fails the test.
        Object card = ((Map<?, ?>) stored(backend, "store", "cards")).values().stream()
                .filter(each -> field(each, "payerId").equals(client.getAccountId())).findFirst().get();
        assertEquals("PE", field(card, "countryCode"));
        assertEquals("VISA", field(card, "paymentMethod"));
        // The expected expiry is built from today's year, so the check keeps working as years
        // pass: a current year Y gives "Y+2/12".
        assertEquals((Calendar.getInstance().get(Calendar.YEAR) + 2) + "/12", field(card, "expirationDate"));
        assertEquals(true, field(card, "isDefault"));
        // chosen reads MainActivity's private options map, which must hold the card's payment type
        // under PAYMENT_TYPE.
        assertEquals(Integer.valueOf(2), chosen(activity).get("PAYMENT_TYPE"));
    }

    /** A promo code is refused when empty or unknown, then validated, confirmed and charged once. */
    @Test
    public void aPromoCodeIsValidatedConfirmedAndChargedOnce() throws Exception {
        AccountDataEntity client = MainTestSupport.signIn(backend);
        MainActivity activity = home();
        pick(activity, R.id.btStartServicePaymentType, "Código promocional");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llAddPromo).getVisibility());
        EditText promo = activity.findViewById(R.id.etPromo);

        // Each row is the code typed plus the suffix of the alert string it must produce; the
        // empty code and both unknown codes must be refused with an alert before anything is
        // charged.
        String[][] tries = {{"", "promotion_code_empty"}, {"NOEXISTE", "promotion_code_not_valid"},
                {"VERANO2020", "promotion_code_not_valid"}};
        for (String[] attempt : tries) {
            promo.setText(attempt[0]);
            click(activity.findViewById(R.id.ivAddPromo));
            // The typed code is the assertion message, so a failing row names itself.
            assertEquals(attempt[0], string("startservice_charge_promotion_client_" + attempt[1]), acceptAlert());
        }
        promo.setText("BIENVENIDO");
        click(activity.findViewById(R.id.ivAddPromo));
        // The confirm alert's XXX placeholder is replaced with the percentage, here 10.00; the
        // confirm and success alerts come one after the other, and each must be accepted before
        // the next shows.
        assertEquals(string("startservice_charge_promotion_client_confirm_percentage").replace("XXX", "10.00"), acceptAlert());
        assertEquals(string("startservice_charge_promotion_client_success"), acceptAlert());
        assertEquals("the payment type kept is the one in use, cash", 1, ShareAppPreferences.getInstance(app()).getPaymentTypeId());
        // The stored user's chargedPromotion must read 1 after the first accepted code.
        assertEquals(1, field(((Map<?, ?>) stored(backend, "store", "users")).get(client.getAccountId()), "chargedPromotion"));

        // Typing the same code again must now be refused, which proves it is charged only once.
        promo.setText("BIENVENIDO");
        click(activity.findViewById(R.id.ivAddPromo));
        assertEquals(string("startservice_charge_promotion_client_promotion_code_not_valid"), acceptAlert());
    }

    /** A business client paying "Empresarial" picks a cost centre; the request carries its code. */
    @Test
    public void aBusinessRequestCarriesTheCostCentreChosen() throws Exception {
        // The domain argument makes signIn create a business client, whose account has cost
        // centres on the backend.
        AccountDataEntity client = MainTestSupport.signIn(backend, "andinalogistica.example");
        MainActivity activity = home();
        pick(activity, R.id.btStartServicePaymentType, "Empresarial");
        route(activity);

        // With this payment type, the request button first opens the cost-centre dialog instead of
        // sending the request.
        click(activity.findViewById(R.id.ivStartServiceRequest));
        DialogFragment dialog = shown(activity, CentercostDialog.class);
        // The dialog fills in the default code after the backend answers, so the test waits for it
        // before overwriting it; typing earlier could be overwritten.
        waitUntil("the default cost centre", () -> dialogText(dialog, R.id.et_centercost_code).equals("ADM-01"));
        type(dialog, R.id.et_centercost_code, "XYZ-99");
        click(view(dialog, R.id.tv_validate));
        waitUntil("the refusal", () -> dialogText(dialog, R.id.tv_message).equals(app().getString(R.string.tv_message_center_cost_incorrect)));
        // After a refused code the request button stays disabled.
        assertFalse(view(dialog, R.id.btn_request).isEnabled());
        // The valid code is typed in lower case, yet the stored request must carry it in upper
        // case.
        type(dialog, R.id.et_centercost_code, "ven-02");
        click(view(dialog, R.id.tv_validate));
        waitUntil("the cost centre's area", () -> dialogText(dialog, R.id.tv_area_centercost).contains("Ventas"));
        click(view(dialog, R.id.btn_request));

        // request waits until the driver search has started, then reads the stored request by the
        // presenter's id.
        Object request = request(activity);
        assertEquals(client.getAccountId(), field(request, "idClient"));
        assertEquals(4, field(request, "idPaymentType"));
        assertEquals("VEN-02", field(request, "costCenterCode"));
    }

    /**
     * A parcel (service "Encomienda") is registered with its security code and requested; once a driver takes
     * it, the home screen shows the code.
     */
    @Test
    public void aParcelIsRequestedAndItsSecurityCodeShownWithTheDriver() throws Exception {
        AccountDataEntity client = MainTestSupport.signIn(backend);
        MainActivity activity = home();
        pick(activity, R.id.btStartServiceServiceType, "Encomienda");
        route(activity);

        click(activity.findViewById(R.id.ivStartServiceRequest));
        DialogFragment dialog = shown(activity, DeliveryDialog.class);
        // Sending with empty fields must set an error on the sender field before anything is sent.
        click(view(dialog, R.id.bt_send));
        assertEquals(app().getString(R.string.hint_empty_sender), ((EditText) view(dialog, R.id.et_sender_name)).getError().toString());
        type(dialog, R.id.et_sender_name, "Lucía Ramos");
        type(dialog, R.id.et_receiver_name, "Luis Rojas");
        type(dialog, R.id.et_receiver_dni, "41234567");
        click(view(dialog, R.id.tv_package));
        click(view(dialog, R.id.bt_send));
        // The security code panel shows only after the backend has registered the delivery.
        waitUntil("the security code", () -> view(dialog, R.id.rl_content_code).getVisibility() == View.VISIBLE);
        String code = dialogText(dialog, R.id.tv_code_security);
        click(view(dialog, R.id.bt_request_delivery));

        Object request = request(activity);
        // The request points to its delivery through idDelivery, which is the key in the stored
        // deliveries map.
        Object delivery = ((Map<?, ?>) stored(backend, "store", "deliveries")).get(field(request, "idDelivery"));
        assertEquals(client.getAccountId(), field(delivery, "idClient"));
        assertEquals(code, field(delivery, "securityCode"));
        assertEquals(4, field(request, "idServiceType"));

        // The backend has drivers apply to the request id the presenter holds; the app then lists
        // them.
        backend.dispatch().applyDrivers(activity.presenter.getIdRequest());
        // rvDriversApplied may not exist until drivers have applied, so null is checked before its
        // children are counted.
        waitUntil("the drivers who applied", () -> activity.findViewById(R.id.rvDriversApplied) != null
                && ((RecyclerView) activity.findViewById(R.id.rvDriversApplied)).getChildCount() > 0);
        click(((RecyclerView) activity.findViewById(R.id.rvDriversApplied)).getChildAt(0));
        waitUntil("the driver's card", () -> activity.tvCodeSecurity.getVisibility() == View.VISIBLE);
        // The driver card shows the same code the delivery dialog showed, after a fixed prefix.
        assertEquals("Código: " + code, activity.tvCodeSecurity.getText().toString());
    }

    /**
     * From the drawer's "Reservar" a ride is reserved for the picked day and time; the drawer then shows the
     * reservation, which is cancelled.
     */
    @Test
    public void aRideIsReservedThenShownAndCancelledFromTheDrawer() throws Exception {
        AccountDataEntity client = MainTestSupport.signIn(backend);
        MainActivity activity = home();
        // The reserve item is passed straight to the activity's handler; the button's label
        // switches to RESERVAR asynchronously.
        activity.onNavigationItemSelected(activity.nvMainNavigation.getMenu().findItem(R.id.nav_reserve));
        waitUntil("the reserve button", () -> text(activity, R.id.tvStartServiceTypeName).equals("RESERVAR"));
        route(activity);
        // Fixing origin and destination must leave the screen in reserve mode.
        assertEquals("RESERVAR", text(activity, R.id.tvStartServiceTypeName));

        click(activity.findViewById(R.id.ivStartServiceRequest));
        DialogFragment calendar = shown(activity, CustomCalendarDialog.class);
        // The pickup is two days from now at 15:30 local time.
        Calendar pickup = Calendar.getInstance();
        pickup.add(Calendar.DAY_OF_MONTH, 2);
        pickup.set(Calendar.HOUR_OF_DAY, 15);
        pickup.set(Calendar.MINUTE, 30);
        ((CustomCalendarView) view(calendar, R.id.custom_calendar)).setSelectedDate(pickup.getTime());
        // The calendar dialog takes the date and then the time, each confirmed with the same
        // bt_accept button; the time picker is set between the two taps.
        click(view(calendar, R.id.bt_accept));
        ((CustomTimePicker) view(calendar, R.id.custom_time_picker)).setCalendar(pickup);
        click(view(calendar, R.id.bt_accept));
        waitUntil("the reservation", () -> !calendar.isAdded());
        Object reserve = ((Map<?, ?>) stored(backend, "store", "reserves")).values().stream()
                .filter(each -> field(each, "idClient").equals(client.getAccountId())).findFirst().get();
        assertEquals("PENDING", field(reserve, "state"));
        // The backend keeps date and time in UTC, so the local pickup is formatted in UTC for the
        // comparison: at UTC-5, for example, 15:30 is stored as 20:30.
        SimpleDateFormat utc = new SimpleDateFormat("dd/MM/yyyy HH:mm");
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        assertEquals(utc.format(pickup.getTime()), field(reserve, "date") + " " + field(reserve, "time"));
        // Once the reservation is made, the button goes back to its normal request label.
        assertEquals("PEDIR", text(activity, R.id.tvStartServiceTypeName));

        // With a pending reservation, the same drawer item now opens the reservation's detail
        // instead of reserve mode.
        activity.onNavigationItemSelected(activity.nvMainNavigation.getMenu().findItem(R.id.nav_reserve));
        DialogFragment detail = shown(activity, ReserveDetailDialog.class);
        // The detail shows the local time with an HRS suffix, even though the backend holds UTC.
        assertEquals("15:30 HRS", dialogText(detail, R.id.tvReserveDetailTime));
        click(view(detail, R.id.tvReserveDetailCancel));
        waitUntil("the reservation cancelled", () -> !detail.isAdded());
        // field reads the same stored object found earlier, so the cancelled state is seen without
        // searching the map again.
        assertEquals("CANCELLED", field(reserve, "state"));
        waitUntil("the reserve button", () -> text(activity, R.id.tvStartServiceTypeName).equals("RESERVAR"));
    }

    /** Configuration 45 shows the search radius; a wider one is chosen, saved and shown. */
    @Test
    public void theSearchRadiusIsShownAndChanged() throws Exception {
        AccountDataEntity client = MainTestSupport.signIn(backend);
        MainActivity activity = home();
        // The radius label becomes visible only after the app has loaded its settings from the
        // backend.
        waitUntil("the radius", () -> activity.tvRadiuKm.getVisibility() == View.VISIBLE);
        assertEquals("Radio 3 km", activity.tvRadiuKm.getText().toString());

        click(activity.tvRadiuKm);
        DialogFragment dialog = shown(activity, DialogFragmentRadius.class);
        RadioGroup group = view(dialog, R.id.radio_group);
        // The radio buttons use radius ids as their view ids: id 2 is checked at first and matches
        // "3 km", and checking id 3 must give "5 km" and store idSearchRadius 3.
        waitUntil("the radii", () -> group.getChildCount() == 3);
        assertTrue(((RadioButton) group.findViewById(2)).isChecked());
        group.check(3);
        click(view(dialog, R.id.btn_radius_accept));
        // The dialog closes once the change is saved; only then is the label checked.
        waitUntil("the new radius", () -> !dialog.isAdded());
        assertEquals("Radio 5 km", activity.tvRadiuKm.getText().toString());
        assertEquals(3, field(((Map<?, ?>) stored(backend, "store", "users")).get(client.getAccountId()), "idSearchRadius"));
    }

    /** An auction ride (service "Subasta") asks the bid, which goes out as the request's referential price. */
    @Test
    public void anAuctionRequestAsksTheBid() throws Exception {
        AccountDataEntity client = MainTestSupport.signIn(backend);
        MainActivity activity = home();
        pick(activity, R.id.btStartServiceServiceType, "Subasta");
        route(activity);

        click(activity.findViewById(R.id.ivStartServiceRequest));
        DialogFragment dialog = shown(activity, SubastaDialog.class);
        // An amount of 0 must be refused with an error on the amount field.
        type(dialog, R.id.etSubastaAmount, "0");
        click(view(dialog, R.id.btSubastaAccept));
        assertEquals(app().getString(R.string.subasta_amount_invalid), ((EditText) view(dialog, R.id.etSubastaAmount)).getError().toString());
        // A comma decimal is accepted: "20,50" must reach the request as 20.5.
        type(dialog, R.id.etSubastaAmount, "20,50");
        click(view(dialog, R.id.btSubastaAccept));

        Object request = request(activity);
        assertEquals(5, field(request, "idServiceType"));
        assertEquals(client.getAccountId(), field(request, "idClient"));
        assertEquals(20.5, field(request, "referentialPrice"));
    }

    // ---------------------------------------------------------------------------------------------------------

    private static MainActivity home() {
        // home waits until the button reads FIJAR and the payment label is filled in, so every
        // test starts with the options loaded.
        MainActivity activity = openHome(MainActivityTest.HOME_LAT, MainActivityTest.HOME_LNG);
        waitUntil("the set-point button", () -> text(activity, R.id.tvStartServiceTypeName).equals("FIJAR")
                && !text(activity, R.id.tvStartServicePaymentType).isEmpty());
        return activity;
    }

    /** The user opens an option list of the bottom panel and taps the option with that title. */
    private static void pick(MainActivity activity, int button, String title) {
        // The tap opens the option list for that button; pick then searches that list by title.
        click(activity.findViewById(button));
        RecyclerView list = activity.findViewById(R.id.rvStartOptionContainer);
        View[] option = new View[1];
        // The RecyclerView binds only the rows near the screen, so each poll scans the bound rows
        // and then scrolls 300 px sideways to bind later ones, until the title turns up.
        waitUntil("the option " + title, () -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView each = list.getChildAt(i).findViewById(R.id.tvOption);
                if (each.getText().toString().equals(title)) {
                    // A one-element array holds the match because the lambda cannot assign a local
                    // variable.
                    option[0] = each;
                }
            }
            list.scrollBy(300, 0);
            return option[0] != null;
        });
        click(option[0]);
    }

    /** "Fijar" on my position (origin), then on a point the map was dragged to (destination): the price shows. */
    private static void route(MainActivity activity) {
        // The first tap fixes the origin at the GPS position, and the header pager moves to its
        // second page.
        click(activity.findViewById(R.id.ivStartServiceRequest));
        waitUntil("the origin", () -> activity.vpHeaders.getCurrentItem() == 1);
        // Dragging moves the map's centre, so the destination differs from the origin; the button
        // reads FIJAR again once the drag has been handled.
        dragMap(activity, -200, -300);
        waitUntil("the set-point button", () -> text(activity, R.id.tvStartServiceTypeName).equals("FIJAR"));
        click(activity.findViewById(R.id.ivStartServiceRequest));
        // The price panel appears once both points are fixed and a fare has come back.
        waitUntil("the price", () -> activity.findViewById(R.id.llPriceContent).getVisibility() == View.VISIBLE);
    }

    /** The request the home screen is waiting drivers for, as the backend keeps it. */
    private Object request(MainActivity activity) throws Exception {
        // Both the LookingForDriverDialog and a positive request id are required, so the map is
        // not read with an id that has not been set.
        waitUntil("the search for a driver", () -> activity.getFragmentManager().findFragmentByTag(LookingForDriverDialog.TAG) != null
                && activity.presenter.getIdRequest() > 0);
        return ((Map<?, ?>) stored(backend, "store", "requests")).get(activity.presenter.getIdRequest());
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Integer> chosen(MainActivity activity) throws Exception {
        // The field is private to MainActivity, so it is read by reflection; a renamed field
        // throws NoSuchFieldException here.
        Field options = MainActivity.class.getDeclaredField("options");
        options.setAccessible(true);
        return (Map<String, Integer>) options.get(activity);
    }

    @SuppressWarnings("unchecked")
    private static <T extends DialogFragment> T shown(MainActivity activity, Class<T> type) {
        Object[] found = new Object[1];
        waitUntil(type.getSimpleName(), () -> {
            // Pending fragment transactions are run first, so a dialog committed by the last tap
            // is already added when the fragments are scanned.
            activity.getFragmentManager().executePendingTransactions();
            for (Fragment fragment : activity.getFragmentManager().getFragments()) {
                // A match must be added and have its Dialog, so view can find widgets in it; if
                // several match, the last one wins.
                if (type.isInstance(fragment) && fragment.isAdded() && ((DialogFragment) fragment).getDialog() != null) {
                    found[0] = fragment;
                }
            }
            return found[0] != null;
        });
        return (T) found[0];
    }

    @SuppressWarnings("unchecked")
    private static <V extends View> V view(DialogFragment dialog, int id) {
        // The cast is unchecked: a wrong target type fails with ClassCastException where the
        // result is used.
        return (V) dialog.getDialog().findViewById(id);
    }

    private static void type(DialogFragment dialog, int id, String text) {
        ((EditText) view(dialog, id)).setText(text);
    }

    private static String dialogText(DialogFragment dialog, int id) {
        return ((TextView) view(dialog, id)).getText().toString();
    }

    private static String string(String name) {
        // Strings are looked up by name so that names can be built at run time; an unknown name
        // gives identifier 0, and getString then throws Resources.NotFoundException.
        return app().getString(app().getResources().getIdentifier(name, "string", app().getPackageName()));
    }

    /** The AlertUtils alert now up: its message, after tapping its positive button. */
    private static String acceptAlert() {
        AlertDialog[] alert = new AlertDialog[1];
        // The assignment inside the condition captures the latest dialog; requiring isShowing
        // skips an alert that was already accepted, so back-to-back alerts are read in order.
        waitUntil("an alert", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && (alert[0] = (AlertDialog) ShadowDialog.getLatestDialog()).isShowing());
        String message = ((TextView) alert[0].findViewById(android.R.id.message)).getText().toString();
        // Accepting dismisses the alert, so the next alert becomes the latest one shown.
        click(alert[0].getButton(AlertDialog.BUTTON_POSITIVE));
        return message;
    }

    /** What the backend keeps (its Store), read by field names. */
    private static Object stored(Object owner, String... path) {
        // Each name reads a field of the previous value: stored(backend, "store", "cards") reads
        // the backend's store, then that store's cards.
        Object value = owner;
        for (String name : path) {
            value = field(value, name);
        }
        return value;
    }

    private static Object field(Object owner, String name) {
        try {
            Class<?> type = owner.getClass();
            // The search climbs the superclasses until one declares the field, so private fields
            // inherited from a parent class are found too.
            while (Arrays.stream(type.getDeclaredFields()).noneMatch(f -> f.getName().equals(name))) {
                type = type.getSuperclass();
            }
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            // Reflection errors are rethrown unchecked, so field can be called inside lambdas and
            // stream filters.
            throw new IllegalStateException(e);
        }
    }
}
