/*
 * Contract for the default cost center of an account id; onUserNotEnterprise is a separate outcome
 * from the error message callback.
 */
package com.torbelor.tismartcab.client.domain.interactor.interfaces;

import com.torbelor.tismartcab.client.domain.entities.CenterCostEntity;

public interface GetCenterCostDefaultInteractor {
    void execute(Callback callback, int account);

    public interface Callback{
        void onGetDefaultCenterCost(final CenterCostEntity centerCostEntity);
        void onError(String message);
        void onUserNotEnterprise();
    }
}
