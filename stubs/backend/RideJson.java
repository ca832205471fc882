// Part of the stand-in for the company backend (see BackendServer): the ride, reserve and driver records the
// backend answers with, field for field as the app's *ResultData classes name them (CurrentServiceInformation-,
// GetService-, GetRidesHistory-, CurrentReserveInformation-, DriverAppliedToRequest-, GetCurrentPositionDriver-,
// GetListNearestRequestClientResultData).
package backend;

import com.google.gson.JsonObject;

final class RideJson {

    private final Store store;
    private final Dispatch dispatch;

    RideJson(Store store, Dispatch dispatch) {
        this.store = store;
        this.dispatch = dispatch;
    }

    /** CurrentServiceInformationResultData (RideService.svc/GetCurrentServiceInformation). */
    JsonObject current(Store.Ride ride) {
        Dispatch.Driver driver = dispatch.driverOrNull(ride.idDriver);
        JsonObject o = common(ride, ride.id, ride.status, statusText(ride.status), driver, ride.createdAt, ride.lastModification);
        Json.put(o, "InitialLongitude", ride.fromLng);
        driverFields(o, driver);
        Json.put(o, "Rotation", driver == null ? 0 : driver.rotation);
        Json.put(o, "RateDriver", driver == null ? 0 : driver.info.rate);
        Json.put(o, "TimeDelay", ride.status == Store.Ride.WAITING && driver != null ? dispatch.etaMinutes(driver, ride.fromLat, ride.fromLng) : null);
        Json.put(o, "WaitingTime", ride.status == Store.Ride.ARRIVED ? (int) ((System.currentTimeMillis() - ride.arrivedAt) / 1000) : 0);
        Json.put(o, "IsReserve", ride.reserve);
        Json.put(o, "ReserveDate", ride.reserveDate);
        return o;
    }

    /** GetServiceResultData (RideService.svc/GetService). */
    JsonObject service(Store.Ride ride) {
        Dispatch.Driver driver = dispatch.driverOrNull(ride.idDriver);
        JsonObject o = common(ride, ride.id, ride.status, statusText(ride.status), driver, ride.createdAt, ride.lastModification);
        Json.put(o, "InitialLongitude", ride.fromLng);
        driverFields(o, driver);
        Json.put(o, "Rotation", driver == null ? 0 : driver.rotation);
        Json.put(o, "IdVehicleType", ride.idVehicleType);
        Json.put(o, "VehicleType", store.data.description("Vehicle", ride.idVehicleType));
        Store.Card card = store.defaultCard(ride.idClient);
        Json.put(o, "CardNumber", ride.idPaymentType == 2 && card != null ? "**** " + card.number.substring(card.number.length() - 4) : "");
        Store.User client = store.users.get(ride.idClient);
        Data.ClientCompany company = client == null ? null : store.data.companyOf(client.email);
        Json.put(o, "IdCompay", company == null ? 0 : company.id);
        return o;
    }

    /** GetRidesHistoryResultData (RideService.svc/GetRidesHistory). */
    JsonObject history(Store.Ride ride) {
        JsonObject o = common(ride, ride.id, ride.status, statusText(ride.status), dispatch.driverOrNull(ride.idDriver),
                ride.createdAt, ride.lastModification);
        Json.put(o, "InitialLongitude", ride.fromLng);
        return o;
    }

    /** CurrentReserveInformationResultData (RideService.svc/GetCurrentReserveInformation): a reserve not yet assigned. */
    JsonObject reserve(Store.Reserve reserve) {
        JsonObject o = common(reserve, reserve.id, 0, "Reservado", null, 0, 0);
        Json.put(o, "DateService", reserve.date);
        Json.put(o, "TimeService", reserve.time);
        Json.put(o, "InitialLongidute", reserve.fromLng);
        Json.put(o, "Reference", reserve.reference);
        return o;
    }

    /** DriverAppliedToRequestResultData (ClientService.svc/GetDriversAppliedToRequest, GetRequestDriver). */
    JsonObject application(Store.Request request, Store.Application application) {
        Dispatch.Driver driver = dispatch.driver(application.idDriver);
        Data.Driver info = driver.info;
        Store.User client = store.users.get(request.idClient);
        return Json.obj(
                "IdDriver", info.id,
                "FirstName", info.firstName,
                "LastName", info.lastName,
                "Email", info.email,
                "Cellphone", info.cellphone,
                "IdLicenseType", info.licenseType,
                "ExpirationLicense", info.licenseExpiration,
                "Rate", info.rate,
                "Calification", (int) Math.round(info.rate),
                "IdTaxi", info.idTaxi,
                "CarBrand", info.brand,
                "CarModel", info.model,
                "CarPlate", info.plate,
                "CurrentLocationLatitude", driver.latitude,
                "CurrentLocationLongitude", driver.longitude,
                "Rotation", driver.rotation,
                "ETA", application.etaMinutes,
                "Bid", application.bid,
                "IdServiceType", request.idServiceType,
                "Favorite", client != null && client.favouriteDrivers.contains(info.id));
    }

