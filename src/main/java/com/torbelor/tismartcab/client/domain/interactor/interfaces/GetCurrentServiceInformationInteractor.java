/*
 * Contract for service details looked up by a code string, answering with a ServiceEntity, with no
 * information, or with an error message.
 */
package com.torbelor.tismartcab.client.domain.interactor.interfaces;

import com.torbelor.tismartcab.client.domain.entities.ServiceEntity;

public interface GetCurrentServiceInformationInteractor {
    void execute(Callback callback, String code);

    public interface Callback{
        void onNoServiceInformation();
        void onGetCurrentServiceInformationSuccess(ServiceEntity serviceEntity);
        void onError(String message);
    }
}
