/*
 * Robolectric tests that run the app's interactors against the local backend server, built with
 * the same executors and repositories the presenters use. They cover reverse geocoding, driver
 * ETA, the taximeter price, short links, the version update prompt, the company token on login,
 * XMPP chat delivery and a failed read. Each interactor gets a dynamic proxy as its callback,
 * which records every call by method name. await turns the main looper until the expected method,
 * or any error method, shows up. setUp prepares the device and clears the signed-in account before
 * each test, and the XMPP server starts once for the class.
 */
package com.torbelor.tismartcab.client.data;

import static com.torbelor.tismartcab.client.AppHarness.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DialogFragment;
import android.content.Context;
import android.location.LocationManager;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.torbelor.deploy.mobileversions.presentation.UpdateVersionDialog;
import com.torbelor.tismartcab.client.AppHarness;
import com.torbelor.tismartcab.client.data.datasource.factory.AccountDataStoreFactory;
import com.torbelor.tismartcab.client.data.datasource.factory.GoogleDataStoreFactory;
import com.torbelor.tismartcab.client.data.datasource.factory.ServiceDataStoreFactory;
import com.torbelor.tismartcab.client.data.datasource.preferences.ShareAppPreferences;
import com.torbelor.tismartcab.client.data.datasource.rest.api.ApiClient;
import com.torbelor.tismartcab.client.data.datasource.services.TsmXMPPService;
import com.torbelor.tismartcab.client.data.mapper.AccountDataMapper;
import com.torbelor.tismartcab.client.data.model.AccountDataEntity;
import com.torbelor.tismartcab.client.data.mapper.ServiceDataMapper;
import com.torbelor.tismartcab.client.data.repositories.AccountDataRepository;
import com.torbelor.tismartcab.client.data.repositories.GoogleDataRepository;
import com.torbelor.tismartcab.client.data.repositories.ServiceDataRepository;
import com.torbelor.tismartcab.client.data.util.MyKeystoreProvider;
import com.torbelor.tismartcab.client.domain.entities.PlaceEntity;
import com.torbelor.tismartcab.client.domain.entities.TinyUrlEntity;
import com.torbelor.tismartcab.client.domain.interactor.implementations.DistanceMatrixInteractorImpl;
import com.torbelor.tismartcab.client.domain.interactor.implementations.EtaDriverInteractorImpl;
import com.torbelor.tismartcab.client.domain.interactor.implementations.GetCurrentRequestInteractorImpl;
import com.torbelor.tismartcab.client.domain.interactor.implementations.GetTinyUrlInteractorImpl;
import com.torbelor.tismartcab.client.domain.interactor.implementations.LoginInteractorImpl;
import com.torbelor.tismartcab.client.domain.interactor.implementations.ReferenceAddressInteractorImpl;
import com.torbelor.tismartcab.client.domain.interactor.interfaces.DistanceMatrixInteractor;
import com.torbelor.tismartcab.client.domain.interactor.interfaces.EtaDriverInteractor;
import com.torbelor.tismartcab.client.domain.interactor.interfaces.GetCurrentRequestInteractor;
import com.torbelor.tismartcab.client.domain.interactor.interfaces.GetTinyUrlInteractor;
import com.torbelor.tismartcab.client.domain.interactor.interfaces.LoginInteractor;
import com.torbelor.tismartcab.client.domain.interactor.interfaces.ReferenceAddressInteractor;
import com.torbelor.tismartcab.client.presentation.ClientApplication;
import com.torbelor.tismartcab.client.presentation.login.view.activities.LoginActivity;
import com.torbelor.tismartcab.client.presentation.splash.view.activities.LauncherActivity;
import com.torbelor.tismartcab.client.presentation.splash.view.activities.SplashActivity;
import com.torbelor.tismartcab.client.presentation.utils.TokenEnterprise;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import backend.BackendServer;
import xmpp.XmppDriver;
import xmpp.XmppServer;

