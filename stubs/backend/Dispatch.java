// Part of the stand-in for the company backend (see BackendServer): the dispatch that the real backend runs with
// the drivers' phones. Its drivers are the fleet of company.json; while free they wait around the point where the
// client last looked for a taxi, and they do what a test or a timer tells them: apply to a request, reach the
// client (17), take him on board (18), end the route (19), close the ride with its bill (301), cancel, move.
// Every change goes out as a RideEvent and, where the app learns it by FCM, as a push (see Store.setStatus).
package backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class Dispatch {

    static final class Driver {
        final Data.Driver info;
        /** Where it waits around the client while free: the n-th place of a spiral. */
        final int slot;
        double latitude;
        double longitude;
        int rotation;
        /** The ride it is on, 0 when free. */
        int idRide;

        Driver(Data.Driver info, int slot) {
            this.info = info;
            this.slot = slot;
        }
    }

    private final Store store;
    private final Map<Integer, Driver> drivers = new LinkedHashMap<>();
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, "backend-dispatch");
        thread.setDaemon(true);
        return thread;
    });
    private long applyAfterMs;
    private long stepEveryMs;

    Dispatch(Store store) {
        this.store = store;
        for (Data.Driver info : store.data.company.drivers) {
            drivers.put(info.id, new Driver(info, drivers.size()));
        }
    }

    // ---------------------------------------------------------------------------------------------------------
    // what a test (or BackendServer's /dispatch/ HTTP calls) can tell the drivers to do
    // ---------------------------------------------------------------------------------------------------------

    /**
     * Lets the timer play the drivers: applyAfterMs after a request opens, the free drivers near it apply; every
     * stepEveryMs a ride moves one state on (arrived, on board, end of route, bill). 0 turns a part off (the default).
     */
    public void autoPlay(long applyAfterMs, long stepEveryMs) {
        synchronized (store) {
            this.applyAfterMs = applyAfterMs;
            this.stepEveryMs = stepEveryMs;
        }
    }

    /** Every free driver of the request's vehicle type within its search distance applies; returns their ids. */
    public List<Integer> applyDrivers(int idRequest) {
        synchronized (store) {
            Store.Request request = openRequest(idRequest);
            List<Integer> applied = new ArrayList<>();
            for (Driver driver : freeDriversNear(request.fromLat, request.fromLng, request.searchKm, request.idVehicleType)) {
                if (!request.applications.containsKey(driver.info.id)) {
                    apply(request, driver);
                    applied.add(driver.info.id);
                }
            }
            return applied;
        }
    }

    public void applyDriver(int idRequest, int idDriver) {
        synchronized (store) {
            Store.Request request = openRequest(idRequest);
            Driver driver = driver(idDriver);
            if (driver.idRide != 0 || request.applications.containsKey(idDriver)) {
                throw new IllegalStateException("driver " + idDriver + " is on a ride or applied already");
            }
            apply(request, driver);
        }
    }

    public void withdrawDriver(int idRequest, int idDriver) {
        synchronized (store) {
            Store.Request request = openRequest(idRequest);
            if (request.applications.remove(idDriver) == null) {
                throw new IllegalStateException("driver " + idDriver + " did not apply to request " + idRequest);
            }
            store.emit(new RideEvent(RideEvent.Type.DRIVER_WITHDRAWN, request.idClient, idRequest, 0, idDriver, 0, 0, 0, 0));
        }
    }

    /** The driver reaches the pick-up point: 16 -> 17, push DRIVER_ARRIVED. */
    public void driverArrived(int idService) {
        synchronized (store) {
            Store.Ride ride = ride(idService, Store.Ride.WAITING);
            moveTo(driver(ride.idDriver), ride.fromLat, ride.fromLng, ride);
            store.setStatus(ride, Store.Ride.ARRIVED);
        }
    }

    /** The client gets in: 17 -> 18, push CLIENT_ONBOARD. The trace starts at the pick-up point. */
    public void clientOnBoard(int idService) {
        synchronized (store) {
            Store.Ride ride = ride(idService, Store.Ride.ARRIVED);
            ride.trace.add(new double[]{ride.fromLat, ride.fromLng});
            store.setStatus(ride, Store.Ride.ON_BOARD);
        }
    }

    /**
     * The driver ends the route at the destination (or, for a ride without one, where the driver is): 18 -> 19,
     * push END_ROUTE. The trace gets the way there.
     */
    public void endRoute(int idService) {
        synchronized (store) {
            Store.Ride ride = ride(idService, Store.Ride.ON_BOARD);
            Driver driver = driver(ride.idDriver);
            double[] end = ride.hasDestination() ? new double[]{ride.toLat, ride.toLng} : new double[]{driver.latitude, driver.longitude};
            double[] last = ride.trace.get(ride.trace.size() - 1);
            int steps = Math.max(1, Math.min(20, (int) Math.ceil(Geo.km(last[0], last[1], end[0], end[1]) / 0.1)));
            for (int i = 1; i <= steps; i++) {
                ride.trace.add(new double[]{last[0] + (end[0] - last[0]) * i / steps, last[1] + (end[1] - last[1]) * i / steps});
            }
            moveTo(driver, end[0], end[1], ride);
            store.setStatus(ride, Store.Ride.WAITING_PAYMENT);
        }
    }

    /**
     * The driver closes the ride: the bill is made (fare, waiting beyond the courtesy minutes, the client's charged
     * promotion, total), a card ride is charged to the default card (else it stays owed), the driver is free again:
     * 19 -> 301, push WAITING_COSTS.
     */
    public void closeRide(int idService) {
        synchronized (store) {
            Store.Ride ride = ride(idService, Store.Ride.WAITING_PAYMENT);
            Data data = store.data;
            double km = 0;
            for (int i = 1; i < ride.trace.size(); i++) {
                km += Geo.km(ride.trace.get(i - 1)[0], ride.trace.get(i - 1)[1], ride.trace.get(i)[0], ride.trace.get(i)[1]);
            }
            double fare = ride.hasDestination() && ride.price > 0 ? ride.price
                    : Math.max(0, data.fare(ride.idVehicleType, ride.idServiceType, km, Geo.minutes(km)));
            ride.costs.add(new Store.CostLine(1, "Tarifa", fare));
            double total = fare;

            double courtesyMinutes = Double.parseDouble(data.general(8, "0"));
            double waitedMinutes = (ride.onBoardAt - ride.arrivedAt) / 60000.0 - courtesyMinutes;
            if (waitedMinutes > 0) {
                double waiting = data.round(waitedMinutes * data.costPerMinute(ride.idVehicleType));
                ride.costs.add(new Store.CostLine(6, "Tiempo de espera", waiting));
                total += waiting;
            }

            Data.Promotion promotion = data.promotion(ride.idPromotion);
            if (promotion != null) {
                double discount = data.round(Math.min(total, promotion.type == 286 ? total * promotion.value / 100 : promotion.value));
                ride.costs.add(new Store.CostLine(5, "Descuento", discount));
                total -= discount;
            }
            total = data.round(total);
            ride.costs.add(new Store.CostLine(10, "Total", total));
            ride.price = total;
            ride.paid = ride.idPaymentType != 2 || store.defaultCard(ride.idClient) != null;
            driver(ride.idDriver).idRide = 0;
            store.setStatus(ride, Store.Ride.PAYMENT);
        }
    }

    /** The driver gives up a ride before the client is on board: push DRIVER_CANCEL_SERVICE. */
    public void cancelRide(int idService) {
        synchronized (store) {
            Store.Ride ride = ride(idService, 0);
            if (ride.status != Store.Ride.WAITING && ride.status != Store.Ride.ARRIVED) {
                throw new IllegalStateException("ride " + idService + " is in state " + ride.status);
            }
            driver(ride.idDriver).idRide = 0;
            store.setStatus(ride, Store.Ride.CANCELLED_BY_DRIVER);
        }
    }

    public void moveDriver(int idDriver, double latitude, double longitude) {
        synchronized (store) {
            Driver driver = driver(idDriver);
            Store.Ride ride = driver.idRide == 0 ? null : store.rides.get(driver.idRide);
            moveTo(driver, latitude, longitude, ride);
            if (ride != null && ride.status == Store.Ride.ON_BOARD) {
                ride.trace.add(new double[]{latitude, longitude});
            }
        }
    }

    /** A free driver of the reserve's vehicle type takes a pending reserve: it becomes ride (16) with the same id. */
    public int assignReserve(int idReserve) {
        synchronized (store) {
            Store.Reserve reserve = store.reserves.get(idReserve);
            if (reserve == null || !Store.Reserve.PENDING.equals(reserve.state)) {
                throw new IllegalStateException("no pending reserve " + idReserve);
            }
            Driver chosen = null;
            for (Driver driver : drivers.values()) {
                if (driver.idRide == 0 && driver.info.vehicleType == reserve.idVehicleType) {
                    chosen = driver;
                    break;
                }
            }
            if (chosen == null) {
                throw new IllegalStateException("no free driver for reserve " + idReserve);
            }
            reserve.state = Store.Reserve.ASSIGNED;
            Store.Ride ride = new Store.Ride();
            ride.copyTrip(reserve);
            ride.id = reserve.id;
            ride.reserve = true;
            ride.reserveDate = reserve.date + " " + reserve.time;
            startRide(ride, chosen);
            return ride.id;
        }
    }

    /** The company cancels a pending reserve: push CANCEL_RESERVE. */
    public void cancelReserve(int idReserve) {
        synchronized (store) {
            Store.Reserve reserve = store.reserves.get(idReserve);
            if (reserve == null || !Store.Reserve.PENDING.equals(reserve.state)) {
                throw new IllegalStateException("no pending reserve " + idReserve);
            }
            reserve.state = Store.Reserve.CANCELLED;
            store.push(reserve.idClient, Collections.singletonMap("IdPush", "15"));
        }
    }

    // ---------------------------------------------------------------------------------------------------------
    // used by the endpoints
    // ---------------------------------------------------------------------------------------------------------

    Driver driver(int idDriver) {
        Driver driver = drivers.get(idDriver);
        if (driver == null) {
            throw new IllegalArgumentException("no driver " + idDriver);
        }
        return driver;
    }

    Driver driverOrNull(int idDriver) {
        return drivers.get(idDriver);
    }

    /** The client looks for taxis around a point: the free drivers wait around it. */
    void clientAt(double latitude, double longitude) {
        for (Driver driver : drivers.values()) {
            if (driver.idRide == 0) {
                double[] place = Geo.offset(latitude, longitude, 0.3 + 0.25 * driver.slot, 40 + 75 * driver.slot);
                moveTo(driver, place[0], place[1], null);
            }
        }
    }

    /** Free drivers within km of a point (of that vehicle type, unless 0), nearest first. */
    List<Driver> freeDriversNear(double latitude, double longitude, double km, int idVehicleType) {
        List<Driver> near = new ArrayList<>();
        for (Driver driver : drivers.values()) {
            if (driver.idRide == 0 && (idVehicleType == 0 || driver.info.vehicleType == idVehicleType)
                    && Geo.km(latitude, longitude, driver.latitude, driver.longitude) <= km) {
                near.add(driver);
            }
        }
        near.sort((a, b) -> Double.compare(Geo.km(latitude, longitude, a.latitude, a.longitude),
                Geo.km(latitude, longitude, b.latitude, b.longitude)));
        return near;
    }

    /** Driving minutes from a driver to a point (at least 1). */
    int etaMinutes(Driver driver, double latitude, double longitude) {
        return Math.max(1, (int) Math.ceil(Geo.minutes(Geo.km(driver.latitude, driver.longitude, latitude, longitude))));
    }

    /** A request was opened: with autoPlay on, the drivers near it apply after a while. */
    void requestOpened(Store.Request request) {
        if (applyAfterMs > 0) {
            timer.schedule(() -> {
                synchronized (store) {
                    if (request.open()) {
                        applyDrivers(request.id);
                    }
                }
            }, applyAfterMs, TimeUnit.MILLISECONDS);
        }
    }

    /** The driver takes the ride (16), which gets the client's charged promotion; with autoPlay on, it then moves on by itself. */
    void startRide(Store.Ride ride, Driver driver) {
        ride.idDriver = driver.info.id;
        ride.createdAt = System.currentTimeMillis();
        driver.idRide = ride.id;
        Store.User client = store.users.get(ride.idClient);
        if (client != null && client.chargedPromotion != 0) {
            ride.idPromotion = client.chargedPromotion;
            client.usedPromotions.add(client.chargedPromotion);
            client.chargedPromotion = 0;
        }
        store.rides.put(ride.id, ride);
        store.setStatus(ride, Store.Ride.WAITING);
        scheduleStep(ride);
    }

    /** The client cancelled the ride: its driver is free again. */
    void release(Store.Ride ride) {
        Driver driver = drivers.get(ride.idDriver);
        if (driver != null && driver.idRide == ride.id) {
            driver.idRide = 0;
        }
    }

    void shutdown() {
        timer.shutdownNow();
    }

    // ---------------------------------------------------------------------------------------------------------

    private void apply(Store.Request request, Driver driver) {
        Store.Application application = new Store.Application();
        application.idDriver = driver.info.id;
        application.etaMinutes = etaMinutes(driver, request.fromLat, request.fromLng);
        // service type 5 is the auction: each driver offers a price, a little above the one before
        application.bid = request.idServiceType == 5 ? store.data.round(request.price * (1 + 0.05 * request.applications.size())) : 0;
        request.applications.put(driver.info.id, application);
        store.emit(new RideEvent(RideEvent.Type.DRIVER_APPLIED, request.idClient, request.id, 0, driver.info.id, 0,
                driver.latitude, driver.longitude, driver.rotation));
    }

    private void scheduleStep(Store.Ride ride) {
        if (stepEveryMs <= 0) {
            return;
        }
        int from = ride.status;
        timer.schedule(() -> {
            synchronized (store) {
                if (ride.status != from) {
                    return;
                }
                switch (from) {
                    case Store.Ride.WAITING:
                        driverArrived(ride.id);
                        break;
                    case Store.Ride.ARRIVED:
                        clientOnBoard(ride.id);
                        break;
                    case Store.Ride.ON_BOARD:
                        endRoute(ride.id);
                        break;
                    case Store.Ride.WAITING_PAYMENT:
                        closeRide(ride.id);
                        return;
                    default:
                        return;
                }
                scheduleStep(ride);
            }
        }, stepEveryMs, TimeUnit.MILLISECONDS);
    }

    private void moveTo(Driver driver, double latitude, double longitude, Store.Ride ride) {
        if (driver.latitude == latitude && driver.longitude == longitude) {
            return;
        }
        if (driver.latitude != 0 || driver.longitude != 0) {
            driver.rotation = Geo.bearing(driver.latitude, driver.longitude, latitude, longitude);
        }
        driver.latitude = latitude;
        driver.longitude = longitude;
        store.emit(new RideEvent(RideEvent.Type.DRIVER_POSITION, ride == null ? 0 : ride.idClient, ride == null ? 0 : ride.idRequest,
                ride == null ? 0 : ride.id, driver.info.id, ride == null ? 0 : ride.status, latitude, longitude, driver.rotation));
    }

    private Store.Request openRequest(int idRequest) {
        Store.Request request = store.requests.get(idRequest);
        if (request == null || !request.open()) {
            throw new IllegalStateException("no open request " + idRequest);
        }
        return request;
    }

    /** The ride, which must be in the given state (0: any). */
    private Store.Ride ride(int idService, int status) {
        Store.Ride ride = store.rides.get(idService);
        if (ride == null) {
            throw new IllegalArgumentException("no ride " + idService);
        }
        if (status != 0 && ride.status != status) {
            throw new IllegalStateException("ride " + idService + " is in state " + ride.status + ", not " + status);
        }
        return ride;
    }
}
