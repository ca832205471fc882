// Part of the stand-in for the company backend (see BackendServer): RideService.svc (the ride in progress, fares,
// the bill, rating, panic, history and trace, the pending reserve), as Service/Driver/History/ReserveRestDataStore
// call it.
package backend;

import com.google.gson.JsonObject;
import com.torbelor.tismartcab.client.data.datasource.ErrorCodeEnum;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

final class RideService {

    private final Store store;
    private final RideJson rideJson;

    RideService(Store store, RideJson rideJson) {
        this.store = store;
        this.rideJson = rideJson;
    }

    void addRoutes(Map<String, Wcf> routes) {
        routes.put("RideService.svc/GetCurrentServiceInformation", this::getCurrentServiceInformation);
        routes.put("RideService.svc/GetCostsReferentialV2", this::getCostsReferential);
        routes.put("RideService.svc/GetCostReferentialTaximeter", this::getCostReferentialTaximeter);
        routes.put("RideService.svc/GetCostsV2", this::getCosts);
        routes.put("RideService.svc/RateRide", this::rateRide);
        routes.put("RideService.svc/GetServiceTrace", this::getServiceTrace);
        routes.put("RideService.svc/GetService", this::getService);
        routes.put("RideService.svc/GeneratePanic", this::generatePanic);
        routes.put("RideService.svc/GetRidesHistory", this::getRidesHistory);
        routes.put("RideService.svc/GetCurrentReserveInformation", this::getCurrentReserveInformation);
    }

    /** {"email"} with TokenHeader -> the client's ride in progress, or EMPTY_DATA. */
    private Wcf.Reply getCurrentServiceInformation(Wcf.Call call) {
        Store.User user = store.session(call, Json.str(call.body, "email"));
        if (user == null) {
            return Wcf.Reply.error(ErrorCodeEnum.TOKEN_ERROR);
        }
        Store.Ride ride = store.activeRide(user.id);
        return ride == null ? Wcf.Reply.error(ErrorCodeEnum.EMPTY_DATA) : Wcf.Reply.ok(rideJson.current(ride));
    }

    /** {"request": GetReferencialPriceMayaRequestData} -> {Id (the vehicle type), Value (the fare)}. */
    private Wcf.Reply getCostsReferential(Wcf.Call call) {
        JsonObject data = Json.obj(call.body, "request");
        double fromLat = Json.number(data, "IniLatitude");
        double fromLng = Json.number(data, "IniLongitude");
        double toLat = Json.number(data, "FinLatitude");
        double toLng = Json.number(data, "FinLongitude");
        int idVehicleType = Json.integer(data, "VehicleType");
        double km = Geo.km(fromLat, fromLng, toLat, toLng);
        double fare = store.data.fare(idVehicleType, Json.integer(data, "ServiceType"), km, Geo.minutes(km));
        if ((toLat == 0 && toLng == 0) || fare < 0) {
            return Wcf.Reply.error(ErrorCodeEnum.EMPTY_DATA);
        }
        return Wcf.Reply.ok(Json.obj("Id", idVehicleType, "Value", fare));
    }

    /** Bare GetReferencialPriceTaximetroRequestData (kilometers and minutes from the distance matrix) -> the fare. */
    private Wcf.Reply getCostReferentialTaximeter(Wcf.Call call) {
        double fare = store.data.fare(Json.integer(call.body, "idVehicleType"), Json.integer(call.body, "idServiceType"),
                Json.number(call.body, "kilometers"), Json.number(call.body, "minutes"));
        return fare < 0 ? Wcf.Reply.error(ErrorCodeEnum.NOT_BASE_FARE) : Wcf.Reply.ok(fare);
    }

    /** {"idService"} with TokenHeader -> the bill (CostResultData list) once the driver closed the ride, else EMPTY_DATA. */
    private Wcf.Reply getCosts(Wcf.Call call) {
        Store.User user = store.session(call, null);
        Store.Ride ride = store.rides.get(Json.integer(call.body, "idService"));
        if (user == null || ride == null || ride.idClient != user.id) {
            return Wcf.Reply.error(ErrorCodeEnum.NO_EXIST);
        }
        List<JsonObject> lines = new ArrayList<>();
        for (Store.CostLine line : ride.costs) {
            lines.add(Json.obj("Id", line.id, "Description", line.description, "Value", line.value));
        }
        return lines.isEmpty() ? Wcf.Reply.error(ErrorCodeEnum.EMPTY_DATA) : Wcf.Reply.ok(Json.array(lines));
    }

