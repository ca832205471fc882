/*
 * Contract for one page of ride history, given a page number and a page size, answering with
 * ServiceEntity items or an error.
 */
package com.torbelor.tismartcab.client.domain.interactor.interfaces;

import com.torbelor.tismartcab.client.domain.entities.ServiceEntity;

import java.util.List;

public interface GetRideHistoryInteractor {
    void execute(Callback callback, int page, int pageSize);

    public interface Callback{
        void onGetRideHistorySuccess(List<ServiceEntity> serviceEntityList);
        void onGetRideHistoryError(String message);
    }
}
