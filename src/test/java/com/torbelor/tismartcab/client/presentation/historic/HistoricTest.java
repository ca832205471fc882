/*
 * Tests the history screen with one ride that the backend creates for a new client. The ride is
 * listed for the current month. Tapping it opens a detail dialog, and the dialog's route button
 * starts HistoricTraceActivity with the ride's service id; the map camera must end up over the
 * route. Moving the spinners to the previous month, which has no rides, must show the server's
 * empty message instead of a list. A separate test checks the redirect to splash when no account
 * is saved.
 */
package com.torbelor.tismartcab.client.presentation.historic;

import static com.torbelor.tismartcab.client.presentation.DrawerTestSupport.app;
import static com.torbelor.tismartcab.client.presentation.DrawerTestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.torbelor.tismartcab.client.AppHarness;
import com.torbelor.tismartcab.client.R;
import com.torbelor.tismartcab.client.data.model.AccountDataEntity;
import com.torbelor.tismartcab.client.presentation.DrawerTestSupport;
import com.torbelor.tismartcab.client.presentation.historic.view.activities.HistoricActivity;
import com.torbelor.tismartcab.client.presentation.historic.view.activities.HistoricTraceActivity;
import com.torbelor.tismartcab.client.presentation.historic.view.dialog.HistoricDetailDialog;
import com.torbelor.tismartcab.client.presentation.splash.view.activities.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import backend.BackendServer;

/** Drawer HISTORY: the month's rides, one ride's details, its route on the map; an empty month; no session. */
@RunWith(RobolectricTestRunner.class)
public class HistoricTest {

    @Test
    public void rideOfTheMonthShowsItsDetailsAndRoute() throws Exception {
        BackendServer backend = AppHarness.device();
        AccountDataEntity client = DrawerTestSupport.signUp(backend, "Luis", "device-" + System.nanoTime());
        // The empty runnable means nothing else happens while the ride is carried out.
        int idService = DrawerTestSupport.ride(backend, client, 1, () -> { });

        HistoricActivity historic = Robolectric.buildActivity(HistoricActivity.class, new Intent(app(), HistoricActivity.class)).setup().get();
        RecyclerView list = historic.findViewById(R.id.rvHistoric);
        // Both the adapter count and the child count are waited for, so getChildAt(0) returns a
        // bound row.
        AppHarness.waitUntil("the month's rides", () -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
        TextView origin = list.getChildAt(0).findViewById(R.id.tvHistoricItemOrigin);
        assertEquals("Av. Larco 1232, Miraflores", origin.getText().toString());

        click(list.getChildAt(0));
        // The click shows the dialog under HistoricDetailDialog.TAG, and the test looks it up
        // there on the framework fragment manager.
        HistoricDetailDialog detail = (HistoricDetailDialog) historic.getFragmentManager().findFragmentByTag(HistoricDetailDialog.TAG);
        TextView destination = detail.getDialog().findViewById(R.id.tvHistoricDetailDestinationAddress);
        // The details load after the dialog opens, so the destination is polled.
        AppHarness.waitUntil("the ride's details", () -> destination.getText().toString().equals("Av. Javier Prado 500, San Isidro"));

        click(detail.getDialog().findViewById(R.id.btHistoricDetailShowRoute));
        Intent route = AppHarness.nextStarted(historic);
        assertEquals(idService, route.getIntExtra("arg_idservice", 0));
        // Robolectric only records the started intent, so the test launches the trace activity
        // from it by hand.
        HistoricTraceActivity trace = AppHarness.launch(route);
        // A one-element array lets the map callback store the map where the lambda can assign it.
        GoogleMap[] map = new GoogleMap[1];
        ((MapFragment) trace.getFragmentManager().findFragmentById(R.id.flHistoricTraceMap)).getMapAsync(m -> map[0] = m);
        // A latitude of 0 is taken as a sign that the camera has not yet moved to the route.
        AppHarness.waitUntil("the route on the map", () -> map[0] != null && map[0].getCameraPosition().target.latitude != 0);
        LatLng target = map[0].getCameraPosition().target;
        // The target must fall inside a small latitude/longitude box around the ride, not merely
        // be non-zero.
        assertTrue("camera over the route: " + target, target.latitude > -12.131 && target.latitude < -12.089
                && target.longitude > -77.031 && target.longitude < -77.024);

        // The previous month has no rides: the server's message instead of a list
        Spinner months = historic.findViewById(R.id.spHistoricMonth);
        Spinner years = historic.findViewById(R.id.spHistoricYear);
        // Calendar.MONTH is zero-based, so 0 means January; in that case the previous month is
        // December of the year selected at item 1, so month item 11 is chosen.
        int month = Calendar.getInstance().get(Calendar.MONTH);
        if (month == 0) {
            years.setSelection(1);
            months.setSelection(11);
        } else {
            // In any other month, item month - 1 is the month before; for example, in March (2)
            // item 1 is selected.
            months.setSelection(month - 1);
        }
        TextView empty = historic.findViewById(R.id.tvHistoricEmpty);
        // The message comes from the server, so only its visibility and non-empty text are
        // checked, not its wording.
        AppHarness.waitUntil("the empty month", () -> empty.getVisibility() == View.VISIBLE && empty.getText().length() > 0);
        // The current month's ride is no longer listed once the empty month is selected.
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void withoutSessionGoesToSplash() {
        BackendServer backend = AppHarness.device();
        DrawerTestSupport.signUp(backend, "Rosa", "device-" + System.nanoTime());
        DrawerTestSupport.removeSavedAccount();
        HistoricActivity historic = Robolectric.buildActivity(HistoricActivity.class, new Intent(app(), HistoricActivity.class)).setup().get();
        assertEquals(SplashActivity.class.getName(), AppHarness.nextStarted(historic).getComponent().getClassName());
    }
}
