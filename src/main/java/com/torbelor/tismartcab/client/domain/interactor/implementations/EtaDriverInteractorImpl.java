/*
 * Estimates a driver's arrival time for the callback. run asks GoogleRepository for the travel
 * time from the driver's position to the client, then posts onEtaDriverSuccess with the driver id
 * and that time string. It uses the client coordinates given to execute when both are present, and
 * otherwise the current GpsService location. A GoogleException becomes onEtaDriverError; any other
 * exception is only printed, and no callback is posted.
 */
package com.torbelor.tismartcab.client.domain.interactor.implementations;

import android.location.Location;
import android.util.Log;

import com.torbelor.tismartcab.client.data.datasource.services.GpsService;
import com.torbelor.tismartcab.client.data.exception.GoogleException;
import com.torbelor.tismartcab.client.domain.executor.InteractorExecutor;
import com.torbelor.tismartcab.client.domain.executor.MainThreadExecutor;
import com.torbelor.tismartcab.client.domain.interactor.AbstractInteractor;
import com.torbelor.tismartcab.client.domain.interactor.interfaces.EtaDriverInteractor;
import com.torbelor.tismartcab.client.domain.repositories.GoogleRepository;

public class EtaDriverInteractorImpl extends AbstractInteractor implements EtaDriverInteractor {

    private EtaDriverInteractor.Callback callback;
    private GoogleRepository repository;
    private int idDriver;
    private double latitudeOrigin;
    private double longitudeOrigin;
    /**
     * These are boxed Doubles so that a null in either one can select the GPS path.
     */
    private Double latitudeClient;
    private Double longitudeClient;

    public EtaDriverInteractorImpl(InteractorExecutor interactorExecutor, MainThreadExecutor mainThreadExecutor, GoogleRepository repository) {
        super(interactorExecutor, mainThreadExecutor);
        this.repository = repository;
    }

    @Override
    public void execute(Callback callback, int idDriver, double latitudeOrigin, double longitudeOrigin, Double latitudeClient, Double longitudeClient) {
        this.callback = callback;
        this.idDriver = idDriver;
        this.latitudeOrigin = latitudeOrigin;
        this.longitudeOrigin = longitudeOrigin;
        this.latitudeClient = latitudeClient;
        this.longitudeClient = longitudeClient;
        this.getInteractorExecutor().run(this);
    }

    @Override
    public void run() {
        try {

            String gpsTime = null;
            String clientTime = null;


            // If either client coordinate is null, both are ignored.
            if (latitudeClient == null || longitudeClient == null) {
                // Wait until the GPS service has a location
                Location mLocation;
                // The loop polls GpsService with no delay and no limit. run does not return until
                // a location exists, which keeps the thread calling run busy until then.
                do {
                    mLocation = GpsService.getDisplayLocation();
                }
                while (mLocation == null);
                gpsTime = repository.getDistanceTime(latitudeOrigin, longitudeOrigin, mLocation.getLatitude(), mLocation.getLongitude());
                Log.d("eta", "gpsTime -> " + gpsTime);
            } else {
                clientTime = repository.getDistanceTime(latitudeOrigin, longitudeOrigin, latitudeClient, longitudeClient);
                Log.d("eta", "clientTime -> " + clientTime);
            }

            // Only one of gpsTime and clientTime is ever set, so this picks that one. On the GPS
            // path, a null or blank gpsTime falls back to clientTime, which is null there, so the
            // callback can receive null.
            String time = gpsTime != null && !gpsTime.trim().isEmpty() ? gpsTime : clientTime;

            getMainThreadExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    callback.onEtaDriverSuccess(idDriver, time);
                }
            });
        } catch (final GoogleException ex) {
            getMainThreadExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    // A null exception message is replaced by an empty string before it reaches
                    // the callback.
                    callback.onEtaDriverError(ex.getMessage() != null ? ex.getMessage() : "");
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
