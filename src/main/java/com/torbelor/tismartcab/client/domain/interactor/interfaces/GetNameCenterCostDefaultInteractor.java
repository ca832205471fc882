/*
 * Contract for a cost center by account id and name, separating network failures, non-enterprise
 * users and a missing center from general errors.
 */
package com.torbelor.tismartcab.client.domain.interactor.interfaces;

import com.torbelor.tismartcab.client.domain.entities.CenterCostEntity;

public interface GetNameCenterCostDefaultInteractor {
    void execute(Callback callback, int account, String name);

    public interface Callback{
        void onGetNameDefaultCenterCost(final CenterCostEntity centerCostEntity);
        void onError(String message);
        void onNetworkError();
        void onUserNotEnterprise();
        void onDoesntExist();
    }
}
