/*
 * Builds the data that the drawer-screen tests need the same way the app builds it. signUp
 * registers and signs in a client through RegisterInteractorImpl, loadConfiguration and
 * registerCard run the interactors of the splash and the card dialog, and ride plays a whole ride
 * over the backend's HTTP operations and its dispatch controls. Each interactor helper runs on
 * ClientApplication's executors, blocks in AppHarness.waitUntil on a flag its callback sets, and
 * then checks the outcome. ride needs the account that signUp returns, for its id, e-mail and
 * token header.
 */
package com.torbelor.tismartcab.client.presentation;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torbelor.tismartcab.client.AppHarness;
import com.torbelor.tismartcab.client.R;
import com.torbelor.tismartcab.client.data.datasource.factory.AccountDataStoreFactory;
import com.torbelor.tismartcab.client.data.datasource.factory.CardDataStoreFactory;
import com.torbelor.tismartcab.client.data.datasource.factory.ConfigurationDataStoreFactory;
import com.torbelor.tismartcab.client.data.mapper.AccountDataMapper;
import com.torbelor.tismartcab.client.data.mapper.CardDataMapper;
import com.torbelor.tismartcab.client.data.mapper.ConfigurationDataMapper;
import com.torbelor.tismartcab.client.data.model.AccountDataEntity;
import com.torbelor.tismartcab.client.data.repositories.AccountDataRepository;
import com.torbelor.tismartcab.client.data.repositories.CardDataRepository;
import com.torbelor.tismartcab.client.data.repositories.ConfigurationDataRepository;
import com.torbelor.tismartcab.client.domain.interactor.implementations.RegisterInteractorImpl;
import com.torbelor.tismartcab.client.domain.interactor.implementations.RegisterNewCardInteractorImpl;
import com.torbelor.tismartcab.client.domain.interactor.implementations.ValidateAccountInteractorImpl;
import com.torbelor.tismartcab.client.domain.interactor.interfaces.RegisterInteractor;
import com.torbelor.tismartcab.client.domain.interactor.interfaces.RegisterNewCardInteractor;
import com.torbelor.tismartcab.client.domain.interactor.interfaces.ValidateAccountInteractor;

import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import backend.BackendServer;

/** What the drawer screens' tests share: a signed-up client with a session, as the app makes them, and the backend. */
public final class DrawerTestSupport {

    /**
     * Public so the drawer tests can log in again as a client that signUp created.
     */
    public static final String PASSWORD = "secreto123";

    /**
     * The class only has static helpers and is never instantiated.
     */
    private DrawerTestSupport() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** A new client registered and signed in through the app's RegisterInteractor (session in AccountManager and memory). */
    public static AccountDataEntity signUp(BackendServer backend, String firstName, String deviceToken) {
        // Cleared first, so the account returned at the end can only be one that this registration
        // put in memory.
        ClientApplication.setAccount(null);
        String email = firstName.toLowerCase() + "." + System.nanoTime() + "@correo.example";
        // Microseconds mod 10^8, zero-padded to eight digits, always give nine digits that start
        // with 9: 12345 µs gives "900012345".
        String phone = "9" + String.format("%08d", (System.nanoTime() / 1000) % 100000000L);
        // One-element arrays let the anonymous callback, which may run on another thread, report
        // back to this method.
        String[] error = new String[1];
        boolean[] done = new boolean[1];
        new RegisterInteractorImpl(ClientApplication.threadExecutor, ClientApplication.mainThreadExecutor, accounts())
                .execute(new RegisterInteractor.Callback() {
                    @Override
                    public void onRegisterSuccess() {
                        done[0] = true;
                    }

                    @Override
                    public void onRegisterError(String message) {
                        error[0] = message;
                        done[0] = true;
                    }
                }, firstName, "Quispe", PASSWORD, phone, email, "", deviceToken);
        AppHarness.waitUntil("the sign-up", () -> done[0]);
        // A non-null error fails the test here, before an account that was never set could be
        // returned.
        assertNull(error[0]);
        return ClientApplication.getAccount();
    }

    public static AccountDataRepository accounts() {
        // Builds a new repository on each call, and nothing is cached between calls.
        return new AccountDataRepository(new AccountDataStoreFactory(app()), new AccountDataMapper());
    }

    /** The session is gone from the phone (a logout elsewhere), while the screens still run. */
    public static void removeSavedAccount() {
        AccountManager accountManager = AccountManager.get(app());
        // Removes every account of the app's type, but leaves ClientApplication's in-memory
        // account alone, so the screens keep running with it.
        for (Account account : accountManager.getAccountsByType(app().getString(R.string.app_account_type))) {
            accountManager.removeAccountExplicitly(account);
        }
    }

    /** The company's configuration loaded as the splash loads it (ValidateAccountInteractor). */
    public static void loadConfiguration() {
        // All four outcomes end the wait, so success is judged afterwards by the configuration not
        // being null.
        boolean[] done = new boolean[1];
        new ValidateAccountInteractorImpl(ClientApplication.threadExecutor, ClientApplication.mainThreadExecutor, accounts(),
                new ConfigurationDataRepository(new ConfigurationDataStoreFactory(), new ConfigurationDataMapper()),
                new CardDataRepository(new CardDataStoreFactory(app()), new CardDataMapper()))
                .execute(new ValidateAccountInteractor.Callback() {
                    @Override
                    public void onNewUser() {
                        done[0] = true;
                    }

                    @Override
                    public void onAccountValidated() {
                        done[0] = true;
                    }

                    @Override
                    public void onServiceUrlNotValid() {
                        done[0] = true;
                    }

                    @Override
                    public void onAccountValidateError(String message) {
                        done[0] = true;
                    }
                });
        AppHarness.waitUntil("the configuration", () -> done[0]);
        assertNotNull(ClientApplication.configuration);
    }

