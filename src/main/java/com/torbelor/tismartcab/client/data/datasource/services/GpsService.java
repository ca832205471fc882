/*
 * Keeps the latest device location in a static field that other code reads through
 * getDisplayLocation(). onCreate registers this service with each listed provider the device has,
 * then seeds the field from the newest cached fix. Later fixes arrive through onLocationChanged,
 * which also copies each one to ClientApplication.clientLocation. onDestroy unregisters, but the
 * last value stays readable.
 */
package com.torbelor.tismartcab.client.data.datasource.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;

import com.torbelor.tismartcab.client.presentation.ClientApplication;

public class GpsService extends Service implements LocationListener {

    private static final long MIN_TIME_MS = 5000;
    private static final float MIN_DISTANCE_M = 5;
    /**
     * GPS comes before network; both are registered when present, so fixes from either one
     * overwrite the field in arrival order.
     */
    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};

    /**
     * Static so the value outlives a single service instance; volatile so a read on another thread
     * sees the latest reference.
     */
    private static volatile Location displayLocation;

    private LocationManager locationManager;

    public GpsService() {
    }

    /**
     * The last location the device reported, or null until the first fix.
     */
    public static Location getDisplayLocation() {
        return displayLocation;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        for (String provider : PROVIDERS) {
            // Providers the device lacks are skipped because requestLocationUpdates rejects an
            // unknown provider name.
            if (!locationManager.getAllProviders().contains(provider)) {
                continue;
            }
            try {
                locationManager.requestLocationUpdates(provider, MIN_TIME_MS, MIN_DISTANCE_M, this);

                Location lastKnown = locationManager.getLastKnownLocation(provider);
                // Example: a cached GPS fix at time 1000 and a network fix at 2000 leave the
                // network fix; with the network fix at 500 instead, the GPS fix stays.
                if (lastKnown != null && (displayLocation == null || lastKnown.getTime() > displayLocation.getTime())) {
                    onLocationChanged(lastKnown);
                }
            } catch (SecurityException e) {
                // A missing location permission ends only this provider's attempt; the loop goes
                // on with the next one.
                e.printStackTrace();
            }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The system may recreate the service after killing it, which runs onCreate again and
        // registers the listeners anew.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        locationManager.removeUpdates(this);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onLocationChanged(Location location) {
        displayLocation = location;
        ClientApplication.clientLocation = location;
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
