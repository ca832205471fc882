/*
 * Contract that takes two map points plus service type and payment options, and reports an ETA as
 * a double, an error, an empty result or a missing price.
 */
package com.torbelor.tismartcab.client.domain.interactor.interfaces;

import com.google.android.gms.maps.model.LatLng;
import com.torbelor.tismartcab.client.domain.entities.PlaceEntity;

public interface DistanceMatrixInteractor {
    void execute(Callback callback, LatLng origin, LatLng destination, int serviceTypeId, int paymentMethodId, int paymentByEnterprise);

    public interface Callback{
        void onDistanceMatrixSuccess(double eta);
        void onDistanceMatrixrError(String message);
        void onDistanceMatrixEmpty();
        void onDistanceMatrixNoPrice();
        /**
         * setAddress is a separate callback that hands back the origin and destination places.
         */
        void setAddress(PlaceEntity placeOrigin, PlaceEntity placeDestination);
    }
}
