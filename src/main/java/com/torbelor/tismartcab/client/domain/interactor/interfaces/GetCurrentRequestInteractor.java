/*
 * Contract for the current request: its id and status, none at all, a finished one with its
 * service id, or an error.
 */
package com.torbelor.tismartcab.client.domain.interactor.interfaces;

public interface GetCurrentRequestInteractor {
    void execute(Callback callback);

    public interface Callback{
        void onGetCurrentRequestSuccess(int requestId, int status);
        void onNoCurrentRequest();
        void onCurrentRequestFinished(int serviceId);
        void onError(String message);
    }
}
