/*
 * Contract for an arrival estimate from the driver's position to a destination whose coordinates
 * are boxed Double, so they can be null, reporting seconds and text.
 */
package com.torbelor.tismartcab.client.domain.interactor.interfaces;

public interface EtaDriverInteractor {
    void execute(Callback callback, int requestId, double driverLatitude, double driverLongitude, Double destinationLatitude, Double destinationLongitude);

    public interface Callback{
        void onEtaDriverSuccess(int etaSeconds, String etaText);
        void onEtaDriverError(String message);
    }
}
