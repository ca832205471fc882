/*
 * Contract that takes a service token and a status number and answers through the callback
 * matching the trip's stage; most stages carry a ServiceEntity.
 */
package com.torbelor.tismartcab.client.domain.interactor.interfaces;

import com.torbelor.tismartcab.client.domain.entities.ServiceEntity;

public interface ClientStatusInteractor {
    void execute(Callback callback, String serviceToken, int status);

    public interface Callback{
        void onWaitingTaxi(ServiceEntity entity);
        void onArrivedTaxi(ServiceEntity entity);
        void onOnboardTaxi(ServiceEntity entity);
        /**
         * The pending-payment case passes only an int ID, not a full ServiceEntity.
         */
        void onPendingPayment(int ID);
        void onResumePayment(ServiceEntity entity);
        void onGetStatusError(String message);
        void onNotCurrentService();
        void onWaitingResumePayment(ServiceEntity entity);

    }
}