    /** A card registered through the app's RegisterNewCardInteractor (AddNewCardDialog's path). */
    public static void registerCard(String paymentMethod, String number) {
        // Same wait-then-assert pattern as signUp: an onError message fails the test.
        String[] error = new String[1];
        boolean[] done = new boolean[1];
        new RegisterNewCardInteractorImpl(ClientApplication.threadExecutor, ClientApplication.mainThreadExecutor,
                new CardDataRepository(new CardDataStoreFactory(app()), new CardDataMapper()))
                .execute(new RegisterNewCardInteractor.Callback() {
                    @Override
                    public void onRegisterNewCardSuccess() {
                        done[0] = true;
                    }

                    @Override
                    public void onError(String message) {
                        error[0] = message;
                        done[0] = true;
                    }
                }, "ANA QUISPE", paymentMethod, number, "12/2030", "44556677", "123", "PE", "Lima", "Av. Arequipa 100");
        AppHarness.waitUntil("the card", () -> done[0]);
        assertNull(error[0]);
    }

    /**
     * A ride of the client from Miraflores to San Isidro, played to its end by the backend's drivers; paid in cash
     * (payType 1) it is rated and over, by card (2) it stays owed when the client has no card left at the end.
     * Returns the ride's id.
     */
    public static int ride(BackendServer backend, AccountDataEntity client, int payType, Runnable beforeClose) throws Exception {
        // A ride request that pays with payType, with search distance 3, service type 1 and
        // vehicle type 1, and no delivery request (0).
        JsonObject trip = new JsonObject();
        trip.addProperty("IdClient", client.getAccountId());
        trip.addProperty("DescriptionFrom", "Av. Larco 1232, Miraflores");
        trip.addProperty("LatitudeFrom", -12.1300);
        trip.addProperty("LongitudeFrom", -77.0300);
        trip.addProperty("DescriptionTo", "Av. Javier Prado 500, San Isidro");
        trip.addProperty("LatitudeTo", -12.0900);
        trip.addProperty("LongitudeTo", -77.0250);
        trip.addProperty("IdPaymentType", payType);
        trip.addProperty("IdServiceType", 1);
        trip.addProperty("IdVehicleType", 1);
        trip.addProperty("SearchDistance", 3);
        trip.addProperty("IdDeliveryRequest", 0);
        JsonObject request = new JsonObject();
        request.add("requestTaxi", trip);
        // The unwrapped answer's Result field is the new request's id.
        int idRequest = post(backend, "ClientService.svc/RequestTaxiV2", client.getTokenHeader(), request).get("Result").getAsInt();
        // The first driver that the dispatch makes apply to the request is the one the client
        // selects.
        int idDriver = backend.dispatch().applyDrivers(idRequest).get(0);
        JsonObject select = new JsonObject();
        select.addProperty("IdRequest", idRequest);
        select.addProperty("IdDriver", idDriver);
        JsonObject selectBody = new JsonObject();
        selectBody.add("requestService", select);
        int idService = post(backend, "ClientService.svc/SelectDriverToRideV2", client.getTokenHeader(), selectBody).get("Result").getAsInt();
        // Arrived, on board and route ended are driven in this order on the service returned by
        // the selection.
        backend.dispatch().driverArrived(idService);
        backend.dispatch().clientOnBoard(idService);
        backend.dispatch().endRoute(idService);
        // Lets a test change state, such as the client's cards, after the route ends and before
        // closeRide.
        beforeClose.run();
        backend.dispatch().closeRide(idService);
        // Only cash rides are rated here; a card ride is returned unrated.
        if (payType == 1) {
            JsonObject rate = new JsonObject();
            rate.addProperty("Email", client.getEmail());
            rate.addProperty("IdService", idService);
            rate.addProperty("Rate", 5);
            rate.addProperty("Comment", "");
            JsonObject rateBody = new JsonObject();
            rateBody.add("rateRide", rate);
            post(backend, "RideService.svc/RateRide", client.getTokenHeader(), rateBody);
        }
        return idService;
    }

    /** A call to the company backend as another client app would make it; returns its *Result object. */
    public static JsonObject post(BackendServer backend, String operation, String token, JsonObject body) throws Exception {
        // The address is the backend's address, then "/WSCompanyVIP/Contratos/", then the
        // operation, e.g. "ClientService.svc/RequestTaxiV2".
        HttpURLConnection connection = (HttpURLConnection) new URL(backend.url() + "/WSCompanyVIP/Contratos/" + operation).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        // With a null token the request goes out with no TokenHeader at all.
        if (token != null) {
            connection.setRequestProperty("TokenHeader", token);
        }
        // The body is written and its stream closed before the response is read.
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        // HttpURLConnection.getInputStream throws on an error status, so any failing call surfaces
        // as an exception from this helper.
        try (InputStream in = connection.getInputStream()) {
            JsonObject answer = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            // Returns the value of the first top-level entry, so an answer like
            // {"SomeResult":{"Result":42}} yields {"Result":42}. An empty answer throws, and a
            // non-object value fails the cast.
            return answer.entrySet().iterator().next().getValue().getAsJsonObject();
        }
    }

    /** Clicks a view once the main thread has run (the ButterKnife listeners ignore clicks until then). */
    public static void click(View view) {
        assertNotNull("view to click", view);
        // Running the main looper's pending tasks first makes the listeners ready to take the
        // click.
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        // Idling again runs whatever the click posted, so the caller sees its effects right away.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(Activity activity, int id) {
        // If the id is not found, findViewById gives null and the assertNotNull in click fails
        // with "view to click".
        click(activity.findViewById(id));
    }
}
