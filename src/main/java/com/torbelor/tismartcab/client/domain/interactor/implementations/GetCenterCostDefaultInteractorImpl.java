/*
 * Looks up the default center cost for a client id through ServiceRepository and reports it
 * through the callback. execute stores the callback and idClient, then passes this object to the
 * interactor executor. run reads both fields, so they must be set first. The repository call leads
 * to one of three outcomes: the entity, a ServiceException message through onError, or a
 * UserEnterpriseException through onUserNotEnterprise.
 */
package com.torbelor.tismartcab.client.domain.interactor.implementations;

import com.torbelor.tismartcab.client.data.exception.ServiceException;
import com.torbelor.tismartcab.client.data.exception.UserEnterpriseException;
import com.torbelor.tismartcab.client.domain.entities.CenterCostEntity;
import com.torbelor.tismartcab.client.domain.executor.InteractorExecutor;
import com.torbelor.tismartcab.client.domain.executor.MainThreadExecutor;
import com.torbelor.tismartcab.client.domain.interactor.AbstractInteractor;
import com.torbelor.tismartcab.client.domain.interactor.interfaces.GetCenterCostDefaultInteractor;
import com.torbelor.tismartcab.client.domain.repositories.ServiceRepository;

public class GetCenterCostDefaultInteractorImpl extends AbstractInteractor implements GetCenterCostDefaultInteractor {

    private ServiceRepository repository;
    private Callback callback;
    /**
     * Overwritten by each execute call; run uses whatever value is stored when it reads the field.
     */
    private int idClient;

    public GetCenterCostDefaultInteractorImpl(InteractorExecutor interactorExecutor,
                                              MainThreadExecutor mainThreadExecutor,
                                              ServiceRepository repository)
    {
        super(interactorExecutor,mainThreadExecutor);
        this.repository = repository;
    }

    @Override
    public void execute(Callback callback, int idClient)
    {
        this.callback=callback;
        this.idClient = idClient;
        this.getInteractorExecutor().run(this);
    }

    @Override
    public void run()
    {
        try
        {
            // The entity is forwarded as returned with no null check, so a null result reaches
            // onGetDefaultCenterCost as null.
            final CenterCostEntity centerCostEntity=repository.getDefaultCenterCost(idClient);
            this.getMainThreadExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    callback.onGetDefaultCenterCost(centerCostEntity);
                }
            });
        }catch (ServiceException ex)
        {
            ex.printStackTrace();
            this.getMainThreadExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    callback.onError(ex.getMessage());
                }
            });
        }catch (UserEnterpriseException e)
        {
            //the user is not enterprise
            this.getMainThreadExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    // UserEnterpriseException is handled as an expected outcome: no stack trace is
                    // printed and its message is not passed on.
                    callback.onUserNotEnterprise();
                }
            });
        }
    }
}
