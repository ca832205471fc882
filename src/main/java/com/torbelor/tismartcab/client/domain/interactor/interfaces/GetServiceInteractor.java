/*
 * Contract for one service selected by an int index, answering with a ServiceEntity or an error
 * message.
 */
package com.torbelor.tismartcab.client.domain.interactor.interfaces;

import com.torbelor.tismartcab.client.domain.entities.ServiceEntity;

public interface GetServiceInteractor {
    void execute(Callback callback, int index);

    public interface Callback {
        void onGetServiceSuccess(ServiceEntity serviceEntity);
        void onGetServiceError(String message);
    }
}
