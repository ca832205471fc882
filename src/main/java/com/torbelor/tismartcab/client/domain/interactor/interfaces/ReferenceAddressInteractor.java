/*
 * Declares a use case that turns a latitude/longitude pair into a PlaceEntity, given to
 * onReferenceSuccess, or reports an error message through onReferenceError.
 */
package com.torbelor.tismartcab.client.domain.interactor.interfaces;

import com.torbelor.tismartcab.client.domain.entities.PlaceEntity;

public interface ReferenceAddressInteractor {
    interface Callback {
        void onReferenceSuccess(PlaceEntity result);
        void onReferenceError(String message);
    }
    void execute(Callback callback , double latitude, double longitude);
}
