// Stand-in for the Google Places SDK (com.google.android.libraries.places) class of the same name: a place of the
// stand-in's place list. As in the SDK, only the fields asked for in the request are filled (the others are null).
package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

public final class Place {

    public enum Field {
        ID, NAME, ADDRESS, LAT_LNG, TYPES
    }

    public enum Type {
        ADMINISTRATIVE_AREA_LEVEL_1, ADMINISTRATIVE_AREA_LEVEL_2, ADMINISTRATIVE_AREA_LEVEL_3, COLLOQUIAL_AREA,
        COUNTRY, ESTABLISHMENT, FINANCE, FLOOR, FOOD, GENERAL_CONTRACTOR, GEOCODE, LOCALITY, HEALTH,
        INTERSECTION, NATURAL_FEATURE, NEIGHBORHOOD, PLACE_OF_WORSHIP, POLITICAL, POST_BOX, POSTAL_CODE,
        POSTAL_CODE_PREFIX, POSTAL_TOWN, PREMISE, SUBPREMISE, ROOM, ROUTE, STREET_ADDRESS, SUBLOCALITY,
        SUBLOCALITY_LEVEL_1, SUBLOCALITY_LEVEL_2, SUBLOCALITY_LEVEL_3, SUBLOCALITY_LEVEL_4, SUBLOCALITY_LEVEL_5
    }

    private final String id;
    private final String name;
    private final String address;
    private final LatLng latLng;
    private final List<Type> types;

    /** Built by the stand-in client with the fields the request asked for (null for the others). */
    public Place(String id, String name, String address, LatLng latLng, List<Type> types) {
        this.id = id;
        this.name = name;
        this.address = address;
        this.latLng = latLng;
        this.types = types;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public List<Type> getTypes() {
        return types;
    }
}
