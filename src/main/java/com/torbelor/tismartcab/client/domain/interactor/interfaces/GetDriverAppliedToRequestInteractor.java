/*
 * Contract that looks up a single driver by request id and driver id, answering with a
 * DriverEntity, an error message, or no driver.
 */
package com.torbelor.tismartcab.client.domain.interactor.interfaces;

import com.torbelor.tismartcab.client.domain.entities.DriverEntity;

public interface GetDriverAppliedToRequestInteractor {
    void execute(Callback callback, int requestId, int driverId);

    public interface Callback{
        void GetDriverAppliedToRequestSuccess(DriverEntity driverEntity);
        void GetDriverAppliedToRequestError(String message);
        void NoDriverAppliedToRequest();
    }
}
