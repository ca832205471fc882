/*
 * Contract that takes a DeliveryEntity and answers with a DeliveryEntity on success or with an
 * error message.
 */
package com.torbelor.tismartcab.client.domain.interactor.interfaces;

import com.torbelor.tismartcab.client.domain.entities.DeliveryEntity;

public interface DeliveryInteractor {
    void execute(Callback callback, DeliveryEntity entity);
    public interface Callback {
        void onSuccess(DeliveryEntity entity);
        void onError(String message);
    }
}
