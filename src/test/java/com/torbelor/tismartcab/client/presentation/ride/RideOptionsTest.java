/*
 * Tests the form rules of two ride options against the test backend. The card dialog must refuse
 * submissions with empty fields, or with a number that does not fit the chosen card type or its
 * check digit. The reservation presenter must accept a day from today to eight days ahead and a
 * time at least thirty minutes from now. Callbacks and view calls are recorded by name in a shared
 * list and compared at the end.
 */
package com.torbelor.tismartcab.client.presentation.ride;

import static com.torbelor.tismartcab.client.presentation.ride.RideTestSupport.alertMessage;
import static com.torbelor.tismartcab.client.presentation.ride.RideTestSupport.app;
import static com.torbelor.tismartcab.client.presentation.ride.RideTestSupport.click;
import static com.torbelor.tismartcab.client.presentation.ride.RideTestSupport.errorOf;
import static com.torbelor.tismartcab.client.presentation.ride.RideTestSupport.recorder;
import static com.torbelor.tismartcab.client.presentation.ride.RideTestSupport.show;
import static com.torbelor.tismartcab.client.presentation.ride.RideTestSupport.signIn;
import static com.torbelor.tismartcab.client.presentation.ride.RideTestSupport.type;
import static com.torbelor.tismartcab.client.presentation.ride.RideTestSupport.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;

import com.torbelor.tismartcab.client.R;
import com.torbelor.tismartcab.client.presentation.reserve.presenter.implementations.CustomCalendarDialogPresenterImpl;
import com.torbelor.tismartcab.client.presentation.reserve.view.interfaces.CustomCalendarDialogView;
import com.torbelor.tismartcab.client.presentation.service.view.dialog.AddNewCardDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The rules of the ride options' forms (card number and type, reservation time window). The options
 * themselves run from the home screen: main.view.activities.MainOptionsTest.
 */
@RunWith(RobolectricTestRunner.class)
public class RideOptionsTest {

    private Activity host;
    /**
     * Receives "added" from the card callback, or the view method names from the recorder.
     */
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() {
        // The backend is prepared before the host activity is created.
        RideTestSupport.backend();
        host = RideTestSupport.host();
    }

    @Test
    public void aCardWithMissingFieldsOrANumberOfAnotherTypeIsRefused() throws Exception {
        signIn("correo.example", "tok-" + System.nanoTime());
        // The callback records "added" on success. calls staying empty proves that no case ever
        // added a card.
        AddNewCardDialog dialog = show(host, AddNewCardDialog.newInstance(host, () -> calls.add("added")));
        // An empty form produces an error on each of its three text fields, plus an alert because
        // no country was chosen.
        click(dialog, R.id.btAddNewCardAddCard);
        assertEquals(app().getString(R.string.add_new_card_card_owner_empty), errorOf(dialog, R.id.etAddNewCardOwner));
        assertEquals(app().getString(R.string.add_new_card_card_number_empty), errorOf(dialog, R.id.etAddNewCardCardNumber));
        assertEquals(app().getString(R.string.add_new_card_card_city_empty), errorOf(dialog, R.id.etAddNewCardCity));
        assertEquals(app().getString(R.string.add_new_card_no_country_selected), alertMessage());

        // the number must fit the card type chosen (VISA first) and its check digit
        String[][] cases = {
                {"5500000000000004", null, "invalid"}, {"5500000000000004", "tvAddNewCardMaster", null},
                {"378282246310005", "tvAddNewCardAmex", null}, {"4111111111111111", "tvAddNewCardAmex", "invalid"},
                {"2221000000000009", "tvAddNewCardMaster", null}, {"411111111111", "tvAddNewCardVisa", "invalid"},
                {"4111111111111112", null, "invalid"}};
        for (String[] c : cases) {
            // The type view is looked up by its id name. A null keeps the type chosen earlier, so
            // the first number is checked as VISA and fails, then passes once Master is clicked.
            if (c[1] != null) click(dialog, app().getResources().getIdentifier(c[1], "id", app().getPackageName()));
            type(dialog, R.id.etAddNewCardCardNumber, c[0]);
            ((android.widget.EditText) view(dialog, R.id.etAddNewCardCardNumber)).setError(null);
            click(dialog, R.id.btAddNewCardAddCard);
            // The failure message names the number and type. An expected null means the number was
            // accepted.
            assertEquals(c[0] + " " + c[1], c[2] == null ? null : app().getString(R.string.add_new_card_card_number_invalid),
                    errorOf(dialog, R.id.etAddNewCardCardNumber));
        }
        assertTrue(calls.isEmpty());
    }

    @Test
    public void aReservationMustBeFromTodayToEightDaysAheadAndThirtyMinutesFromNow() {
        CustomCalendarDialogPresenterImpl presenter = new CustomCalendarDialogPresenterImpl(host);
        presenter.init(new Bundle(), recorder(CustomCalendarDialogView.class, calls));
        Calendar day = Calendar.getInstance();
        // Nine days ahead is past the eight-day limit, which gives dateInvalidAfter.
        day.add(Calendar.DAY_OF_MONTH, 9);
        presenter.onNextPressed(day.getTime(), null);
        // Moving back 12 days gives three days ago, which gives dateInvalidBefore.
        day.add(Calendar.DAY_OF_MONTH, -12);
        presenter.onNextPressed(day.getTime(), null);
        // Today with no time yet moves the dialog to the clock, which gives changeToClock.
        presenter.onNextPressed(Calendar.getInstance().getTime(), null);
        Calendar soon = Calendar.getInstance();
        soon.add(Calendar.MINUTE, 10);
        // A time 10 minutes from now, formatted as HH:mm, is under the thirty-minute minimum,
        // which gives timeInvalid.
        presenter.onNextPressed(Calendar.getInstance().getTime(), new SimpleDateFormat("HH:mm").format(soon.getTime()));
        // The recorded names follow the order of the four presses.
        assertEquals("[dateInvalidAfter, dateInvalidBefore, changeToClock, timeInvalid]", calls.toString());
    }
}
