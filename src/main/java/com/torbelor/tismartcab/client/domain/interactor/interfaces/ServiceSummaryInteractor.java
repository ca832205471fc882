/*
 * Declares a use case that loads the cost lines of a service by its id. On success it delivers
 * them as a list of CostEntity, and otherwise it passes an error message.
 */
package com.torbelor.tismartcab.client.domain.interactor.interfaces;

import com.torbelor.tismartcab.client.domain.entities.CostEntity;

import java.util.List;

public interface ServiceSummaryInteractor {
    interface Callback{
        void onGetCurrentServiceInformationSuccessful(List<CostEntity> costEntities);
        void onError(String message);
   }
   void execute(Callback callback, int id_service);
}
