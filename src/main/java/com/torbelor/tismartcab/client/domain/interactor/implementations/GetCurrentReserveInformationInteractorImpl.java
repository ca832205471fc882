/*
 * Fetches the current reserve from ReserveRepository as a ServiceEntity and tells the callback
 * whether the client has one. execute stores the callback and passes this object to the interactor
 * executor. run then calls the repository and posts the outcome through the main-thread executor.
 * A null result means no reserve and a non-null one is handed to onHaveReserve. A ReserveException
 * is printed and its message is passed to onReserveError.
 */
package com.torbelor.tismartcab.client.domain.interactor.implementations;

import com.torbelor.tismartcab.client.data.exception.ReserveException;
import com.torbelor.tismartcab.client.domain.entities.ServiceEntity;
import com.torbelor.tismartcab.client.domain.executor.InteractorExecutor;
import com.torbelor.tismartcab.client.domain.executor.MainThreadExecutor;
import com.torbelor.tismartcab.client.domain.interactor.AbstractInteractor;
import com.torbelor.tismartcab.client.domain.interactor.interfaces.GetCurrentReserveInformationInteractor;
import com.torbelor.tismartcab.client.domain.repositories.ReserveRepository;

public class GetCurrentReserveInformationInteractorImpl extends AbstractInteractor
        implements GetCurrentReserveInformationInteractor {
    private ReserveRepository repository;
    /**
     * Set by execute and read only when a posted runnable executes, so it must be assigned before
     * the executor reaches run.
     */
    private Callback callback;

    public GetCurrentReserveInformationInteractorImpl(InteractorExecutor interactorExecutor,
                                                      MainThreadExecutor mainThreadExecutor,
                                                      ReserveRepository repository) {
        super(interactorExecutor, mainThreadExecutor);
        this.repository = repository;
    }

    @Override
    public void execute(Callback callback) {
        this.callback = callback;
        this.getInteractorExecutor().run(this);
    }

    @Override
    public void run() {
        try {
            final ServiceEntity serviceEntity = repository.getCurrentReserveInformation();
            // A null return, not an exception, is what signals the absence of a reserve here.
            if (serviceEntity == null) {
                //the client does not have reserve
                getMainThreadExecutor().execute(new Runnable() {
                    @Override
                    public void run()
                    {
                        callback.onNotHaveReserve();
                    }
                });
            } else {
                //the client have one reserve
                getMainThreadExecutor().execute(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        callback.onHaveReserve(serviceEntity);
                    }
                });
            }

        } catch (ReserveException ex) {
            // Only ReserveException is caught; any runtime exception from the repository
            // propagates out of run.
            ex.printStackTrace();
            getMainThreadExecutor().execute(new Runnable()
            {
                @Override
                public void run()
                {
                    callback.onReserveError(ex.getMessage());
                }
            });
        }

    }
}
