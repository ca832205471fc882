// Part of the stand-in for the company backend (see BackendServer): ClientService.svc (favourite and recent
// addresses, favourite drivers, requests and the drivers who apply, the choice of a driver, cancelling, cost centres,
// reserves, delivery codes, search radius, peak hour) and DriverService.svc/GetListNearestRequestClient, as
// Place/Driver/Service/Reserve/RadiusRestDataStore call them.
package backend;

import com.google.gson.JsonObject;
import com.torbelor.tismartcab.client.data.datasource.ErrorCodeEnum;

import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

final class ClientService {

    private static final int MAX_RECENT_ADDRESSES = 10;

    private final Store store;
    private final Dispatch dispatch;
    private final RideJson rideJson;
    private final SecureRandom random = new SecureRandom();

    ClientService(Store store, Dispatch dispatch, RideJson rideJson) {
        this.store = store;
        this.dispatch = dispatch;
        this.rideJson = rideJson;
    }

    void addRoutes(Map<String, Wcf> routes) {
        routes.put("ClientService.svc/GetLastServicesAddresses", this::getLastServicesAddresses);
        routes.put("ClientService.svc/AddAddressFavorites", this::addAddressFavorites);
        routes.put("ClientService.svc/UpdateAddressFavorites", this::updateAddressFavorites);
        routes.put("ClientService.svc/RemoveAddressFavorites", this::removeAddressFavorites);
        routes.put("ClientService.svc/GetAddressFavorites", this::getAddressFavorites);
        routes.put("ClientService.svc/AddDriverFavorites", this::addDriverFavorites);
        routes.put("ClientService.svc/GetCurrentPositionDriver", this::getCurrentPositionDriver);
        routes.put("DriverService.svc/GetListNearestRequestClient", this::getListNearestRequestClient);
        routes.put("ClientService.svc/RequestTaxiV2", call -> requestTaxi(call, true));
        routes.put("ClientService.svc/RequestTaxiV3", call -> requestTaxi(call, false));
        routes.put("ClientService.svc/GetCurrentRequest", this::getCurrentRequest);
        routes.put("ClientService.svc/GetDriversAppliedToRequest", this::getDriversAppliedToRequest);
        routes.put("ClientService.svc/GetRequestDriver", this::getRequestDriver);
        routes.put("ClientService.svc/SelectDriverToRideV2", this::selectDriverToRide);
        routes.put("ClientService.svc/CancelRequest", this::cancelRequest);
        routes.put("ClientService.svc/TransferRequest", this::transferRequest);
        routes.put("ClientService.svc/CancelRide", this::cancelRide);
        routes.put("ClientService.svc/GetCostCenter", this::getCostCenter);
        routes.put("ClientService.svc/GetDefaultCostCenter", this::getDefaultCostCenter);
        routes.put("ClientService.svc/ReserveTaxi", this::reserveTaxi);
        routes.put("ClientService.svc/CancelReserve", this::cancelReserve);
        routes.put("ClientService.svc/RegisterDeliverySecurityCode", this::registerDeliverySecurityCode);
        routes.put("ClientService.svc/GetRadioSearchClient", this::getRadioSearchClient);
        routes.put("ClientService.svc/UpdateRadioSearchClient", this::updateRadioSearchClient);
        routes.put("ClientService.svc/GetCurrentPeakHour", call -> Wcf.Reply.ok(store.data.peakPercentage()));
    }

    // ---------------------------------------------------------------------------------------------------------
    // addresses
    // ---------------------------------------------------------------------------------------------------------

    /** {"idClient"} -> the places of the client's latest rides (destinations and origins), newest first. */
    private Wcf.Reply getLastServicesAddresses(Wcf.Call call) {
        int idClient = Json.integer(call.body, "idClient");
        List<Store.Ride> rides = new ArrayList<>(store.rides.values());
        List<JsonObject> list = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        for (int i = rides.size() - 1; i >= 0 && list.size() < MAX_RECENT_ADDRESSES; i--) {
            Store.Ride ride = rides.get(i);
            if (ride.idClient != idClient) {
                continue;
            }
            if (ride.hasDestination() && ride.toText != null && seen.add(ride.toText)) {
                list.add(address(0, 0, ride.toText, "", ride.toLat, ride.toLng));
            }
            if (ride.fromText != null && seen.add(ride.fromText) && list.size() < MAX_RECENT_ADDRESSES) {
                list.add(address(0, 0, ride.fromText, "", ride.fromLat, ride.fromLng));
            }
        }
        return Wcf.Reply.ok(Json.array(list));
    }

