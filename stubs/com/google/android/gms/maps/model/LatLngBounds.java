// Stand-in for the Google Maps SDK (play-services-maps) class of the same name: a latitude/longitude rectangle
// (longitudes may wrap across the antimeridian), with the SDK's builder arithmetic.
package com.google.android.gms.maps.model;

/**
 * Unlike the Maps SDK's LatLngBounds, this one is not Parcelable and has no including(LatLng), so
 * a widened copy of the bounds can only be made through the Builder.
 */
public final class LatLngBounds {
    public final LatLng southwest;
    public final LatLng northeast;

    public LatLngBounds(LatLng southwest, LatLng northeast) {
        if (northeast.latitude < southwest.latitude) {
            throw new IllegalArgumentException("southern latitude exceeds northern latitude ("
                    + southwest.latitude + " > " + northeast.latitude + ")");
        }
        this.southwest = southwest;
        this.northeast = northeast;
    }

    public static Builder builder() {
        return new Builder();
    }

    public boolean contains(LatLng point) {
        return southwest.latitude <= point.latitude && point.latitude <= northeast.latitude
                && containsLongitude(point.longitude);
    }

    public LatLng getCenter() {
        double latitude = (southwest.latitude + northeast.latitude) / 2.0D;
        double east = northeast.longitude;
        double west = southwest.longitude;
        if (west > east) {
            east += 360.0D;
        }
        return new LatLng(latitude, (east + west) / 2.0D);
    }

    private boolean containsLongitude(double longitude) {
        if (southwest.longitude <= northeast.longitude) {
            return southwest.longitude <= longitude && longitude <= northeast.longitude;
        }
        return southwest.longitude <= longitude || longitude <= northeast.longitude;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LatLngBounds)) {
            return false;
        }
        LatLngBounds other = (LatLngBounds) o;
        return southwest.equals(other.southwest) && northeast.equals(other.northeast);
    }

    @Override
    public int hashCode() {
        return 31 * southwest.hashCode() + northeast.hashCode();
    }

    @Override
    public String toString() {
        return "LatLngBounds{southwest=" + southwest + ", northeast=" + northeast + "}";
    }

    public static final class Builder {
        private double south = Double.POSITIVE_INFINITY;
        private double north = Double.NEGATIVE_INFINITY;
        private double west = Double.NaN;
        private double east = Double.NaN;

        public Builder() {
        }

        public Builder include(LatLng point) {
            south = Math.min(south, point.latitude);
            north = Math.max(north, point.latitude);
            double longitude = point.longitude;
            if (Double.isNaN(west)) {
                west = longitude;
                east = longitude;
            } else if (!containsLongitude(longitude)) {
                if (((west - longitude + 360.0D) % 360.0D) < ((longitude - east + 360.0D) % 360.0D)) {
                    west = longitude;
                } else {
                    east = longitude;
                }
            }
            return this;
        }

        public LatLngBounds build() {
            if (Double.isNaN(west)) {
                throw new IllegalStateException("no included points");
            }
            return new LatLngBounds(new LatLng(south, west), new LatLng(north, east));
        }

        private boolean containsLongitude(double longitude) {
            if (west <= east) {
                return west <= longitude && longitude <= east;
            }
            return west <= longitude || longitude <= east;
        }
    }
}
