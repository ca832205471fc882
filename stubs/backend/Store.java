// Part of the stand-in for the company backend (see BackendServer): everything the backend keeps, in memory
// (accounts and sessions, devices, cards, addresses, requests, rides, reserves, deliveries, inbox, sent mail), and
// what happens on every change of a ride (time stamps, the ride event for MQTT, the push for FCM).
// All reads and changes happen while holding the Store's monitor (synchronized (store)).
package backend;

import com.torbelor.tismartcab.client.data.util.MyKeystoreProvider;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

final class Store {

    static final class User {
        int id;
        String firstName;
        String lastName;
        String cellphone;
        String email;
        /** Plain text (the app sends it AES-encrypted; see decrypt). */
        String password;
        String idDocumentType;
        String document;
        int idSocialNetwork;
        String socialNetworkCode;
        String urlPhoto;
        String pin;
        int idSearchRadius;
        final Set<String> deviceTokens = new LinkedHashSet<>();
        final Set<Integer> favouriteDrivers = new LinkedHashSet<>();
        final Set<Integer> usedPromotions = new LinkedHashSet<>();
        /** Charged with ChargePromotionClient, applied to the next ride. */
        int chargedPromotion;

        String fullName() {
            return firstName + " " + lastName;
        }
    }

    static final class Card {
        String tokenId;
        int payerId;
        String name;
        String paymentMethod;
        String number;
        String expirationDate;
        String identificationNumber;
        String countryCode;
        String city;
        String address;
        boolean isDefault;
    }

    static final class Address {
        int id;
        int idClient;
        int type;
        String address;
        String description;
        double latitude;
        double longitude;
    }

    /** What a request and a ride (and a reserve) have in common: who, from where to where, how. */
    static class Trip {
        int idClient;
        String fromText;
        double fromLat;
        double fromLng;
        String toText;
        Double toLat;
        Double toLng;
        int idPaymentType;
        int idServiceType;
        int idVehicleType;
        double price;
        String costCenterCode;
        int idDelivery;

        void copyTrip(Trip other) {
            idClient = other.idClient;
            fromText = other.fromText;
            fromLat = other.fromLat;
            fromLng = other.fromLng;
            toText = other.toText;
            toLat = other.toLat;
            toLng = other.toLng;
            idPaymentType = other.idPaymentType;
            idServiceType = other.idServiceType;
            idVehicleType = other.idVehicleType;
            price = other.price;
            costCenterCode = other.costCenterCode;
            idDelivery = other.idDelivery;
        }

        boolean hasDestination() {
            return toLat != null && toLng != null && !(toLat == 0 && toLng == 0);
        }
    }

    static final class Request extends Trip {
        static final String OPEN = "OPEN";
        static final String NO_DRIVERS = "NO_DRIVERS";
        static final String TAKEN = "TAKEN";
        static final String CANCELLED = "CANCELLED";
        static final String TRANSFERRED = "TRANSFERRED";

        int id;
        double searchKm;
        /** The client's own price (an auction's bid). */
        double referentialPrice;
        long createdAt;
        int searchSeconds;
        String state = OPEN;
        /** idDriver -> application, in the order the drivers applied. */
        final Map<Integer, Application> applications = new LinkedHashMap<>();

        int secondsMissing(long now) {
            return (int) Math.max(0, searchSeconds - (now - createdAt) / 1000);
        }

        /**
         * Open while the drivers are searched, then as long as drivers who applied wait for the client's choice;
         * a search that no driver answered ends with its time (NO_DRIVERS).
         */
        boolean open() {
            if (OPEN.equals(state) && applications.isEmpty() && secondsMissing(System.currentTimeMillis()) == 0) {
                state = NO_DRIVERS;
            }
            return OPEN.equals(state);
        }
    }

    static final class Application {
        int idDriver;
        int etaMinutes;
        double bid;
    }

    static final class Ride extends Trip {
        static final int WAITING = 16;
        static final int ARRIVED = 17;
        static final int ON_BOARD = 18;
        static final int WAITING_PAYMENT = 19;
        static final int PAYMENT = 301;
        // end states: the app never reads their codes, these are the stand-in's own
        static final int FINISHED = 20;
        static final int CANCELLED_BY_CLIENT = 21;
        static final int CANCELLED_BY_DRIVER = 22;

