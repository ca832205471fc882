// Stand-in for the Google Maps SDK (play-services-maps) class of the same name: a line on a map, kept in memory.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {
    private final List<LatLng> points;

    /** Built by the stand-in GoogleMap.addPolyline. */
    public Polyline(PolylineOptions options) {
        // Keeps points; drops color, width.
        this.points = new ArrayList<>(options.getPoints());
    }

    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }
}
