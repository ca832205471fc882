/*
 * Assigns a chosen driver to a request through the service repository and reports the resulting
 * service id. execute stores the driver id, request id and eta, then hands this object to the
 * interactor executor. run calls selectDriverToRide once and posts one of three results to the
 * main-thread executor: success, a service error message, or a network notice.
 */
package com.torbelor.tismartcab.client.domain.interactor.implementations;

import com.torbelor.tismartcab.client.data.exception.ServiceException;
import com.torbelor.tismartcab.client.domain.executor.InteractorExecutor;
import com.torbelor.tismartcab.client.domain.executor.MainThreadExecutor;
import com.torbelor.tismartcab.client.domain.interactor.AbstractInteractor;
import com.torbelor.tismartcab.client.domain.interactor.interfaces.SelectDriverToRideInteractor;
import com.torbelor.tismartcab.client.domain.repositories.ServiceRepository;

import java.io.IOException;

public class SelectDriverToRideInteractorImpl extends AbstractInteractor implements SelectDriverToRideInteractor {

    private Callback callback;
    private int idDriver, idRequest, eta;
    private ServiceRepository repository;

    public SelectDriverToRideInteractorImpl(InteractorExecutor lInteractorExecutor, MainThreadExecutor mainThreadExecutor, ServiceRepository repository) {
        super(lInteractorExecutor, mainThreadExecutor);
        this.repository = repository;
    }

    @Override
    public void run() {
        try {
            // The id returned here is a service id, distinct from the request id passed in, and it
            // is what the success callback receives.
            final int idService = repository.selectDriverToRide(idDriver, idRequest, eta);
            getMainThreadExecutor().execute( new Runnable() {
                @Override
                public void run() {
                    callback.selectDriverToRideSuccess( idService );
                }
            } );
        } catch (final ServiceException ex) {
            getMainThreadExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    callback.selectDriverToRideError(ex.getMessage());
                }
            });
        } catch ( IOException e ) {
            // Any IOException from the repository call is reported without its message, as a plain
            // network-connection notice.
            getMainThreadExecutor().execute( new Runnable() {
                @Override
                public void run() {
                    callback.onNetworkConnection();
                }
            } );
        }
    }

    /**
     * run reads the fields that execute sets here, so execute must be the entry point even though
     * it is declared after run.
     */
    @Override
    public void execute(Callback callback, int idDriver, int idRequest, int eta) {
        this.callback = callback;
        this.idDriver = idDriver;
        this.idRequest = idRequest;
        this.eta = eta;
        getInteractorExecutor().run(this);
    }
}