    /** {"rateRide": RateRequestData}: the client rates the closed ride (1 to 5), which ends it. */
    private Wcf.Reply rateRide(Wcf.Call call) {
        JsonObject data = Json.obj(call.body, "rateRide");
        Store.User user = store.userByEmail(Json.str(data, "Email"));
        Store.Ride ride = store.rides.get(Json.integer(data, "IdService"));
        if (user == null || ride == null || ride.idClient != user.id) {
            return Wcf.Reply.error(ErrorCodeEnum.NO_EXIST);
        }
        if (ride.status != Store.Ride.PAYMENT) {
            return Wcf.Reply.error(ErrorCodeEnum.INVALID_STATUS);
        }
        int rate = Json.integer(data, "Rate");
        if (rate < 1 || rate > 5) {
            return Wcf.Reply.error(ErrorCodeEnum.BAD_PARAMETERS);
        }
        ride.rating = rate;
        ride.comment = Json.str(data, "Comment");
        store.setStatus(ride, Store.Ride.FINISHED);
        return Wcf.Reply.ok();
    }

    /** {"idService"} -> the points the driver went through with the client on board, or EMPTY_DATA. */
    private Wcf.Reply getServiceTrace(Wcf.Call call) {
        Store.Ride ride = store.rides.get(Json.integer(call.body, "idService"));
        List<JsonObject> points = new ArrayList<>();
        if (ride != null) {
            for (double[] point : ride.trace) {
                points.add(Json.obj("Latitude", point[0], "Longitude", point[1]));
            }
        }
        return points.isEmpty() ? Wcf.Reply.error(ErrorCodeEnum.EMPTY_DATA) : Wcf.Reply.ok(Json.array(points));
    }

    /** {"idService"} -> GetServiceResultData, or EMPTY_DATA. */
    private Wcf.Reply getService(Wcf.Call call) {
        Store.Ride ride = store.rides.get(Json.integer(call.body, "idService"));
        return ride == null ? Wcf.Reply.error(ErrorCodeEnum.EMPTY_DATA) : Wcf.Reply.ok(rideJson.service(ride));
    }

    /** {"idService", "currentLatitude", "currentLongitude", "isClient"} with TokenHeader: kept with the ride. */
    private Wcf.Reply generatePanic(Wcf.Call call) {
        Store.User user = store.session(call, null);
        Store.Ride ride = store.rides.get(Json.integer(call.body, "idService"));
        if (user == null || ride == null || ride.idClient != user.id || !ride.active()) {
            return Wcf.Reply.error(ErrorCodeEnum.NO_EXIST);
        }
        ride.panics.add(new double[]{Json.number(call.body, "currentLatitude"), Json.number(call.body, "currentLongitude")});
        return Wcf.Reply.ok();
    }

    /**
     * {"idUserType", "email", "year", "month", "from", "to"} with TokenHeader -> the client's ended rides of that
     * month (UTC), newest first, or EMPTY_DATA.
     */
    private Wcf.Reply getRidesHistory(Wcf.Call call) {
        Store.User user = store.session(call, Json.str(call.body, "email"));
        if (user == null) {
            return Wcf.Reply.error(ErrorCodeEnum.TOKEN_ERROR);
        }
        String month = String.format("%04d-%02d", Json.integer(call.body, "year"), Json.integer(call.body, "month"));
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        List<JsonObject> list = new ArrayList<>();
        List<Store.Ride> rides = new ArrayList<>(store.rides.values());
        for (int i = rides.size() - 1; i >= 0; i--) {
            Store.Ride ride = rides.get(i);
            if (ride.idClient == user.id && !ride.active() && month.equals(format.format(ride.createdAt))) {
                list.add(rideJson.history(ride));
            }
        }
        return list.isEmpty() ? Wcf.Reply.error(ErrorCodeEnum.EMPTY_DATA) : Wcf.Reply.ok(Json.array(list));
    }

    /** {"email"} with TokenHeader -> the client's next reserve no driver has taken yet, or EMPTY_DATA. */
    private Wcf.Reply getCurrentReserveInformation(Wcf.Call call) {
        Store.User user = store.session(call, Json.str(call.body, "email"));
        if (user == null) {
            return Wcf.Reply.error(ErrorCodeEnum.TOKEN_ERROR);
        }
        Store.Reserve next = null;
        for (Store.Reserve reserve : store.reserves.values()) {
            if (reserve.idClient == user.id && Store.Reserve.PENDING.equals(reserve.state)
                    && (next == null || sortable(reserve).compareTo(sortable(next)) < 0)) {
                next = reserve;
            }
        }
        return next == null ? Wcf.Reply.error(ErrorCodeEnum.EMPTY_DATA) : Wcf.Reply.ok(rideJson.reserve(next));
    }

    /** dd/MM/yyyy HH:mm as yyyyMMddHHmm, so that reserves sort by date. */
    private static String sortable(Store.Reserve reserve) {
        String[] day = reserve.date.split("/");
        return day[2] + day[1] + day[0] + reserve.time.replace(":", "");
    }
}
