// Stand-in for the Google Maps SDK (play-services-maps) class of the same name: a marker on a map, kept in memory.
package com.google.android.gms.maps.model;

import java.util.List;

public final class Marker {
    private final List<Marker> owner;
    private LatLng position;
    private float rotation;
    private final String title;

    /** Built by the stand-in GoogleMap.addMarker; owner is the map's list of markers. */
    public Marker(MarkerOptions options, List<Marker> owner) {
        if (options.getPosition() == null) {
            throw new IllegalArgumentException("Position is required in MarkerOptions.");
        }
        this.owner = owner;
        this.position = options.getPosition();
        this.rotation = options.getRotation();
        this.title = options.getTitle();
    }

    public void setPosition(LatLng position) {
        if (position == null) {
            throw new IllegalArgumentException("latlng cannot be null - a position is required.");
        }
        this.position = position;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public float getRotation() {
        return rotation;
    }

    public String getTitle() {
        return title;
    }

    public void remove() {
        owner.remove(this);
    }
}
