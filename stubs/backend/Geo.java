// Part of the stand-in for the company backend and the Google web APIs (see BackendServer): the distance and
// position arithmetic both use, so that the route the maps stand-in reports and the fare the backend charges agree.
package backend;

final class Geo {

    /** The assumed average speed of a taxi in the city, used for every duration. */
    static final double SPEED_KMH = 30;

    private static final double EARTH_RADIUS_KM = 6371.0;

    private Geo() {
    }

    /** Great-circle distance in kilometres. */
    static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        // Great-circle distance, unlike the Google Directions API, which measures along roads.
        return 2 * EARTH_RADIUS_KM * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    /** Driving time in minutes for a distance in kilometres. */
    static double minutes(double km) {
        // Fixed speed for every trip, unlike Google Directions, which times the road route.
        return km / SPEED_KMH * 60;
    }

    /** Compass bearing from the first point to the second, in whole degrees (0 = north). */
    static int bearing(double lat1, double lng1, double lat2, double lng2) {
        double phi1 = Math.toRadians(lat1);
        double phi2 = Math.toRadians(lat2);
        double dLng = Math.toRadians(lng2 - lng1);
        double y = Math.sin(dLng) * Math.cos(phi2);
        double x = Math.cos(phi1) * Math.sin(phi2) - Math.sin(phi1) * Math.cos(phi2) * Math.cos(dLng);
        return (int) ((Math.round(Math.toDegrees(Math.atan2(y, x))) + 360) % 360);
    }

    /** The point at the given distance (km) and bearing (degrees) from a point: {lat, lng}. */
    static double[] offset(double lat, double lng, double km, double bearingDegrees) {
        double delta = km / EARTH_RADIUS_KM;
        double theta = Math.toRadians(bearingDegrees);
        double phi1 = Math.toRadians(lat);
        double lambda1 = Math.toRadians(lng);
        double phi2 = Math.asin(Math.sin(phi1) * Math.cos(delta) + Math.cos(phi1) * Math.sin(delta) * Math.cos(theta));
        double lambda2 = lambda1 + Math.atan2(Math.sin(theta) * Math.sin(delta) * Math.cos(phi1),
                Math.cos(delta) - Math.sin(phi1) * Math.sin(phi2));
        return new double[]{Math.toDegrees(phi2), Math.toDegrees(lambda2)};
    }

    /** Parses "lat,lng"; null when the text is not a coordinate pair. */
    static double[] parse(String latLng) {
        if (latLng == null) {
            return null;
        }
        String[] parts = latLng.split(",");
        if (parts.length != 2) {
            return null;
        }
        try {
            return new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
