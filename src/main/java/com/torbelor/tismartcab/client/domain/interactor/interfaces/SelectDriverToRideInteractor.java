/*
 * Declares a use case that picks a driver for a request on behalf of a client. Success reports an
 * int serviceID, and there is a separate no-argument onNetworkConnection callback.
 */
package com.torbelor.tismartcab.client.domain.interactor.interfaces;

public interface SelectDriverToRideInteractor {
    interface Callback{
        void selectDriverToRideSuccess(int serviceID);
        void selectDriverToRideError(String message);
        void onNetworkConnection();
    }
    void execute(Callback callback, int id_request, int id_driver, int idClient);
}
