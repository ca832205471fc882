/*
 * Contract for cancelling a service by its request id, answering through Callback.
 */
package com.torbelor.tismartcab.client.domain.interactor.interfaces;

public interface CancelServiceInteractor {
    void execute(Callback callback, int request);
    public interface Callback {
        void onServiceCancelled();
        void onError(String message);
    }
}