    /** {"addressDC": AddAddressFavoritesRequest} */
    private Wcf.Reply addAddressFavorites(Wcf.Call call) {
        JsonObject data = Json.obj(call.body, "addressDC");
        Store.Address address = new Store.Address();
        address.idClient = Json.integer(data, "IdClient");
        if (!store.users.containsKey(address.idClient)) {
            return Wcf.Reply.error(ErrorCodeEnum.NO_EXIST);
        }
        address.id = store.newId();
        address.type = Json.integer(data, "IdFavoriteAddressType");
        address.address = Json.str(data, "Address");
        address.description = Json.str(data, "Description");
        address.latitude = Json.number(data, "Latitude");
        address.longitude = Json.number(data, "Longitude");
        store.favourites.put(address.id, address);
        return Wcf.Reply.ok();
    }

    /** {"idFavoriteAddress", "idFavoriteAddressType", "description"} */
    private Wcf.Reply updateAddressFavorites(Wcf.Call call) {
        Store.Address address = store.favourites.get(Json.integer(call.body, "idFavoriteAddress"));
        if (address == null) {
            return Wcf.Reply.error(ErrorCodeEnum.NO_EXIST);
        }
        address.type = Json.integer(call.body, "idFavoriteAddressType");
        address.description = Json.str(call.body, "description");
        return Wcf.Reply.ok();
    }

    /** {"idFavoriteAddress"} */
    private Wcf.Reply removeAddressFavorites(Wcf.Call call) {
        return store.favourites.remove(Json.integer(call.body, "idFavoriteAddress")) == null
                ? Wcf.Reply.error(ErrorCodeEnum.NO_EXIST) : Wcf.Reply.ok();
    }

    /** {"idClient"} -> GetAddressFavoritesResponseData list */
    private Wcf.Reply getAddressFavorites(Wcf.Call call) {
        int idClient = Json.integer(call.body, "idClient");
        List<JsonObject> list = new ArrayList<>();
        for (Store.Address a : store.favourites.values()) {
            if (a.idClient == idClient) {
                list.add(address(a.id, a.type, a.address, a.description, a.latitude, a.longitude));
            }
        }
        return Wcf.Reply.ok(Json.array(list));
    }

    private static JsonObject address(int id, int type, String address, String description, double latitude, double longitude) {
        return Json.obj(
                "IdFavoriteAddress", id,
                "IdFavoriteAddressType", type,
                "Address", address,
                "Description", description,
                "Latitude", latitude,
                "Longitude", longitude);
    }

    // ---------------------------------------------------------------------------------------------------------
    // drivers
    // ---------------------------------------------------------------------------------------------------------

    /** {"email", "idDriver"} with TokenHeader. */
    private Wcf.Reply addDriverFavorites(Wcf.Call call) {
        Store.User user = store.session(call, Json.str(call.body, "email"));
        if (user == null) {
            return Wcf.Reply.error(ErrorCodeEnum.TOKEN_ERROR);
        }
        int idDriver = Json.integer(call.body, "idDriver");
        if (dispatch.driverOrNull(idDriver) == null) {
            return Wcf.Reply.error(ErrorCodeEnum.NO_EXIST);
        }
        return user.favouriteDrivers.add(idDriver) ? Wcf.Reply.ok() : Wcf.Reply.error(ErrorCodeEnum.REGISTER_EXIST);
    }

    /** {"email"} with TokenHeader -> where the driver of the client's ride is, or EMPTY_DATA. */
    private Wcf.Reply getCurrentPositionDriver(Wcf.Call call) {
        Store.User user = store.session(call, Json.str(call.body, "email"));
        if (user == null) {
            return Wcf.Reply.error(ErrorCodeEnum.TOKEN_ERROR);
        }
        Store.Ride ride = store.activeRide(user.id);
        return ride == null ? Wcf.Reply.error(ErrorCodeEnum.EMPTY_DATA) : Wcf.Reply.ok(rideJson.position(ride));
    }

    /** {"latitude", "longitude", "serviceType"} -> the free drivers around that point (within the widest search radius). */
    private Wcf.Reply getListNearestRequestClient(Wcf.Call call) {
        double latitude = Json.number(call.body, "latitude");
        double longitude = Json.number(call.body, "longitude");
        dispatch.clientAt(latitude, longitude);
        double widest = 0;
        for (Data.Radius radius : store.data.company.searchRadii) {
            widest = Math.max(widest, radius.km);
        }
        List<JsonObject> list = new ArrayList<>();
        for (Dispatch.Driver driver : dispatch.freeDriversNear(latitude, longitude, widest, 0)) {
            list.add(rideJson.nearby(driver));
        }
        return list.isEmpty() ? Wcf.Reply.error(ErrorCodeEnum.EMPTY_DATA) : Wcf.Reply.ok(Json.array(list));
    }

