// Stands in for every outside server the app calls over HTTP, in one in-process server on 127.0.0.1:
//  - the company backend: the WCF JSON services under /WSCompanyVIP/Contratos/ (IApiClient, 54 endpoints: Security-,
//    Token-, Main-, Client-, Ride- and DriverService.svc) and the "wscore" inbox API under /wscore/api/person/
//    (IApiCoreClient), in memory, computed from the requests, with a dispatch of simulated drivers (Dispatch);
//  - the Google Maps web services under /maps/api/ (IGoogleApiClient: distance matrix, directions, geocoding);
//  - TinyURL's /api-create.php (ITinyUrlApiClient) and the short links it hands out;
//  - the mobileversions library's versions API, /mobileversion/v1/getlastversion.
// What the backend would send the app by MQTT goes to the RideListeners (addRideListener; publishTo(brokerUrl) sends
// it to an MQTT broker, as main() does when -Dmqtt.url is set); what it would send by FCM
// waits in a queue per device token (takePushes). /dispatch/<action>?... lets another process play the drivers.
// Its clients and drivers get their accounts on the XMPP chat server (xmpp.XmppServer.addAccounts; user = their id).
// setSystemProperties() points the app at the server (api.url, apicore.url, google.url, tinyurl.url,
// mobileversions.url); without them the app keeps its own fixed addresses.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.eclipse.paho.client.mqttv3.MqttException;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import xmpp.XmppServer;

public final class BackendServer {

    private static final String WCF_PATH = "/WSCompanyVIP/Contratos/";
    private static final String DISPATCH_PATH = "/dispatch/";

    /** An HTTP answer: status, content type, body, headers. */
    static final class Answer {
        final int status;
        final String contentType;
        final byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();

        private Answer(int status, String contentType, String body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body.getBytes(StandardCharsets.UTF_8);
        }

        static Answer json(int status, JsonElement json) {
            return new Answer(status, "application/json; charset=utf-8", Json.GSON.toJson(json));
        }

        static Answer text(int status, String text) {
            return new Answer(status, "text/plain; charset=utf-8", text);
        }

        static Answer redirect(String location) {
            Answer answer = new Answer(301, "text/plain; charset=utf-8", location);
            answer.headers.put("Location", location);
            return answer;
        }

        static Answer notFound() {
            return text(404, "Not found");
        }
    }

    private interface Route {
        Answer answer(HttpExchange exchange) throws IOException;
    }

