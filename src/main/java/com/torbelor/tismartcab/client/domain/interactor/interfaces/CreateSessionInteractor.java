/*
 * Contract for creating a session from account data and an authentication token, reporting success
 * or an error message.
 */
package com.torbelor.tismartcab.client.domain.interactor.interfaces;

import com.torbelor.tismartcab.client.data.model.AccountDataEntity;

public interface CreateSessionInteractor {
    void execute(Callback callback, AccountDataEntity data, String tokenAuth);

    public interface Callback{
        void onSuccess();
        void onError(String message);
    }
}
