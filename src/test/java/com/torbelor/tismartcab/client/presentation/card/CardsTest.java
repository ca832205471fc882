/*
 * Drives the cards screen under Robolectric and checks it against the server's own card list,
 * which it fetches over the service endpoints. Each test starts with one signed-up client that
 * owns a single VISA card. The screen loads and updates asynchronously, so the helpers poll
 * conditions through AppHarness.waitUntil instead of sleeping. The tests cover choosing the
 * default card and what happens to the stored payment choice when cards are deleted. They also
 * cover paying an owed ride with a card added afterwards, a delete that fails because the card is
 * already gone on the server, and the redirect when no account is saved.
 */
package com.torbelor.tismartcab.client.presentation.card;

import static com.torbelor.tismartcab.client.presentation.DrawerTestSupport.app;
import static com.torbelor.tismartcab.client.presentation.DrawerTestSupport.click;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.torbelor.tismartcab.client.AppHarness;
import com.torbelor.tismartcab.client.R;
import com.torbelor.tismartcab.client.data.datasource.preferences.ShareAppPreferences;
import com.torbelor.tismartcab.client.data.model.AccountDataEntity;
import com.torbelor.tismartcab.client.presentation.DrawerTestSupport;
import com.torbelor.tismartcab.client.presentation.card.view.activities.CardsActivity;
import com.torbelor.tismartcab.client.presentation.splash.view.activities.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

/** Drawer CARDS: list, choose the default card, delete one (keeping another card's choice), pay an owed ride. */
@RunWith(RobolectricTestRunner.class)
public class CardsTest {

    /**
     * Set before every test and shared by the server-side helpers below.
     */
    private BackendServer backend;
    private AccountDataEntity client;

    /**
     * Runs before each test, so every test begins with a new account that holds exactly one card,
     * shown masked as "**** 1111".
     */
    @Before
    public void signUp() {
        backend = AppHarness.device();
        client = DrawerTestSupport.signUp(backend, "Eva", "device-" + System.nanoTime());
        DrawerTestSupport.registerCard("VISA", "4111111111111111");
    }

