/*
 * Declares the taxi-reservation use case. Coordinates, addresses, and the reserve date and time
 * are passed as separate values. The Callback receives an int reservation id, or one of three
 * failure kinds.
 */
package com.torbelor.tismartcab.client.domain.interactor.interfaces;

public interface ReserveTaxiInteractor {
    interface Callback {
        void onReserveTaxiSuccess(int idReserve);
        void onError(String message);
        void onPendingPayment(int alert);
        void onUserNotEnterprise();
    }
    void execute(Callback callback, int idClient, int idPromo, int idCenterCost, double oLat, double oLng, double dLat, double dLng, String oAddress, String dAddress, String reserveDate, String reserveTime);
}
