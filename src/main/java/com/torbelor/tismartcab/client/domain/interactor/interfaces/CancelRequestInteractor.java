/*
 * Contract for cancelling a request by id; its error callback carries no message.
 */
package com.torbelor.tismartcab.client.domain.interactor.interfaces;

public interface CancelRequestInteractor {
    void execute(Callback callback, int requestId);

    public interface Callback{
        void onCancelRequestSuccess();
        void onCancelRequestError();
    }
}
