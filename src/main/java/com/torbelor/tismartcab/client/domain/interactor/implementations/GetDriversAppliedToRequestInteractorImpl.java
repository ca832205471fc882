/*
 * Looks up the drivers that the service repository reports as applied to one request id, and
 * reports the outcome to a caller-supplied Callback. execute stores the callback and the id in
 * fields, then hands this object to the interactor executor, whose later call to run reads those
 * fields. A second execute before run has read them would overwrite both values. run fetches the
 * list and posts one of three callbacks through the main-thread executor: success with a non-empty
 * list, no drivers, or an error message.
 */
package com.torbelor.tismartcab.client.domain.interactor.implementations;

import com.torbelor.tismartcab.client.data.exception.ServiceException;
import com.torbelor.tismartcab.client.domain.executor.InteractorExecutor;
import com.torbelor.tismartcab.client.domain.executor.MainThreadExecutor;
import com.torbelor.tismartcab.client.domain.interactor.AbstractInteractor;
import com.torbelor.tismartcab.client.domain.interactor.interfaces.GetDriversAppliedToRequestInteractor;
import com.torbelor.tismartcab.client.domain.repositories.ServiceRepository;

import java.util.List;

public class GetDriversAppliedToRequestInteractorImpl extends AbstractInteractor implements GetDriversAppliedToRequestInteractor {

    private Callback callback;
    private int idRequest;
    private ServiceRepository repository;

    public GetDriversAppliedToRequestInteractorImpl(InteractorExecutor interactorExecutor,
                                                    MainThreadExecutor mainThreadExecutor,
                                                    ServiceRepository repository) {
        super(interactorExecutor, mainThreadExecutor);
        this.repository = repository;
    }

    @Override
    public void execute(Callback callback, int idRequest) {
        this.callback = callback;
        this.idRequest = idRequest;
        getInteractorExecutor().run(this);
    }

    @Override
    public void run() {
        try {

            // Declared final so the anonymous Runnables below can capture it.
            final List lstDriver = repository.getDriversAppliedToRequest(idRequest);

            // A null result and an empty list are handled alike, since both lead to
            // NoDriversAppliedToRequest, so the success callback never receives an empty list.
            if(lstDriver != null && !lstDriver.isEmpty()) {
                getMainThreadExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        callback.GetDriversAppliedToRequestSuccess(lstDriver);
                    }
                });
            } else {
                getMainThreadExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        callback.NoDriversAppliedToRequest();
                    }
                });
            }

        } catch (final ServiceException ex) {
            // Only ServiceException is mapped to the error callback; any other exception from the
            // repository propagates out of run without a callback.
            getMainThreadExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    callback.GetDriversAppliedToRequestError(ex.getMessage());
                }
            });
        }
    }

}
