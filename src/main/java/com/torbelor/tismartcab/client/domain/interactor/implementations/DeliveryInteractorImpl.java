/*
 * Registers a delivery request with the service repository and reports the outcome to a callback.
 * execute stores the callback and the delivery entity, then hands this interactor to the
 * interactor executor, which calls run. run posts exactly one of onSuccess or onError through the
 * main-thread executor.
 */
package com.torbelor.tismartcab.client.domain.interactor.implementations;

import com.torbelor.tismartcab.client.data.exception.ServiceException;
import com.torbelor.tismartcab.client.domain.entities.DeliveryEntity;
import com.torbelor.tismartcab.client.domain.executor.InteractorExecutor;
import com.torbelor.tismartcab.client.domain.executor.MainThreadExecutor;
import com.torbelor.tismartcab.client.domain.interactor.AbstractInteractor;
import com.torbelor.tismartcab.client.domain.interactor.interfaces.DeliveryInteractor;
import com.torbelor.tismartcab.client.domain.repositories.ServiceRepository;

public class DeliveryInteractorImpl extends AbstractInteractor implements DeliveryInteractor {

    private DeliveryInteractor.Callback callback;
    private ServiceRepository serviceRepository;
    private DeliveryEntity deliveryEntity;

    public DeliveryInteractorImpl(InteractorExecutor interactorExecutor, MainThreadExecutor mainThreadExecutor, ServiceRepository serviceRepository) {
        super(interactorExecutor, mainThreadExecutor);
        this.serviceRepository = serviceRepository;
    }

    @Override
    public void execute(DeliveryInteractor.Callback callback, DeliveryEntity deliveryEntity) {
        this.callback = callback;
        this.deliveryEntity = deliveryEntity;
        this.getInteractorExecutor().run(this);
    }

    @Override
    public void run() {
        try {
            // The callback receives the entity that registerDelivery returns, not the one passed
            // to execute.
            final DeliveryEntity deliveryEntityResponse = this.serviceRepository.registerDelivery(deliveryEntity);
            // A null response without an exception is reported through onError with an empty
            // message. This is the same callback method used for a ServiceException, which instead
            // carries its message.
            if (deliveryEntityResponse != null) {
                getMainThreadExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(deliveryEntityResponse);
                    }
                });
            } else {
                getMainThreadExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError("");
                    }
                });
            }

        } catch (final ServiceException e) {
            getMainThreadExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    callback.onError(e.getMessage());
                }
            });
        }
    }

}
