// Stand-in for the Google Maps SDK (play-services-maps) class of the same name (only declared as a field type by the app).
package com.google.android.gms.maps.model;

/**
 * No methods, unlike SDK.
 */
public final class Polygon {

    private Polygon() {
    }
}
