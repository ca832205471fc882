/*
 * Contract for nearby drivers around a latitude and longitude for a service type, answering with a
 * list of DriverEntity, an error, or an empty result.
 */
package com.torbelor.tismartcab.client.domain.interactor.interfaces;

import com.torbelor.tismartcab.client.domain.entities.DriverEntity;

import java.util.List;

public interface GetListNearestClientInteractor {
    void execute(Callback callback, double latitude, double longitude, int serviceTypeId);

    public interface Callback{
        void onGetNearestSuccess(List<DriverEntity> driverEntityList);
        void onGetNearestError(String message);
        void onNotNearestEmpty();
    }
}