/** The endpoint groups and error answers no screen test reaches, through the app's interactors built as its presenters build them. */
@RunWith(RobolectricTestRunner.class)
public class BackendReplacementTest {

    /**
     * Password for every account these tests create, and the one logIn sends.
     */
    private static final String PASSWORD = "secreto123";
    /**
     * Fixed trip endpoints shared by the ETA and price checks.
     */
    private static final LatLng AIRPORT = new LatLng(-12.0219, -77.1143);
    private static final LatLng KENNEDY = new LatLng(-12.1211, -77.0297);

    private final Application app = RuntimeEnvironment.getApplication();
    private BackendServer backend;

    @BeforeClass
    public static void startChatServer() throws Exception {
        // before any TLS in the JVM: the default trust manager keeps the trust store it first saw
        XmppServer.start();
    }

    @Before
    public void setUp() {
        // device() grants permissions, enables the location providers and returns the shared
        // backend. Clearing the account keeps one test's login from leaking into the next.
        backend = AppHarness.device();
        ClientApplication.setAccount(null);
    }

    @Test
    public void googleAnswersAndTheTaximeterFareComeFromTheCoordinates() {
        GoogleDataRepository google = new GoogleDataRepository(new GoogleDataStoreFactory());
        Map<String, Object[]> address = new HashMap<>();
        // execute runs on the thread pool, and the proxy records "onReferenceSuccess" with the
        // place as its first argument.
        new ReferenceAddressInteractorImpl(ClientApplication.threadExecutor, ClientApplication.mainThreadExecutor, google)
                .execute(callback(ReferenceAddressInteractor.Callback.class, address), KENNEDY.latitude, KENNEDY.longitude);
        assertEquals("Av. José Larco 101, Miraflores, Lima", ((PlaceEntity) await(address, "onReferenceSuccess")[0]).getDirection());

        // 14.4 km at the stand-in's 30 km/h: 1724 s, shown in whole minutes
        Map<String, Object[]> eta = new HashMap<>();
        new EtaDriverInteractorImpl(ClientApplication.threadExecutor, ClientApplication.mainThreadExecutor, google)
                .execute(callback(EtaDriverInteractor.Callback.class, eta), 501, AIRPORT.latitude, AIRPORT.longitude, KENNEDY.latitude, KENNEDY.longitude);
        // The ETA text is the second argument. 1724 s is 28.7 min, cut to the whole-minute text
        // "28 min".
        assertEquals("28 min", await(eta, "onEtaDriverSuccess")[1]);

        // the taximeter (distance matrix metres and seconds -> km and minutes) prices the trip as the central's tariff does
        ClientApplication.setAccount(new AccountDataEntity());
        // The referential price id selects the tariff: "1" gives the central's price and "2" the
        // taximeter's. The two must agree within 0.05.
        double central = price(google, "1", new HashMap<>());
        Map<String, Object[]> taximeter = new HashMap<>();
        assertEquals(central, price(google, "2", taximeter), 0.05);
        // Only the taximeter run keeps its calls. Its setAddress callback carries the origin and
        // destination places as arguments 0 and 1.
        assertEquals("Av. Elmer Faucett s/n, Callao", ((PlaceEntity) taximeter.get("setAddress")[0]).getDirection());
        assertEquals("Av. José Larco 101, Miraflores, Lima", ((PlaceEntity) taximeter.get("setAddress")[1]).getDirection());
    }

    private double price(GoogleDataRepository google, String referentialPriceId, Map<String, Object[]> calls) {
        // Stored in preferences before execute, since the interactor prices the trip with the id
        // saved there.
        ShareAppPreferences.getInstance(app).setReferentialPriceId(referentialPriceId);
        new DistanceMatrixInteractorImpl(ClientApplication.threadExecutor, ClientApplication.mainThreadExecutor,
                new ServiceDataRepository(new ServiceDataStoreFactory(), new ServiceDataMapper()), google)
                .execute(callback(DistanceMatrixInteractor.Callback.class, calls), AIRPORT, KENNEDY, 1, 1, 1);
        // The first argument of onDistanceMatrixSuccess is the price. The cast to double fails if
        // another type comes back.
        return (double) await(calls, "onDistanceMatrixSuccess")[0];
    }

