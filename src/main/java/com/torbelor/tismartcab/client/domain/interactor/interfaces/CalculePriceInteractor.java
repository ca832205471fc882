/*
 * Contract for pricing a trip between two map points for a service type and payment options,
 * returning a CostEntity or an error message through Callback.
 */
package com.torbelor.tismartcab.client.domain.interactor.interfaces;

import com.google.android.gms.maps.model.LatLng;
import com.torbelor.tismartcab.client.domain.entities.CostEntity;

public interface CalculePriceInteractor {
    void execute(Callback callback, LatLng origin, LatLng destination, int serviceTypeId, int paymentMethodId, int paymentByEnterprise);

    public interface Callback {
        void onCalculePriceSuccess(CostEntity result);
        void onCalculePriceError(String message);
        void onVisibleCarDrawable();
    }
}
