/*
 * Declares a use case that sends a double score and a comment for a service id, and reports
 * success or an error.
 */
package com.torbelor.tismartcab.client.domain.interactor.interfaces;

public interface ServiceFinishInteractor {
    interface Callback{
        void onRateRideSuccessful();
        void onError(String message);
    }
    void execute(Callback callback, double score, String comment, int id_service);
}