    @Test
    public void theSharedRouteGetsAShortLinkThatLeadsToIt() throws Exception {
        // as MainPresenterImpl builds the link of a ride; this phone's cipher text holds a "+"
        String longUrl = ApiClient.getUrlShareRoute() + 5100 + "/" + MyKeystoreProvider.encrypt("987654321").replace("/", "*");
        Map<String, Object[]> calls = new HashMap<>();
        new GetTinyUrlInteractorImpl(ClientApplication.threadExecutor, ClientApplication.mainThreadExecutor,
                new ServiceDataRepository(new ServiceDataStoreFactory(), new ServiceDataMapper()))
                .execute(callback(GetTinyUrlInteractor.Callback.class, calls), longUrl);
        String shortUrl = ((TinyUrlEntity) await(calls, "onGetTinyUrl")[0]).getShortUrl();

        // The short URL is the failure message. It must point at the backend and be shorter than
        // the long one.
        assertTrue(shortUrl, shortUrl.startsWith(backend.url() + "/") && shortUrl.length() < longUrl.length());
        HttpURLConnection connection = (HttpURLConnection) new URL(shortUrl).openConnection();
        // Redirects are not followed, so the 301 status and its Location header can be read.
        connection.setInstanceFollowRedirects(false);
        assertEquals(301, connection.getResponseCode());
        assertEquals(longUrl, connection.getHeaderField("Location"));
    }

    @Test
    public void anOlderInstalledBuildIsOfferedTheUpdateAndMayGoOn() {
        // the published release of the app is build 69
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 68;
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(true);
        Robolectric.buildActivity(LauncherActivity.class).setup();
        // LauncherActivity starts SplashActivity, and the harness launches the intent it started.
        SplashActivity splash = AppHarness.launch(shadowOf(app).getNextStartedActivity());

        DialogFragment[] update = new DialogFragment[1];
        waitUntil("the update dialog", () -> (update[0] = (DialogFragment) splash.getFragmentManager().findFragmentByTag(UpdateVersionDialog.getTAG())) != null);
        TextView message = update[0].getDialog().findViewById(com.torbelor.deploy.mobileversion.R.id.tvMessageUpdate);
        assertEquals(app.getString(com.torbelor.deploy.mobileversion.R.string.message_update_available), message.getText().toString());
        // No activity starts while the dialog is up: the splash waits for the user's answer.
        assertNull(shadowOf(app).peekNextStartedActivity());

        // Cancel lets the app go on, and the next activity the splash starts must be login.
        update[0].getDialog().findViewById(com.torbelor.deploy.mobileversion.R.id.btCancel).performClick();
        assertEquals(LoginActivity.class.getName(), AppHarness.nextStarted(splash).getComponent().getClassName());
    }

    @Test
    public void onlyTheAppsCompanyTokenOpensASession() throws Exception {
        // The cellphone is "9" plus up to eight digits taken from nanoTime, so each run uses a
        // different number.
        String email = AppHarness.createUser(backend, "Nora", "Vega", "9" + System.nanoTime() % 100000000L, PASSWORD);
        // Swaps the static TOKEN for a Bearer token built for another company. The finally block
        // sets it back to null whatever the outcome.
        ReflectionHelpers.setStaticField(TokenEnterprise.class, "TOKEN", "Bearer " + MyKeystoreProvider.encrypt("Torbelor" + "otraempresa"));
        try {
            // With that token, login ends in onError with the backend's message and no account is
            // set.
            assertEquals("No se ha podido obtener su información", logIn(email).get("onError")[0]);
            assertNull(ClientApplication.getAccount());
        } finally {
            ReflectionHelpers.setStaticField(TokenEnterprise.class, "TOKEN", null);
        }
        // The same user then logs in with the default token, and the account becomes the signed-in
        // one.
        assertTrue(logIn(email).containsKey("onLoginSuccessful"));
        assertEquals(email, ClientApplication.getAccount().getEmail());
    }

