// Stand-in for the Google Maps SDK (play-services-maps) class of the same name: the image of a marker (here only its resource id).
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
