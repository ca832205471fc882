/*
 * Resolves a center cost entry from a client id and a center cost code through the service
 * repository, and maps each outcome to its own Callback method. execute stores the callback and
 * both keys, then hands this object to the interactor executor. run performs the lookup and posts
 * one callback through the main-thread executor. Success yields onGetNameDefaultCenterCost, and
 * four exception types each have their own callback: a service error with its message, a missing
 * entry, a user who is not an enterprise user, and a network failure.
 */
package com.torbelor.tismartcab.client.domain.interactor.implementations;

import com.torbelor.tismartcab.client.data.exception.ServiceException;
import com.torbelor.tismartcab.client.data.exception.UserEnterpriseException;
import com.torbelor.tismartcab.client.domain.entities.CenterCostEntity;
import com.torbelor.tismartcab.client.domain.executor.InteractorExecutor;
import com.torbelor.tismartcab.client.domain.executor.MainThreadExecutor;
import com.torbelor.tismartcab.client.domain.interactor.AbstractInteractor;
import com.torbelor.tismartcab.client.domain.interactor.interfaces.GetNameCenterCostDefaultInteractor;
import com.torbelor.tismartcab.client.domain.repositories.ServiceRepository;

import java.io.IOException;

public class GetNameCenterCostInteractorImpl extends AbstractInteractor implements GetNameCenterCostDefaultInteractor {

    private Callback callback;
    private int idClient;
    private String codeCenterCost;
    private ServiceRepository repository;

    public GetNameCenterCostInteractorImpl(InteractorExecutor interactorExecutor,
                                           MainThreadExecutor mainThreadExecutor,
                                           ServiceRepository repository) {
        super(interactorExecutor, mainThreadExecutor);
        this.repository = repository;
    }

    @Override
    public void execute(Callback callback, int idClient, String codeCenterCost) {
        this.callback = callback;
        this.idClient = idClient;
        this.codeCenterCost = codeCenterCost;
        getInteractorExecutor().run(this);
    }

    @Override
    public void run() {
        try {

            // Declared final so the posted Runnable can capture it; the entity is forwarded even
            // if it is null.
            final CenterCostEntity centerCostEntity = repository.getNameCenterCost(idClient, codeCenterCost);

            getMainThreadExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    callback.onGetNameDefaultCenterCost(centerCostEntity);
                }
            });

        } catch (final ServiceException ex) {
            // Only this branch prints the stack trace and forwards the exception message; the
            // other three branches drop the exception and call a method that takes no arguments.
            ex.printStackTrace();
            getMainThreadExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    callback.onError(ex.getMessage());
                }
            });
        } catch (IllegalArgumentException e) {
            // An IllegalArgumentException from the lookup is reported as a missing entry through
            // onDoesntExist.
            getMainThreadExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    callback.onDoesntExist();
                }
            });
        } catch (UserEnterpriseException e) {
            // UserEnterpriseException maps to onUserNotEnterprise, and the caller receives no
            // message from it.
            getMainThreadExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    callback.onUserNotEnterprise();
                }
            });
        } catch (IOException e) {
            // IOException is reported as onNetworkError; exceptions outside these four types
            // propagate out of run without a callback.
            getMainThreadExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    callback.onNetworkError();
                }
            });
        }
    }

}