    // ---------------------------------------------------------------------------------------------------------
    // requests
    // ---------------------------------------------------------------------------------------------------------

    /**
     * {"requestTaxi": RequestTaxiRequestData} (V2, with TokenHeader) or RequestTaxiRequestDataDelivery (V3, for a
     * delivery, without it) -> the id of the new request. The fare is the backend's own (Data.fare); the drivers of
     * the vehicle type within the client's search radius are told, and the request stays open for General 27 seconds.
     */
    private Wcf.Reply requestTaxi(Wcf.Call call, boolean withSession) {
        JsonObject data = Json.obj(call.body, "requestTaxi");
        Store.User user = store.users.get(Json.integer(data, "IdClient"));
        if (user == null || (withSession && store.session(call, user.email) == null)) {
            return Wcf.Reply.error(ErrorCodeEnum.TOKEN_ERROR);
        }
        Store.Request open = store.openRequest(user.id);
        if (open != null) {
            return Wcf.Reply.error(ErrorCodeEnum.REGISTER_NO_VALID, open.id);
        }
        if (store.activeRide(user.id) != null) {
            return Wcf.Reply.error(ErrorCodeEnum.REGISTER_EXIST);
        }
        Store.Request request = new Store.Request();
        request.idClient = user.id;
        request.fromText = Json.str(data, "DescriptionFrom");
        request.fromLat = Json.number(data, "LatitudeFrom");
        request.fromLng = Json.number(data, "LongitudeFrom");
        request.toText = Json.str(data, "DescriptionTo");
        request.toLat = Json.numberOrNull(data, "LatitudeTo");
        request.toLng = Json.numberOrNull(data, "LongitudeTo");
        request.idPaymentType = Json.integer(data, "IdPaymentType");
        request.idServiceType = Json.integer(data, "IdServiceType");
        request.idVehicleType = Json.integer(data, "IdVehicleType");
        request.costCenterCode = Json.str(data, "CostCenterCode");
        request.referentialPrice = Json.number(data, "ReferentialPrice");
        request.idDelivery = Json.integer(data, "IdDeliveryRequest");
        if (request.idDelivery > 0 && !store.deliveries.containsKey(request.idDelivery)) {
            return Wcf.Reply.error(ErrorCodeEnum.BAD_PARAMETERS);
        }
        Wcf.Reply refused = checkTrip(user, request);
        if (refused != null) {
            return refused;
        }
        Data.Radius radius = store.data.radius(user.idSearchRadius);
        request.searchKm = radius != null ? radius.km : Json.number(data, "SearchDistance");
        request.searchSeconds = Integer.parseInt(store.data.general(27, "10"));
        request.createdAt = System.currentTimeMillis();
        request.id = store.newId();
        store.requests.put(request.id, request);

        dispatch.clientAt(request.fromLat, request.fromLng);
        if (dispatch.freeDriversNear(request.fromLat, request.fromLng, request.searchKm, request.idVehicleType).isEmpty()) {
            request.state = Store.Request.NO_DRIVERS;
            return Wcf.Reply.error(ErrorCodeEnum.NO_DRIVERS_FOUND, request.id);
        }
        dispatch.requestOpened(request);
        return Wcf.Reply.ok(request.id);
    }

    /**
     * What a request and a reserve must pass, and their fare: nothing owed, business payment only for a client
     * company's staff, a tariff for the vehicle type, a card (and the card minimum fare, General 28) to pay by card.
     * Returns the refusal, or null.
     */
    private Wcf.Reply checkTrip(Store.User user, Store.Trip trip) {
        Store.Ride owed = store.unpaidRide(user.id);
        if (owed != null) {
            return Wcf.Reply.error(ErrorCodeEnum.PENDING_PAYMENT, owed.id);
        }
        if (trip.idPaymentType == 4 && store.data.companyOf(user.email) == null) {
            return Wcf.Reply.error(ErrorCodeEnum.NOT_USER_ENTERPSISE);
        }
        if (store.data.entry("Vehicle", trip.idVehicleType) == null) {
            return Wcf.Reply.error(ErrorCodeEnum.NOT_BASE_FARE);
        }
        if (trip.hasDestination()) {
            double km = Geo.km(trip.fromLat, trip.fromLng, trip.toLat, trip.toLng);
            trip.price = store.data.fare(trip.idVehicleType, trip.idServiceType, km, Geo.minutes(km));
        }
        if (trip.idPaymentType == 2) {
            if (store.defaultCard(user.id) == null) {
                return Wcf.Reply.error(ErrorCodeEnum.DONT_HAVE_CARD);
            }
            if (trip.hasDestination() && trip.price < Double.parseDouble(store.data.general(28, "0"))) {
                return Wcf.Reply.error(ErrorCodeEnum.CARD_MINIMUM_FARE);
            }
        }
        return null;
    }

