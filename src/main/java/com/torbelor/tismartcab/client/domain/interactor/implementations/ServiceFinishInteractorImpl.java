/*
 * Submits a rating and comment for a service through the driver repository and reports success, or
 * the error message, on the main-thread executor. execute stores the values and hands this object
 * to the interactor executor, and run makes the single rateRide call.
 */
package com.torbelor.tismartcab.client.domain.interactor.implementations;

import com.torbelor.tismartcab.client.data.exception.DriverException;
import com.torbelor.tismartcab.client.domain.executor.InteractorExecutor;
import com.torbelor.tismartcab.client.domain.executor.MainThreadExecutor;
import com.torbelor.tismartcab.client.domain.interactor.AbstractInteractor;
import com.torbelor.tismartcab.client.domain.interactor.interfaces.ServiceFinishInteractor;
import com.torbelor.tismartcab.client.domain.repositories.DriverRepository;

public class ServiceFinishInteractorImpl extends AbstractInteractor implements ServiceFinishInteractor {

    private Callback callback;
    private DriverRepository driverRepository;
    private double rating;
    private int idService;
    private String comment;

    public ServiceFinishInteractorImpl( InteractorExecutor lInteractorExecutor, MainThreadExecutor mainThreadExecutor, DriverRepository driverRepository ) {
        super(lInteractorExecutor, mainThreadExecutor);
        this.driverRepository = driverRepository;
    }

    @Override
    public void execute(Callback callback, double rating, String comment, int idService) {
        this.callback = callback;
        this.rating = rating;
        this.idService = idService;
        this.comment = comment;
        getInteractorExecutor().run(this);
    }


    @Override
    public void run() {
        try {
            // The argument order differs from execute: id, comment, then rating. The double rating
            // is cast to int, which drops the fraction toward zero, so 4.7 is sent as 4 and 0.9 as
            // 0.
            driverRepository.rateRide(idService, comment, (int) rating);
            getMainThreadExecutor().execute( new Runnable() {
                @Override
                public void run() {
                    callback.onRateRideSuccessful();
                }
            });
        } catch ( final DriverException dex ) {
            // Only DriverException is caught, and its message is passed to onError without being
            // logged.
            getMainThreadExecutor().execute( new Runnable() {
                @Override
                public void run() {
                    callback.onError( dex.getMessage() );
                }
            });
        }
    }
}