        int id;
        int idRequest;
        int idDriver;
        int status;
        long createdAt;
        long lastModification;
        long arrivedAt;
        long onBoardAt;
        boolean reserve;
        /** dd/MM/yyyy HH:mm (UTC) of a reserve. */
        String reserveDate;
        int idPromotion;
        /** The cost lines, once the driver closed the ride. */
        final List<CostLine> costs = new ArrayList<>();
        final List<double[]> trace = new ArrayList<>();
        final List<double[]> panics = new ArrayList<>();
        boolean paid;
        int rating;
        String comment;

        boolean active() {
            return status == WAITING || status == ARRIVED || status == ON_BOARD || status == WAITING_PAYMENT || status == PAYMENT;
        }
    }

    /** One line of a ride's bill; ids are the app's CostEnum values (1 base rate, 5 discount, 6 waiting, 10 total). */
    static final class CostLine {
        final int id;
        final String description;
        final double value;

        CostLine(int id, String description, double value) {
            this.id = id;
            this.description = description;
            this.value = value;
        }
    }

    static final class Reserve extends Trip {
        static final String PENDING = "PENDING";
        static final String CANCELLED = "CANCELLED";
        static final String ASSIGNED = "ASSIGNED";

        int id;
        /** dd/MM/yyyy and HH:mm, UTC, as the app sends them. */
        String date;
        String time;
        String reference;
        String state = PENDING;
    }

    static final class Delivery {
        int id;
        int idClient;
        String securityCode;
        String senderName;
        String receiverName;
        String receiverDocument;
        int idDeliveryType;
        String commentary;
    }

    static final class Message {
        String id;
        int idPerson;
        String subject;
        String body;
        long sentAt;
        boolean seen;
    }

    final Data data;
    /** The server's base URL (scheme, host, port), for the links the backend hands out. */
    String url;

    final Map<Integer, User> users = new LinkedHashMap<>();
    /** TokenHeader of a session -> idPerson */
    final Map<String, Integer> sessions = new LinkedHashMap<>();
    final Map<String, Card> cards = new LinkedHashMap<>();
    final Map<Integer, Address> favourites = new LinkedHashMap<>();
    final Map<Integer, Request> requests = new LinkedHashMap<>();
    final Map<Integer, Ride> rides = new LinkedHashMap<>();
    final Map<Integer, Reserve> reserves = new LinkedHashMap<>();
    final Map<Integer, Delivery> deliveries = new LinkedHashMap<>();
    final Map<String, Message> messages = new LinkedHashMap<>();
    final Map<String, List<String>> mails = new HashMap<>();

    private int lastPersonId = 1000;
    private int lastId = 5000;