    /** {"idClient"} -> the open request and the seconds its search has left; IdRequest 0 when there is none. */
    private Wcf.Reply getCurrentRequest(Wcf.Call call) {
        Store.Request request = store.openRequest(Json.integer(call.body, "idClient"));
        return Wcf.Reply.ok(Json.obj(
                "IdRequest", request == null ? 0 : request.id,
                "SecondsMissing", request == null ? 0 : request.secondsMissing(System.currentTimeMillis())));
    }

    /** {"idRequest"} -> the drivers who applied, or EMPTY_DATA. */
    private Wcf.Reply getDriversAppliedToRequest(Wcf.Call call) {
        Store.Request request = store.requests.get(Json.integer(call.body, "idRequest"));
        if (request == null) {
            return Wcf.Reply.error(ErrorCodeEnum.NO_EXIST);
        }
        List<JsonObject> list = new ArrayList<>();
        if (request.open()) {
            for (Store.Application application : request.applications.values()) {
                list.add(rideJson.application(request, application));
            }
        }
        return list.isEmpty() ? Wcf.Reply.error(ErrorCodeEnum.EMPTY_DATA) : Wcf.Reply.ok(Json.array(list));
    }

    /** {"idRequest", "idDriver"} -> that driver's application, or EMPTY_DATA. */
    private Wcf.Reply getRequestDriver(Wcf.Call call) {
        Store.Request request = store.requests.get(Json.integer(call.body, "idRequest"));
        Store.Application application = request == null || !request.open()
                ? null : request.applications.get(Json.integer(call.body, "idDriver"));
        return application == null ? Wcf.Reply.error(ErrorCodeEnum.EMPTY_DATA) : Wcf.Reply.ok(rideJson.application(request, application));
    }

    /** {"requestService": SelectDriverToRideRequestData} -> the id of the ride (16), or EMPTY_DATA. */
    private Wcf.Reply selectDriverToRide(Wcf.Call call) {
        JsonObject data = Json.obj(call.body, "requestService");
        Store.Request request = store.requests.get(Json.integer(data, "IdRequest"));
        int idDriver = Json.integer(data, "IdDriver");
        if (request == null || !request.open() || !request.applications.containsKey(idDriver)
                || dispatch.driver(idDriver).idRide != 0) {
            return Wcf.Reply.error(ErrorCodeEnum.EMPTY_DATA);
        }
        Store.Application chosen = request.applications.get(idDriver);
        request.state = Store.Request.TAKEN;
        Store.Ride ride = new Store.Ride();
        ride.copyTrip(request);
        if (chosen.bid > 0) {
            ride.price = chosen.bid;
        }
        ride.id = store.newId();
        ride.idRequest = request.id;
        dispatch.startRide(ride, dispatch.driver(idDriver));
        return Wcf.Reply.ok(ride.id);
    }

    /** {"idRequest"} with TokenHeader. */
    private Wcf.Reply cancelRequest(Wcf.Call call) {
        Store.User user = store.session(call, null);
        Store.Request request = store.requests.get(Json.integer(call.body, "idRequest"));
        if (user == null || request == null || request.idClient != user.id) {
            return Wcf.Reply.error(ErrorCodeEnum.NO_EXIST);
        }
        if (!request.open() && !Store.Request.NO_DRIVERS.equals(request.state)) {
            return Wcf.Reply.error(ErrorCodeEnum.INVALID_STATUS);
        }
        request.state = Store.Request.CANCELLED;
        return Wcf.Reply.ok();
    }

    /** {"idRequest", "cancelRequest"}: the request goes to the call centre's operators (or is dropped). */
    private Wcf.Reply transferRequest(Wcf.Call call) {
        Store.Request request = store.requests.get(Json.integer(call.body, "idRequest"));
        if (request == null || !(request.open() || Store.Request.NO_DRIVERS.equals(request.state))) {
            return Wcf.Reply.error(ErrorCodeEnum.NO_EXIST);
        }
        request.state = Json.bool(call.body, "cancelRequest") ? Store.Request.CANCELLED : Store.Request.TRANSFERRED;
        return Wcf.Reply.ok();
    }

