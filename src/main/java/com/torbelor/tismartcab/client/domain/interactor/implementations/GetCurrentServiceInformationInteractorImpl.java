/*
 * Loads information about the current service for a given email through ServiceRepository and
 * reports it through the callback. execute stores the callback and the email, then passes this
 * object to the interactor executor. run reads both fields, so execute is the required entry
 * point. A non-null ServiceEntity goes to onGetCurrentServiceInformationSuccess and null goes to
 * onNoServiceInformation. A ServiceException sends its message to onError.
 */
package com.torbelor.tismartcab.client.domain.interactor.implementations;

import com.torbelor.tismartcab.client.data.exception.ServiceException;
import com.torbelor.tismartcab.client.domain.entities.ServiceEntity;
import com.torbelor.tismartcab.client.domain.executor.InteractorExecutor;
import com.torbelor.tismartcab.client.domain.executor.MainThreadExecutor;
import com.torbelor.tismartcab.client.domain.interactor.AbstractInteractor;
import com.torbelor.tismartcab.client.domain.interactor.interfaces.GetCurrentServiceInformationInteractor;
import com.torbelor.tismartcab.client.domain.repositories.ServiceRepository;

public class GetCurrentServiceInformationInteractorImpl extends AbstractInteractor
        implements GetCurrentServiceInformationInteractor {

    private ServiceRepository serviceRepository;
    private Callback callback;
    /**
     * Written by each execute call and read when run starts; a later execute before that point
     * replaces the email that gets queried.
     */
    private String email;

    public GetCurrentServiceInformationInteractorImpl(InteractorExecutor interactorExecutor,
                                                      MainThreadExecutor mainThreadExecutor,
                                                      ServiceRepository serviceRepository) {
        super(interactorExecutor, mainThreadExecutor);
        this.serviceRepository = serviceRepository;
    }

    @Override
    public void execute(Callback callback, String email) {
        this.callback = callback;
        this.email = email;
        this.getInteractorExecutor().run(this);
    }

    @Override
    public void run() {
            try {
                final ServiceEntity serviceEntity = serviceRepository.getCurrentServiceInformation(email);
                // A null entity is treated as having no service information rather than as an
                // error.
                if (serviceEntity != null) {
                    getMainThreadExecutor().execute(new Runnable() {
                        @Override
                        public void run() {
                            callback.onGetCurrentServiceInformationSuccess(serviceEntity);
                        }
                    });
                } else {
                    getMainThreadExecutor().execute(new Runnable() {
                        @Override
                        public void run() {
                            callback.onNoServiceInformation();
                        }
                    });
                }
            }catch (ServiceException sex) {

                // No stack trace is printed here; the callback receives only the exception
                // message.
                getMainThreadExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(sex.getMessage());
                    }
                });
            }
    }
}
