// Stand-in for the Google Maps SDK (play-services-maps) class of the same name.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLngZoom(final LatLng latLng, final float zoom) {
        return new CameraUpdate(new CameraUpdate.Move() {
            @Override
            public CameraPosition apply(CameraPosition from) {
                return new CameraPosition(latLng, zoom, from.tilt, from.bearing);
            }
        });
    }

    /** Centres the bounds; the zoom is the one whose 256-dp world tile shows the widest side of the bounds in 512 dp. */
    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, int padding) {
        // The padding is ignored here; the SDK keeps that many pixels between the bounds and the
        // view edges.
        return new CameraUpdate(new CameraUpdate.Move() {
            @Override
            public CameraPosition apply(CameraPosition from) {
                double east = bounds.northeast.longitude;
                if (bounds.southwest.longitude > east) {
                    east += 360.0D;
                }
                double span = Math.max(east - bounds.southwest.longitude,
                        bounds.northeast.latitude - bounds.southwest.latitude);
                float zoom = span <= 0.0D ? 21.0f
                        : (float) Math.max(0.0D, Math.min(21.0D, Math.log(360.0D * 2.0D / span) / Math.log(2.0D)));
                return new CameraPosition(bounds.getCenter(), zoom, from.tilt, from.bearing);
            }
        });
    }
}