    @Test
    public void aClientTheBackendCreatedChatsWithItsDriverOnTheXmppServer() throws Exception {
        logIn(AppHarness.createUser(backend, "Eva", "Luna", "9" + System.nanoTime() % 100000000L, PASSWORD));
        // The account id is the name the driver's XMPP client writes to.
        String client = String.valueOf(ClientApplication.getAccount().getAccountId());
        // what MainActivity does when a ride has a driver
        ServiceController<TsmXMPPService> service = Robolectric.buildService(TsmXMPPService.class).create().startCommand(0, 1);
        String text = "Llego en 2 minutos " + System.nanoTime();
        // try-with-resources closes the driver's connection. The service is destroyed in finally
        // even if the wait times out.
        try (XmppDriver driver = new XmppDriver("501")) {
            driver.send(client, text);
            // Delivery counts once the service has stored the text in the chat history in
            // preferences. The nanoTime suffix keeps the text unique across runs.
            waitUntil("the driver's message", () -> ShareAppPreferences.getInstance(app).getChatHistory().contains(text));
        } finally {
            service.destroy();
        }
    }

    /** The home's read of the client's open request fails (the service answers 404): its callback is told. */
    @Test
    public void aFailedReadOfTheOpenRequestReachesItsCallback() {
        ClientApplication.setAccount(new AccountDataEntity());
        // api.url points at a path the backend doesn't serve. removeApiClient drops the cached
        // client so the next request uses that URL.
        System.setProperty("api.url", backend.url() + "/sin-servicio/");
        ApiClient.removeApiClient();
        try {
            Map<String, Object[]> calls = new HashMap<>();
            new GetCurrentRequestInteractorImpl(ClientApplication.threadExecutor, ClientApplication.mainThreadExecutor,
                    new ServiceDataRepository(new ServiceDataStoreFactory(), new ServiceDataMapper()))
                    .execute(callback(GetCurrentRequestInteractor.Callback.class, calls));
            assertEquals("El servidor no está disponible en estos momentos. Intentelo nuevamente", await(calls, "onError")[0]);
        } finally {
            // The properties are restored and the client dropped again, so later tests use the
            // backend's normal URL.
            backend.setSystemProperties();
            ApiClient.removeApiClient();
        }
    }

    /** Logs in with e-mail and password as LoginPresenterImpl does; returns the callback's calls. */
    private Map<String, Object[]> logIn(String email) {
        Map<String, Object[]> calls = new HashMap<>();
        new LoginInteractorImpl(ClientApplication.threadExecutor, ClientApplication.mainThreadExecutor,
                new AccountDataRepository(new AccountDataStoreFactory(app), new AccountDataMapper()))
                .execute(callback(LoginInteractor.Callback.class, calls), email, PASSWORD, 1, "", "fcm-" + System.nanoTime());
        // Waits for any callback at all, success or error, and leaves the check to the caller.
        waitUntil("the login", () -> !calls.isEmpty());
        return calls;
    }

    /** A callback of the app's interactors that keeps what it is called with: method name -> arguments. */
    @SuppressWarnings("unchecked")
    private static <T> T callback(Class<T> type, Map<String, Object[]> calls) {
        // Every interface method records its arguments under its name, a later call of the same
        // name overwriting the earlier one, and returns null. Only callbacks whose methods return
        // void or objects fit.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            calls.put(method.getName(), args);
            return null;
        });
    }

    private static Object[] await(Map<String, Object[]> calls, String method) {
        // Stops when the expected method arrives or any name containing "rror" does, such as
        // onError. The assertion then fails with the recorded names if the expected one is absent.
        waitUntil(method, () -> calls.containsKey(method) || calls.keySet().stream().anyMatch(name -> name.contains("rror")));
        assertTrue("got " + calls.keySet(), calls.containsKey(method));
        return calls.get(method);
    }
}
