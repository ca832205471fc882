// Stand-in for the Google Maps SDK (play-services-maps) interface of the same name.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
