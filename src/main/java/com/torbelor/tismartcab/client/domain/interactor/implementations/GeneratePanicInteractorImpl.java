/*
 * Sends a panic alert for a service using the device's current location. execute stores the
 * callback and service id and hands this interactor to the interactor executor, which calls run.
 * run reads GpsService's location once and, if one exists, calls ServiceRepository.generatePanic
 * with the id and coordinates. Success, a missing location and a ServiceException each post one
 * callback through the main-thread executor.
 */
package com.torbelor.tismartcab.client.domain.interactor.implementations;

import android.location.Location;

import com.torbelor.tismartcab.client.data.datasource.services.GpsService;
import com.torbelor.tismartcab.client.data.exception.ServiceException;
import com.torbelor.tismartcab.client.domain.executor.InteractorExecutor;
import com.torbelor.tismartcab.client.domain.executor.MainThreadExecutor;
import com.torbelor.tismartcab.client.domain.interactor.AbstractInteractor;
import com.torbelor.tismartcab.client.domain.interactor.interfaces.GeneratePanicInteractor;
import com.torbelor.tismartcab.client.domain.repositories.ServiceRepository;

public class GeneratePanicInteractorImpl extends AbstractInteractor implements GeneratePanicInteractor {

    private GeneratePanicInteractor.Callback callback;
    private ServiceRepository serviceRepository;
    private int idService;

    public GeneratePanicInteractorImpl(InteractorExecutor interactorExecutor, MainThreadExecutor mainThreadExecutor, ServiceRepository serviceRepository) {
        super(interactorExecutor, mainThreadExecutor);
        this.serviceRepository = serviceRepository;
    }

    @Override
    public void execute(GeneratePanicInteractor.Callback callback, int idService) {
        this.callback = callback;
        this.idService = idService;
        this.getInteractorExecutor().run(this);
    }

    @Override
    public void run() {
        try{
            // The location is read once, without waiting. A null location ends run early with
            // generatePaniceError and makes no repository call.
            Location mLocation = GpsService.getDisplayLocation();
            if (mLocation == null) {
                getMainThreadExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        callback.generatePaniceError("Location not available");
                    }
                });
                // Returning here prevents generatePanicSuccess from also being posted after the
                // error.
                return;
            }
            serviceRepository.generatePanic(idService, mLocation.getLatitude(), mLocation.getLongitude());
            getMainThreadExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    callback.generatePanicSuccess();
                }
            });
        }catch (final ServiceException ex){
            getMainThreadExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    // The ServiceException message goes through the same error method as the
                    // missing-location case.
                    callback.generatePaniceError(ex.getMessage());
                }
            });
        }
    }
}