    /**
     * Posts the client's account id to CardList and returns the "Result" array, which is the
     * server's view independent of the screen.
     */
    private JsonArray serverCards() throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("userId", client.getAccountId());
        return DrawerTestSupport.post(backend, "MainService.svc/CardList", null, body).getAsJsonArray("Result");
    }

    /**
     * Returns the CardNumber of the first card flagged IsDefault, or null when no card is flagged;
     * right after signUp this is "**** 1111".
     */
    private String serverDefault() throws Exception {
        for (JsonElement card : serverCards()) {
            if (card.getAsJsonObject().get("IsDefault").getAsBoolean()) {
                return card.getAsJsonObject().get("CardNumber").getAsString();
            }
        }
        return null;
    }

    /**
     * Waits until both the adapter count and the attached child count equal rows, so getChildAt
     * can address every row as soon as this returns.
     */
    private static RecyclerView listOnScreen(Activity cards, int rows) {
        RecyclerView list = cards.findViewById(R.id.rvCards);
        AppHarness.waitUntil(rows + " cards on screen", () -> list.getAdapter().getItemCount() == rows && list.getChildCount() == rows);
        return list;
    }

    private static void confirm() {
        // The confirmation dialog appears asynchronously; waiting for it to be an AlertDialog
        // makes sure the positive button clicked belongs to it.
        AppHarness.waitUntil("the confirmation", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void chooseDefaultThenDeleteOtherCardKeepsTheChoice() throws Exception {
        DrawerTestSupport.registerCard("MASTERCARD", "5500000000000004");
        CardsActivity cards = Robolectric.buildActivity(CardsActivity.class, new Intent(app(), CardsActivity.class)).setup().get();
        RecyclerView list = listOnScreen(cards, 2);
        // Before any tap, the first registered card is the server's default.
        assertEquals("**** 1111", serverDefault());

        // Row 1 is the card registered in this test, the one ending in 0004.
        click(list.getChildAt(1));
        // The default changes asynchronously, so serverDefault is polled; its checked exception is
        // rethrown unchecked because the condition lambda cannot throw it.
        AppHarness.waitUntil("the new default card", () -> {
            try {
                return "**** 0004".equals(serverDefault());
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        ShareAppPreferences preferences = ShareAppPreferences.getInstance(app());
        // The stored choice has the form "masked number,drawable id of the brand icon", for
        // example "**** 0004," followed by R.drawable.ic_master.
        String chosen = "**** 0004," + R.drawable.ic_master;
        assertEquals(chosen, preferences.getPaymentCardSelected());

        // Row 0 is now the VISA card, not the chosen one, so the choice must survive this delete.
        click(list.getChildAt(0).findViewById(R.id.tvCardsItemDelete));
        confirm();
        listOnScreen(cards, 1);
        assertEquals(1, serverCards().size());
        assertEquals("the chosen card was not deleted", chosen, preferences.getPaymentCardSelected());

        // The only remaining row is the chosen card; deleting it empties the stored choice to "".
        click(list.getChildAt(0).findViewById(R.id.tvCardsItemDelete));
        confirm();
        listOnScreen(cards, 0);
        assertEquals("", preferences.getPaymentCardSelected());
        assertEquals(View.VISIBLE, cards.findViewById(R.id.tvCardsEmpty).getVisibility());
    }

    @Test
    public void owedRideIsPaidWithTheNewCard() throws Exception {
        // The token is read before the ride because the card no longer exists once the ride has
        // run.
        String visaToken = serverCards().get(0).getAsJsonObject().get("TokenId").getAsString();
        // The card goes (deleted on the web) before the ride is charged: the ride stays owed
        int idService = DrawerTestSupport.ride(backend, client, 2, () -> {
            JsonObject body = new JsonObject();
            body.addProperty("tokenId", visaToken);
            try {
                DrawerTestSupport.post(backend, "MainService.svc/DeleteCard", null, body);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        // Registered after the ride, so this is the only card the screen lists.
        DrawerTestSupport.registerCard("MASTERCARD", "5500000000000004");

        // newIntent with the service id opens the screen for that owed ride, which makes the pay
        // button visible.
        CardsActivity cards = Robolectric.buildActivity(CardsActivity.class, CardsActivity.newIntent(app(), idService)).setup().get();
        listOnScreen(cards, 1);
        View pay = cards.findViewById(R.id.btCardsPayPending);
        assertEquals(View.VISIBLE, pay.getVisibility());
        click(pay);
        // The activity finishing is the sign that the payment completed, so the test waits for it
        // instead of using a fixed delay.
        AppHarness.waitUntil("the payment", cards::isFinishing);
        assertEquals(Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(cards).getResultCode());

        JsonObject body = new JsonObject();
        body.addProperty("userId", client.getAccountId());
        assertEquals("3.006", DrawerTestSupport.post(backend, "MainService.svc/GetPaymentPending", null, body).get("ErrorCode").getAsString());
    }

    @Test
    public void cardDeletedElsewhereGivesTheServerError() throws Exception {
        CardsActivity cards = Robolectric.buildActivity(CardsActivity.class, new Intent(app(), CardsActivity.class)).setup().get();
        RecyclerView list = listOnScreen(cards, 1);
        // Tapping delete only opens the confirmation and sends nothing yet, which leaves time to
        // delete the card on the server first.
        click(list.getChildAt(0).findViewById(R.id.tvCardsItemDelete));
        JsonObject body = new JsonObject();
        body.addProperty("tokenId", serverCards().get(0).getAsJsonObject().get("TokenId").getAsString());
        DrawerTestSupport.post(backend, "MainService.svc/DeleteCard", null, body);
        confirm();
        AppHarness.waitUntil("the error", () -> ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null
                && ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString().contains("eliminar"));
        // The failed delete leaves the adapter with its one row.
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void withoutSessionGoesToSplash() {
        DrawerTestSupport.removeSavedAccount();
        CardsActivity cards = Robolectric.buildActivity(CardsActivity.class, new Intent(app(), CardsActivity.class)).setup().get();
        assertEquals(SplashActivity.class.getName(), AppHarness.nextStarted(cards).getComponent().getClassName());
    }
}