    /** {"idService", "latitude"?, "longitude"?} with TokenHeader: the client cancels before getting in. */
    private Wcf.Reply cancelRide(Wcf.Call call) {
        Store.User user = store.session(call, null);
        Store.Ride ride = store.rides.get(Json.integer(call.body, "idService"));
        if (user == null || ride == null || ride.idClient != user.id) {
            return Wcf.Reply.error(ErrorCodeEnum.NO_EXIST);
        }
        if (ride.status == Store.Ride.CANCELLED_BY_CLIENT || ride.status == Store.Ride.CANCELLED_BY_DRIVER) {
            return Wcf.Reply.error(ErrorCodeEnum.SERVICE_CANCELED);
        }
        if (ride.status != Store.Ride.WAITING && ride.status != Store.Ride.ARRIVED) {
            return Wcf.Reply.error(ErrorCodeEnum.INVALID_STATUS);
        }
        dispatch.release(ride);
        store.setStatus(ride, Store.Ride.CANCELLED_BY_CLIENT);
        return Wcf.Reply.ok();
    }

    // ---------------------------------------------------------------------------------------------------------
    // cost centres of the client's company (company.json)
    // ---------------------------------------------------------------------------------------------------------

    /**
     * {"idClient", "code"} -> CenterCostResultData. An unknown code answers REGISTER_EXIST, the code that
     * ServiceRestDataStore.getNameCenterCost turns into "does not exist".
     */
    private Wcf.Reply getCostCenter(Wcf.Call call) {
        Data.ClientCompany company = companyOf(Json.integer(call.body, "idClient"));
        if (company == null) {
            return Wcf.Reply.error(ErrorCodeEnum.NOT_USER_ENTERPSISE);
        }
        String code = Json.str(call.body, "code");
        for (Data.CostCenter costCenter : company.costCenters) {
            if (costCenter.code.equalsIgnoreCase(code == null ? "" : code.trim())) {
                return Wcf.Reply.ok(Json.obj("code", costCenter.code, "name", costCenter.name));
            }
        }
        return Wcf.Reply.error(ErrorCodeEnum.REGISTER_EXIST);
    }

    /** {"idClient"} -> the first cost centre of the client's company. */
    private Wcf.Reply getDefaultCostCenter(Wcf.Call call) {
        Data.ClientCompany company = companyOf(Json.integer(call.body, "idClient"));
        if (company == null || company.costCenters.isEmpty()) {
            return Wcf.Reply.error(ErrorCodeEnum.NOT_USER_ENTERPSISE);
        }
        Data.CostCenter costCenter = company.costCenters.get(0);
        return Wcf.Reply.ok(Json.obj("code", costCenter.code, "name", costCenter.name));
    }

    private Data.ClientCompany companyOf(int idClient) {
        Store.User user = store.users.get(idClient);
        return user == null ? null : store.data.companyOf(user.email);
    }

    // ---------------------------------------------------------------------------------------------------------
    // reserves
    // ---------------------------------------------------------------------------------------------------------

    /** {"serviceDC": ReserveTaxiRequestData} (DateService dd/MM/yyyy and TimeService HH:mm, UTC, in the future) -> its id. */
    private Wcf.Reply reserveTaxi(Wcf.Call call) {
        JsonObject data = Json.obj(call.body, "serviceDC");
        Store.User user = store.users.get(Json.integer(data, "IdClient"));
        if (user == null) {
            return Wcf.Reply.error(ErrorCodeEnum.NO_EXIST);
        }
        Store.Reserve reserve = new Store.Reserve();
        reserve.idClient = user.id;
        reserve.idPaymentType = Json.integer(data, "IdPayType");
        reserve.idServiceType = Json.integer(data, "IdServiceType");
        reserve.idVehicleType = Json.integer(data, "IdVehicleType");
        reserve.fromText = Json.str(data, "InitialAddress");
        reserve.fromLat = Json.number(data, "InitialLatitude");
        reserve.fromLng = Json.number(data, "InitialLongitude");
        reserve.toText = Json.str(data, "FinalAddress");
        reserve.toLat = Json.numberOrNull(data, "FinalLatitude");
        reserve.toLng = Json.numberOrNull(data, "FinalLongitude");
        reserve.date = Json.str(data, "DateService");
        reserve.time = Json.str(data, "TimeService");
        reserve.reference = Json.str(data, "Reference");
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy HH:mm");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        format.setLenient(false);
        try {
            if (format.parse(reserve.date + " " + reserve.time).getTime() <= System.currentTimeMillis()) {
                return Wcf.Reply.error(ErrorCodeEnum.BAD_PARAMETERS);
            }
        } catch (ParseException e) {
            return Wcf.Reply.error(ErrorCodeEnum.BAD_PARAMETERS);
        }
        Wcf.Reply refused = checkTrip(user, reserve);
        if (refused != null) {
            return refused;
        }
        reserve.id = store.newId();
        store.reserves.put(reserve.id, reserve);
        return Wcf.Reply.ok(reserve.id);
    }

