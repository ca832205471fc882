/*
 * Contract for the current reservation, answering with its ServiceEntity, with no reservation, or
 * with an error message.
 */
package com.torbelor.tismartcab.client.domain.interactor.interfaces;

import com.torbelor.tismartcab.client.domain.entities.ServiceEntity;

public interface GetCurrentReserveInformationInteractor {

    void execute(Callback callback);

    public interface Callback{
        void onHaveReserve(ServiceEntity service);
        void onNotHaveReserve();
        void onReserveError(String message);
    }
}