    private final Store store;
    private final Dispatch dispatch;
    private final InboxService inbox;
    private final Map<String, Wcf> wcf = new HashMap<>();
    private final HttpServer http;
    private final ExecutorService threads = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "backend-http");
        thread.setDaemon(true);
        return thread;
    });

    private BackendServer(int port) throws IOException {
        Data data = Data.load();
        store = new Store(data);
        dispatch = new Dispatch(store);
        inbox = new InboxService(store);
        RideJson rideJson = new RideJson(store, dispatch);
        new SecurityService(store).addRoutes(wcf);
        new MainService(store).addRoutes(wcf);
        new ClientService(store, dispatch, rideJson).addRoutes(wcf);
        new RideService(store, rideJson).addRoutes(wcf);
        GoogleMaps maps = new GoogleMaps(data);
        TinyUrl tinyUrl = new TinyUrl(store);
        MobileVersions versions = new MobileVersions(data);
        XmppServer.addAccounts(data.company.drivers.stream().map(driver -> String.valueOf(driver.id)).toArray(String[]::new));

        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        context(WCF_PATH, this::wcfCall);
        context(InboxService.PATH, exchange -> inbox.handle(exchange.getRequestMethod(), exchange.getRequestURI().getPath()));
        context(GoogleMaps.PATH, exchange -> maps.handle(exchange.getRequestURI().getPath(), query(exchange)));
        context(TinyUrl.PATH, exchange -> tinyUrl.create(exchange.getRequestURI().getRawQuery()));
        context(MobileVersions.PATH, exchange -> versions.handle(query(exchange)));
        context(DISPATCH_PATH, this::dispatchCall);
        context("/", exchange -> tinyUrl.resolve(exchange.getRequestURI().getPath()));
        http.setExecutor(threads);
        http.start();
        store.url = "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** Starts a server with empty state on 127.0.0.1 and that port (0: any free port). */
    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port);
    }

    /** http://127.0.0.1:port */
    public String url() {
        return store.url;
    }

    /** Points the app's clients at this server (they read these properties when they build their Retrofit/OkHttp). */
    public void setSystemProperties() {
        System.setProperty("api.url", url() + WCF_PATH);
        System.setProperty("apicore.url", url() + InboxService.PATH);
        System.setProperty("google.url", url());
        System.setProperty("tinyurl.url", url() + "/");
        System.setProperty("mobileversions.url", url() + MobileVersions.PATH);
    }

    public void stop() {
        http.stop(0);
        threads.shutdownNow();
        dispatch.shutdown();
        store.shutdown();
    }

    /** The simulated drivers: make them apply, arrive, ... or let a timer play them (Dispatch.autoPlay). */
    public Dispatch dispatch() {
        return dispatch;
    }

    /** Gets every request and ride event (what the backend publishes over MQTT), in order, on one thread. */
    public void addRideListener(RideListener listener) {
        store.listeners.add(listener);
    }

    public void removeRideListener(RideListener listener) {
        store.listeners.remove(listener);
    }

    /** Publishes the ride events to the MQTT broker at that URL from now on; stop with removeRideListener + close. */
    public MqttPublisher publishTo(String brokerUrl) throws MqttException {
        MqttPublisher publisher = new MqttPublisher(brokerUrl);
        addRideListener(publisher);
        return publisher;
    }

    /**
     * Takes the FCM data messages waiting for a device token (the one the app registered with SetDevicePerPerson),
     * oldest first: maps with the keys FirebaseService.onMessageReceived reads (IdPush; for the inbox also
     * IdMessage, Push, Message).
     */
    public List<Map<String, String>> takePushes(String deviceToken) {
        return store.takePushes(deviceToken);
    }

    /** The company sends a message to a person's inbox (and a push); returns its notificationId. */
    public String sendInboxMessage(int idPerson, String subject, String body) {
        synchronized (store) {
            return inbox.send(idPerson, subject, body);
        }
    }

    /** The mails the backend sent to an address (RecoverPassword's new password), oldest first. */
    public List<String> mailsTo(String email) {
        synchronized (store) {
            List<String> mails = store.mails.get(email.toLowerCase());
            return mails == null ? Collections.emptyList() : new ArrayList<>(mails);
        }
    }

    /**
     * Runs the server on its own: java backend.BackendServer [port [applyAfterMs stepEveryMs]]. By default on port
     * 8080, with drivers that apply 3 s after a request and rides that move on every 10 s.
     */
    public static void main(String[] args) throws IOException, MqttException {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        if (System.getProperty("mqtt.url") != null) {
            server.publishTo(System.getProperty("mqtt.url"));
        }
        server.dispatch().autoPlay(args.length > 2 ? Long.parseLong(args[1]) : 3000, args.length > 2 ? Long.parseLong(args[2]) : 10000);
        server.setSystemProperties();
        System.out.println("Backend stand-in on " + server.url() + "; run the app with:");
        for (String property : new String[]{"api.url", "apicore.url", "google.url", "tinyurl.url", "mobileversions.url"}) {
            System.out.println("  -D" + property + "=" + System.getProperty(property));
        }
    }

    // ---------------------------------------------------------------------------------------------------------

    private void context(String path, Route route) {
        http.createContext(path, exchange -> {
            Answer answer;
            try {
                synchronized (store) {
                    answer = route.answer(exchange);
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
                answer = Answer.text(500, String.valueOf(e));
            }
            exchange.getResponseHeaders().set("Content-Type", answer.contentType);
            for (Map.Entry<String, String> header : answer.headers.entrySet()) {
                exchange.getResponseHeaders().set(header.getKey(), header.getValue());
            }
            exchange.sendResponseHeaders(answer.status, answer.body.length == 0 ? -1 : answer.body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer.body);
            }
        });
    }

    /** POST /WSCompanyVIP/Contratos/<Service>.svc/<Method> -> {"<Method>Result": {"ErrorCode", "Result"}} */
    private Answer wcfCall(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(WCF_PATH.length());
        Wcf endpoint = wcf.get(path);
        if (endpoint == null || !"POST".equals(exchange.getRequestMethod())) {
            return Answer.notFound();
        }
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Wcf.Reply reply = endpoint.handle(new Wcf.Call(Json.parseObject(body), exchange.getRequestHeaders()));
        String method = path.substring(path.indexOf('/') + 1);
        String key = Character.toUpperCase(method.charAt(0)) + method.substring(1) + "Result";
        JsonObject envelope = new JsonObject();
        envelope.add(key, reply.bare ? reply.result : Json.obj("ErrorCode", reply.errorCode, "Result", reply.result));
        Answer answer = Answer.json(200, envelope);
        answer.headers.putAll(reply.headers);
        return answer;
    }

    /**
     * /dispatch/<action>?...: the drivers' side for a server run on its own. Actions: apply (idRequest[, idDriver]),
     * withdraw (idRequest, idDriver), arrived, onboard, endroute, close, cancel (idService), move (idDriver, lat, lng),
     * assignreserve, cancelreserve (idReserve), autoplay (applyAfterMs, stepEveryMs), inbox (idPerson, subject, body),
     * pushes (token). Answers {"result": ...}, or 409 {"error": ...} when the drivers cannot do it.
     */
    private Answer dispatchCall(HttpExchange exchange) {
        Map<String, String> q = query(exchange);
        Object result = null;
        try {
            switch (exchange.getRequestURI().getPath().substring(DISPATCH_PATH.length())) {
                case "apply":
                    if (q.containsKey("idDriver")) {
                        dispatch.applyDriver(intParam(q, "idRequest"), intParam(q, "idDriver"));
                    } else {
                        result = dispatch.applyDrivers(intParam(q, "idRequest"));
                    }
                    break;
                case "withdraw":
                    dispatch.withdrawDriver(intParam(q, "idRequest"), intParam(q, "idDriver"));
                    break;
                case "arrived":
                    dispatch.driverArrived(intParam(q, "idService"));
                    break;
                case "onboard":
                    dispatch.clientOnBoard(intParam(q, "idService"));
                    break;
                case "endroute":
                    dispatch.endRoute(intParam(q, "idService"));
                    break;
                case "close":
                    dispatch.closeRide(intParam(q, "idService"));
                    break;
                case "cancel":
                    dispatch.cancelRide(intParam(q, "idService"));
                    break;
                case "move":
                    dispatch.moveDriver(intParam(q, "idDriver"), Double.parseDouble(q.get("lat")), Double.parseDouble(q.get("lng")));
                    break;
                case "assignreserve":
                    result = dispatch.assignReserve(intParam(q, "idReserve"));
                    break;
                case "cancelreserve":
                    dispatch.cancelReserve(intParam(q, "idReserve"));
                    break;
                case "autoplay":
                    dispatch.autoPlay(Long.parseLong(q.get("applyAfterMs")), Long.parseLong(q.get("stepEveryMs")));
                    break;
                case "inbox":
                    result = inbox.send(intParam(q, "idPerson"), q.get("subject"), q.get("body"));
                    break;
                case "pushes":
                    result = store.takePushes(q.get("token"));
                    break;
                default:
                    return Answer.notFound();
            }
        } catch (IllegalStateException | IllegalArgumentException | NullPointerException e) {
            return Answer.json(409, Json.obj("error", String.valueOf(e.getMessage())));
        }
        return Answer.json(200, Json.obj("result", result));
    }

    private static int intParam(Map<String, String> query, String name) {
        return Integer.parseInt(query.get(name));
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String parameter : raw.split("&")) {
                int equals = parameter.indexOf('=');
                if (equals > 0) {
                    query.put(URLDecoder.decode(parameter.substring(0, equals), StandardCharsets.UTF_8),
                            URLDecoder.decode(parameter.substring(equals + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return query;
    }
}
