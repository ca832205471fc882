/*
 * Declares a use case that sets an integer radius for a client and reports success or an error
 * message.
 */
package com.torbelor.tismartcab.client.domain.interactor.interfaces;

public interface UpdateRadiusSearchInteractor {
    interface Callback {
        void onUpdateRadiusSearch();
        void onError(String message);
    }
    void execute(Callback callback, int idClient, int radius);
}
