// Stands in for the Google Maps web services that IGoogleApiClient calls (GET .../maps/api/distancematrix/json,
// .../directions/json, .../geocode/json): the answers are computed from the coordinates in the request (great-circle
// distance, duration at Geo.SPEED_KMH) and the addresses from the place list places.json (the place's address when
// the point is on it, "Cerca de <place>" within 3 km, else the coordinates). Only the fields the app reads are sent.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class GoogleMaps {

    static final String PATH = "/maps/api/";

    private static final double ON_PLACE_KM = 0.25;
    private static final double NEAR_PLACE_KM = 3;

    private final Data data;

    GoogleMaps(Data data) {
        this.data = data;
    }

    /**
     * The key parameter is never checked, whereas the real services answer REQUEST_DENIED without
     * a valid key.
     */
    BackendServer.Answer handle(String path, Map<String, String> query) {
        switch (path.substring(PATH.length())) {
            case "distancematrix/json":
                return distanceMatrix(query.get("origins"), query.get("destinations"));
            case "directions/json":
                return directions(query.get("origin"), query.get("destination"));
            case "geocode/json":
                return geocode(query.get("latlng"));
            default:
                return BackendServer.Answer.notFound();
        }
    }

    /** origins/destinations: "lat,lng" separated by "|" -> status, origin_addresses, destination_addresses, rows[].elements[]. */
    private BackendServer.Answer distanceMatrix(String origins, String destinations) {
        if (origins == null || destinations == null) {
            return BackendServer.Answer.json(200, Json.obj("status", "INVALID_REQUEST"));
        }
        List<String> originAddresses = new ArrayList<>();
        List<String> destinationAddresses = new ArrayList<>();
        JsonArray rows = new JsonArray();
        for (String origin : origins.split("\\|")) {
            // Only points that Geo.parse accepts are used; the real service also takes address
            // text or place IDs here.
            double[] from = Geo.parse(origin);
            originAddresses.add(from == null ? "" : address(from[0], from[1]));
            JsonArray elements = new JsonArray();
            for (String destination : destinations.split("\\|")) {
                double[] to = Geo.parse(destination);
                if (from == null || to == null) {
                    elements.add(Json.obj("status", "NOT_FOUND"));
                } else {
                    double km = Geo.km(from[0], from[1], to[0], to[1]);
                    elements.add(Json.obj(
                            "status", "OK",
                            "distance", Json.obj("value", (int) Math.round(km * 1000)),
                            "duration", Json.obj("value", (int) Math.round(Geo.minutes(km) * 60))));
                }
            }
            rows.add(Json.obj("elements", elements));
        }
        for (String destination : destinations.split("\\|")) {
            double[] to = Geo.parse(destination);
            destinationAddresses.add(to == null ? "" : address(to[0], to[1]));
        }
        return BackendServer.Answer.json(200, Json.obj(
                "status", "OK",
                "origin_addresses", originAddresses,
                "destination_addresses", destinationAddresses,
                "rows", rows));
    }

    /** origin/destination "lat,lng" -> routes[0].legs[0].duration.value (seconds). */
    private BackendServer.Answer directions(String origin, String destination) {
        double[] from = Geo.parse(origin);
        double[] to = Geo.parse(destination);
        if (from == null || to == null) {
            return BackendServer.Answer.json(200, Json.obj("status", "NOT_FOUND", "routes", new JsonArray()));
        }
        int seconds = (int) Math.round(Geo.minutes(Geo.km(from[0], from[1], to[0], to[1])) * 60);
        JsonObject leg = Json.obj("duration", Json.obj("value", seconds));
        JsonArray legs = new JsonArray();
        legs.add(leg);
        JsonArray routes = new JsonArray();
        routes.add(Json.obj("legs", legs));
        return BackendServer.Answer.json(200, Json.obj("status", "OK", "routes", routes));
    }

    /** latlng "lat,lng" -> results[0].formatted_address. */
    private BackendServer.Answer geocode(String latLng) {
        double[] point = Geo.parse(latLng);
        JsonArray results = new JsonArray();
        if (point == null) {
            return BackendServer.Answer.json(200, Json.obj("status", "INVALID_REQUEST", "results", results));
        }
        // A single result is sent, while the real reverse geocoder usually returns several, most
        // precise first.
        results.add(Json.obj("formatted_address", address(point[0], point[1])));
        return BackendServer.Answer.json(200, Json.obj("status", "OK", "results", results));
    }

    String address(double latitude, double longitude) {
        Data.Place nearest = null;
        double nearestKm = Double.MAX_VALUE;
        for (Data.Place place : data.places) {
            double km = Geo.km(latitude, longitude, place.lat, place.lng);
            if (km < nearestKm) {
                nearest = place;
                nearestKm = km;
            }
        }
        if (nearest != null && nearestKm <= ON_PLACE_KM) {
            return nearest.address;
        }
        if (nearest != null && nearestKm <= NEAR_PLACE_KM) {
            return "Cerca de " + nearest.name + ", " + nearest.locality;
        }
        return String.format(Locale.US, "%.5f, %.5f", latitude, longitude);
    }
}
