/*
 * Contract for cancelling a reservation by id, answering with onReserveCancelled or an error
 * message.
 */
package com.torbelor.tismartcab.client.domain.interactor.interfaces;

public interface CancelReserveInteractor {
    void execute(Callback callback, int reserveId);

    public interface Callback{
        void onReserveCancelled();
        void onError(String message);
    }
}
