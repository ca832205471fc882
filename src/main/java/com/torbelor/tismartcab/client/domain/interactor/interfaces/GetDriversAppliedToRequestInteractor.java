/*
 * Contract listing the drivers applied to a request by id, answering with a list of DriverEntity,
 * an error message, or a separate no-drivers callback.
 */
package com.torbelor.tismartcab.client.domain.interactor.interfaces;

import com.torbelor.tismartcab.client.domain.entities.DriverEntity;

import java.util.List;

public interface GetDriversAppliedToRequestInteractor {
    void execute(Callback callback, int requestId);

    public interface Callback{
        void GetDriversAppliedToRequestSuccess(List<DriverEntity> driverEntityList);
        void GetDriversAppliedToRequestError(String message);
        void NoDriversAppliedToRequest();
    }
}
