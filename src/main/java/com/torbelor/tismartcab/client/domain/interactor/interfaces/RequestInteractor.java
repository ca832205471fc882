/*
 * Declares the ride-request use case. execute takes the client, a comment, the origin and
 * destination places, and promo, cost-center and billing values. The Callback separates five
 * outcomes: success, no drivers, pending payment, non-enterprise user and a generic error.
 */
package com.torbelor.tismartcab.client.domain.interactor.interfaces;

import com.torbelor.tismartcab.client.domain.entities.PlaceEntity;

public interface RequestInteractor {
    interface Callback{
        void onRequestSuccess(int idRequest);
        void onNoDriversFound(int idRequest);
        void onRequestError(String message);
        void onPendingPayment(int alert);
        void onUserNotEnterprise();
    }
    void execute(Callback callback, int idClient, String comment, PlaceEntity origin, PlaceEntity destination, int idPromo, int idCenterCost, int isDireccionEntrega, int factPropia, int rucFactura, String sucursalFactura);
}