    /** GetCurrentPositionDriverResultData (ClientService.svc/GetCurrentPositionDriver). */
    JsonObject position(Store.Ride ride) {
        Dispatch.Driver driver = dispatch.driver(ride.idDriver);
        return Json.obj(
                "IdDriver", driver.info.id,
                "FirstName", driver.info.firstName,
                "LastName", driver.info.lastName,
                "Email", driver.info.email,
                "Cellphone", driver.info.cellphone,
                "IdLicenseType", driver.info.licenseType,
                "ExpirationLicense", driver.info.licenseExpiration,
                "CurrentLocationLatitude", driver.latitude,
                "CurrentLocationLongitude", driver.longitude,
                "Rotation", driver.rotation,
                "IdService", ride.id,
                "IdStatusService", ride.status);
    }

    /** GetListNearestRequestClientResultData (DriverService.svc/GetListNearestRequestClient). */
    JsonObject nearby(Dispatch.Driver driver) {
        return Json.obj(
                "IdPerson", driver.info.id,
                "FirstName", driver.info.firstName,
                "LastName", driver.info.lastName,
                "CurrentLatitude", driver.latitude,
                "CurrentLongitude", driver.longitude,
                "Rotation", driver.rotation);
    }

    // ---------------------------------------------------------------------------------------------------------

    /** The fields all four ride records share (the reserve spells InitialLongitude differently, so it is not here). */
    private JsonObject common(Store.Trip trip, int id, int status, String statusText, Dispatch.Driver driver, long when, long lastModification) {
        Store.User client = store.users.get(trip.idClient);
        Store.Ride ride = trip instanceof Store.Ride ? (Store.Ride) trip : null;
        return Json.obj(
                "IdService", id,
                "IdStatus", status,
                "Status", statusText,
                "IdClient", trip.idClient,
                "Client", client == null ? null : client.fullName(),
                "FirstNameClient", client == null ? null : client.firstName,
                "LastNameClient", client == null ? null : client.lastName,
                "IdDriver", driver == null ? 0 : driver.info.id,
                "Driver", driver == null ? null : driver.info.firstName + " " + driver.info.lastName,
                "FirstNameDriver", driver == null ? null : driver.info.firstName,
                "LastNameDriver", driver == null ? null : driver.info.lastName,
                "IdTaxi", driver == null ? 0 : driver.info.idTaxi,
                "Favorite", driver != null && client != null && client.favouriteDrivers.contains(driver.info.id),
                "InitialAddress", trip.fromText,
                "InitialLatitude", trip.fromLat,
                "FinalAddress", trip.toText,
                "FinalLatitude", trip.toLat,
                "FinalLongitude", trip.toLng,
                "IdPayType", trip.idPaymentType,
                "PayType", store.data.description("PaymentType", trip.idPaymentType),
                "IdServiceType", trip.idServiceType,
                "ServiceType", store.data.description("ServiceType", trip.idServiceType),
                "ServicePrice", trip.price,
                "DateService", when == 0 ? null : Store.utc(when, "dd/MM/yyyy"),
                "TimeService", when == 0 ? null : Store.utc(when, "HH:mm"),
                "LastModification", lastModification == 0 ? null : Store.utc(lastModification, "dd/MM/yyyy HH:mm:ss"),
                "CalificationService", ride == null ? 0 : ride.rating);
    }

    /** The driver and car fields of the current ride, GetService and the reserve. */
    private void driverFields(JsonObject o, Dispatch.Driver driver) {
        if (driver == null) {
            return;
        }
        Json.put(o, "Cellphone", driver.info.cellphone);
        Json.put(o, "Plate", driver.info.plate);
        Json.put(o, "Marca", driver.info.brand);
        Json.put(o, "Model", driver.info.model);
        Json.put(o, "Color", driver.info.color);
        Json.put(o, "Reputation", driver.info.rate);
        Json.put(o, "DriverLatitude", driver.latitude);
        Json.put(o, "DriverLongitude", driver.longitude);
    }

    static String statusText(int status) {
        switch (status) {
            case Store.Ride.WAITING:
                return "Conductor en camino";
            case Store.Ride.ARRIVED:
                return "Conductor en el punto de recojo";
            case Store.Ride.ON_BOARD:
                return "En ruta";
            case Store.Ride.WAITING_PAYMENT:
                return "Fin de ruta";
            case Store.Ride.PAYMENT:
                return "Por calificar";
            case Store.Ride.FINISHED:
                return "Finalizado";
            case Store.Ride.CANCELLED_BY_CLIENT:
                return "Cancelado por el cliente";
            case Store.Ride.CANCELLED_BY_DRIVER:
                return "Cancelado por el conductor";
            default:
                return "";
        }
    }
}
