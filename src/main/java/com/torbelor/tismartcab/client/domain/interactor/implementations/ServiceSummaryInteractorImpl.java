/*
 * Fetches the list of costs for one service and delivers it through the callback on the
 * main-thread executor. execute stores the service id and hands this object to the interactor
 * executor; run calls getCosts and posts either the list or the error message.
 */
package com.torbelor.tismartcab.client.domain.interactor.implementations;

import com.torbelor.tismartcab.client.data.exception.ServiceException;
import com.torbelor.tismartcab.client.domain.executor.InteractorExecutor;
import com.torbelor.tismartcab.client.domain.executor.MainThreadExecutor;
import com.torbelor.tismartcab.client.domain.interactor.AbstractInteractor;
import com.torbelor.tismartcab.client.domain.interactor.interfaces.ServiceSummaryInteractor;
import com.torbelor.tismartcab.client.domain.repositories.ServiceRepository;

import java.util.List;

public class ServiceSummaryInteractorImpl extends AbstractInteractor implements ServiceSummaryInteractor {
    private ServiceSummaryInteractor.Callback callback;
    private ServiceRepository serviceRepository;
    private int serviceId;

    public ServiceSummaryInteractorImpl(InteractorExecutor lInteractorExecutor, MainThreadExecutor mainThreadExecutor, ServiceRepository serviceRepository) {
        super(lInteractorExecutor, mainThreadExecutor);
        this.serviceRepository = serviceRepository;
    }

    @Override
    public void execute(Callback callback, int serviceId) {
        this.callback = callback;
        this.serviceId = serviceId;
        getInteractorExecutor().run(this);
    }

    @Override
    public void run() {
        try {
            // The raw List is passed on exactly as returned, with no copying or checking of its
            // contents; its element type is not declared here.
            final List lstCosts = serviceRepository.getCosts( serviceId );
            getMainThreadExecutor().execute( new Runnable() {
                @Override
                public void run() {
                    // The callback name speaks of current service information, but what it
                    // receives is the costs list for serviceId.
                    callback.onGetCurrentServiceInformationSuccessful( lstCosts );
                }
            } );
        } catch ( final ServiceException sex ) {
            // A ServiceException is reduced to its message; exceptions of other types are not
            // caught here.
            getMainThreadExecutor().execute( new Runnable() {
                @Override
                public void run() {
                    callback.onError( sex.getMessage() );
                }
            } );
        }
    }
}
