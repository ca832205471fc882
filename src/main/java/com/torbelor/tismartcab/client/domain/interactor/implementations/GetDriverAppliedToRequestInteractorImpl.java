/*
 * Asks ServiceRepository for the driver who applied to a given request and reports the result
 * through the callback. execute stores the callback, the request id and the driver id, then passes
 * this object to the interactor executor. run reads those fields and posts one outcome through the
 * main-thread executor. A null DriverEntity leads to NoDriverAppliedToRequest and a non-null one
 * to GetDriverAppliedToRequestSuccess. A ServiceException goes to GetDriverAppliedToRequestError
 * with its message.
 */
package com.torbelor.tismartcab.client.domain.interactor.implementations;

import com.torbelor.tismartcab.client.data.exception.ServiceException;
import com.torbelor.tismartcab.client.domain.entities.DriverEntity;
import com.torbelor.tismartcab.client.domain.executor.InteractorExecutor;
import com.torbelor.tismartcab.client.domain.executor.MainThreadExecutor;
import com.torbelor.tismartcab.client.domain.interactor.AbstractInteractor;
import com.torbelor.tismartcab.client.domain.interactor.interfaces.GetDriverAppliedToRequestInteractor;
import com.torbelor.tismartcab.client.domain.repositories.ServiceRepository;

public class GetDriverAppliedToRequestInteractorImpl extends AbstractInteractor implements
        GetDriverAppliedToRequestInteractor {

    private ServiceRepository repository;
    private Callback callback;
    /**
     * Both ids are set together in execute and passed to getDriverAppliedToRequest in the order
     * request id, then driver id.
     */
    private int idRequest;
    private int idDriver;

    public GetDriverAppliedToRequestInteractorImpl(InteractorExecutor interactorExecutor,
                                                   MainThreadExecutor mainThreadExecutor,
                                                   ServiceRepository repository)
    {
        super(interactorExecutor,mainThreadExecutor);
        this.repository = repository;
    }

    @Override
    public void execute(Callback callback, int idRequest, int idDriver)
    {
        this.callback = callback;
        this.idRequest = idRequest;
        this.idDriver = idDriver;
        this.getInteractorExecutor().run(this);
    }

    @Override
    public void run()
    {
        try
        {
            final DriverEntity driver = repository.getDriverAppliedToRequest(this.idRequest,this.idDriver);
            // A null driver is an expected outcome, reported without data and not as an error.
            if(driver == null)
            {
                //no driver applied to the request
                getMainThreadExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        callback.NoDriverAppliedToRequest();
                    }
                });
            }else {
                //ok, the driver exists
                getMainThreadExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        callback.GetDriverAppliedToRequestSuccess(driver);
                    }
                });
            }
        }catch(ServiceException ex)
        {
            // Only the exception message is passed on; nothing is printed.
            getMainThreadExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    callback.GetDriverAppliedToRequestError(ex.getMessage());
                }
            });
        }
    }
}