    /** {"idReserve"}: only while no driver has taken it (INVALID_STATUS after). */
    private Wcf.Reply cancelReserve(Wcf.Call call) {
        Store.Reserve reserve = store.reserves.get(Json.integer(call.body, "idReserve"));
        if (reserve == null || Store.Reserve.CANCELLED.equals(reserve.state)) {
            return Wcf.Reply.error(ErrorCodeEnum.NO_EXIST);
        }
        if (Store.Reserve.ASSIGNED.equals(reserve.state)) {
            return Wcf.Reply.error(ErrorCodeEnum.INVALID_STATUS);
        }
        reserve.state = Store.Reserve.CANCELLED;
        return Wcf.Reply.ok();
    }

    // ---------------------------------------------------------------------------------------------------------
    // other
    // ---------------------------------------------------------------------------------------------------------

    /**
     * {"deliveryRequestDC": DeliveryRequestData} -> {IdDeliveryRequest, SecurityCode}: the parcel's data and the
     * four-digit code the receiver gives the driver. An existing IdDeliveryRequest is updated and keeps its code.
     */
    private Wcf.Reply registerDeliverySecurityCode(Wcf.Call call) {
        JsonObject data = Json.obj(call.body, "deliveryRequestDC");
        int idClient = Json.integer(data, "IdClient");
        if (!store.users.containsKey(idClient)) {
            return Wcf.Reply.error(ErrorCodeEnum.NO_EXIST);
        }
        Store.Delivery delivery = store.deliveries.get(Json.integer(data, "IdDeliveryRequest"));
        if (delivery == null || delivery.idClient != idClient) {
            delivery = new Store.Delivery();
            delivery.id = store.newId();
            delivery.idClient = idClient;
            delivery.securityCode = String.format("%04d", random.nextInt(10000));
            store.deliveries.put(delivery.id, delivery);
        }
        delivery.senderName = Json.str(data, "SenderFullName");
        delivery.receiverName = Json.str(data, "ReceiverFullName");
        delivery.receiverDocument = Json.str(data, "ReceiverDocumentNumber");
        delivery.idDeliveryType = Json.integer(data, "IdDeliveryTypeConfiguration");
        delivery.commentary = Json.str(data, "Commentary");
        return Wcf.Reply.ok(Json.obj("IdDeliveryRequest", delivery.id, "SecurityCode", delivery.securityCode));
    }

    /** {"idClient"} -> the search radii (company.json), the client's marked active. */
    private Wcf.Reply getRadioSearchClient(Wcf.Call call) {
        Store.User user = store.users.get(Json.integer(call.body, "idClient"));
        if (user == null) {
            return Wcf.Reply.error(ErrorCodeEnum.NO_EXIST);
        }
        List<JsonObject> list = new ArrayList<>();
        for (Data.Radius radius : store.data.company.searchRadii) {
            list.add(Json.obj("IdConfiguration", radius.id, "Radio", radius.label, "ActiveRadio", radius.id == user.idSearchRadius));
        }
        return list.isEmpty() ? Wcf.Reply.error(ErrorCodeEnum.EMPTY_DATA) : Wcf.Reply.ok(Json.array(list));
    }

    /** {"idClient", "idRadioSearch"} */
    private Wcf.Reply updateRadioSearchClient(Wcf.Call call) {
        Store.User user = store.users.get(Json.integer(call.body, "idClient"));
        int idRadius = Json.integer(call.body, "idRadioSearch");
        if (user == null || store.data.radius(idRadius) == null) {
            return Wcf.Reply.error(ErrorCodeEnum.NO_EXIST);
        }
        user.idSearchRadius = idRadius;
        return Wcf.Reply.ok();
    }
}
