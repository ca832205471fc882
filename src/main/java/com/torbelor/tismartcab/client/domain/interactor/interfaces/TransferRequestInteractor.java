/*
 * Declares a use case that sends a boolean transfer choice for a request id. The outcome is
 * success, cancelled, or an error message.
 */
package com.torbelor.tismartcab.client.domain.interactor.interfaces;

public interface TransferRequestInteractor {
    interface Callback{
        void onTransferRequestSuccess();
        void onTransferRequestCancelled();
        void onTransferRequestError(String message);
    }
    void execute(Callback callback, int idRequest, boolean transfer);
}