    private final Map<String, Queue<Map<String, String>>> pushes = new ConcurrentHashMap<>();
    final List<RideListener> listeners = new CopyOnWriteArrayList<>();
    private final ExecutorService eventThread = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "backend-ride-events");
        thread.setDaemon(true);
        return thread;
    });

    Store(Data data) {
        this.data = data;
    }

    int newPersonId() {
        return ++lastPersonId;
    }

    /** Ids of requests, rides, reserves, deliveries, addresses and messages (rides reuse their reserve's id). */
    int newId() {
        return ++lastId;
    }

    // ---------------------------------------------------------------------------------------------------------
    // accounts
    // ---------------------------------------------------------------------------------------------------------

    User userByEmail(String email) {
        for (User user : users.values()) {
            if (user.email != null && user.email.equalsIgnoreCase(email)) {
                return user;
            }
        }
        return null;
    }

    User userByCellphone(String cellphone) {
        for (User user : users.values()) {
            if (user.cellphone != null && cellphone != null && user.cellphone.equals(cellphone.trim())) {
                return user;
            }
        }
        return null;
    }

    User userBySocialNetworkCode(String code) {
        for (User user : users.values()) {
            if (user.socialNetworkCode != null && !user.socialNetworkCode.isEmpty() && user.socialNetworkCode.equals(code)) {
                return user;
            }
        }
        return null;
    }

    /** The user of the TokenHeader sent with the call; when the body names an e-mail, it must be that user's. */
    User session(Wcf.Call call, String email) {
        String token = call.header("TokenHeader");
        Integer id = token == null ? null : sessions.get(token);
        User user = id == null ? null : users.get(id);
        if (user == null || (email != null && !email.equalsIgnoreCase(user.email))) {
            return null;
        }
        return user;
    }

    List<Card> cardsOf(int idPerson) {
        List<Card> list = new ArrayList<>();
        for (Card card : cards.values()) {
            if (card.payerId == idPerson) {
                list.add(card);
            }
        }
        return list;
    }

    Card defaultCard(int idPerson) {
        for (Card card : cardsOf(idPerson)) {
            if (card.isDefault) {
                return card;
            }
        }
        return null;
    }

    /** The plain text of a value the app encrypted with its MyKeystoreProvider (same key); null if it is not one. */
    static String decrypt(String encrypted) {
        if (encrypted == null || encrypted.isEmpty()) {
            return encrypted;
        }
        try {
            return MyKeystoreProvider.decrypt(encrypted);
        } catch (Exception e) {
            return null;
        }
    }

    // ---------------------------------------------------------------------------------------------------------
    // rides
    // ---------------------------------------------------------------------------------------------------------

    /** The client's open request (searching, or searched and waiting for the client to choose), or null. */
    Request openRequest(int idClient) {
        for (Request request : requests.values()) {
            if (request.idClient == idClient && request.open()) {
                return request;
            }
        }
        return null;
    }

    /** The client's ride in progress (from a driver assigned until rated), or null. */
    Ride activeRide(int idClient) {
        for (Ride ride : rides.values()) {
            if (ride.idClient == idClient && ride.active()) {
                return ride;
            }
        }
        return null;
    }

    /** A finished card ride the client still owes, or null. */
    Ride unpaidRide(int idClient) {
        for (Ride ride : rides.values()) {
            if (ride.idClient == idClient && (ride.status == Ride.PAYMENT || ride.status == Ride.FINISHED) && !ride.paid) {
                return ride;
            }
        }
        return null;
    }

    /**
     * Moves a ride to a new state: stamps the time, tells the ride listeners and pushes to the client's devices
     * what FirebaseService expects for that state (IdPush = the app's FCMEnum value).
     */
    void setStatus(Ride ride, int status) {
        ride.status = status;
        ride.lastModification = System.currentTimeMillis();
        if (status == Ride.ARRIVED) {
            ride.arrivedAt = ride.lastModification;
        } else if (status == Ride.ON_BOARD) {
            ride.onBoardAt = ride.lastModification;
        }
        emit(new RideEvent(RideEvent.Type.SERVICE_STATUS, ride.idClient, ride.idRequest, ride.id, ride.idDriver, status, 0, 0, 0));
        String idPush = null;
        switch (status) {
            case Ride.ARRIVED:
                idPush = "4";   // DRIVER_ARRIVED
                break;
            case Ride.ON_BOARD:
                idPush = "5";   // CLIENT_ONBOARD
                break;
            case Ride.WAITING_PAYMENT:
                idPush = "6";   // END_ROUTE
                break;
            case Ride.PAYMENT:
                idPush = "31";  // WAITING_COSTS
                break;
            case Ride.CANCELLED_BY_DRIVER:
                idPush = "3";   // DRIVER_CANCEL_SERVICE
                break;
            default:
                break;
        }
        if (idPush != null) {
            push(ride.idClient, Collections.singletonMap("IdPush", idPush));
        }
    }

    // ---------------------------------------------------------------------------------------------------------
    // events and pushes
    // ---------------------------------------------------------------------------------------------------------

    void emit(RideEvent event) {
        eventThread.execute(() -> {
            for (RideListener listener : listeners) {
                listener.onRideEvent(event);
            }
        });
    }

    /** Queues an FCM data message for every device the person registered with SetDevicePerPerson. */
    void push(int idPerson, Map<String, String> data) {
        User user = users.get(idPerson);
        if (user == null) {
            return;
        }
        for (String token : user.deviceTokens) {
            pushes.computeIfAbsent(token, key -> new ConcurrentLinkedQueue<>()).add(new HashMap<>(data));
        }
    }

    List<Map<String, String>> takePushes(String deviceToken) {
        List<Map<String, String>> taken = new ArrayList<>();
        Queue<Map<String, String>> queue = pushes.get(deviceToken);
        Map<String, String> data;
        while (queue != null && (data = queue.poll()) != null) {
            taken.add(data);
        }
        return taken;
    }

    void shutdown() {
        eventThread.shutdownNow();
    }

    // ---------------------------------------------------------------------------------------------------------
    // dates (the backend speaks UTC; the app converts to local time)
    // ---------------------------------------------------------------------------------------------------------

    static String utc(long millis, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(millis));
    }
}
