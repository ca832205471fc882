/*
 * Declares a use case that loads the search-radius options for a client id and reports the list,
 * or an error message, through Callback.
 */
package com.torbelor.tismartcab.client.domain.interactor.interfaces;

import com.torbelor.tismartcab.client.domain.entities.RadiusEntity;

import java.util.List;

public interface RadiusInteractor {
    interface Callback {
        void onError(String message);
        void onRadiusSearchSuccess(List<RadiusEntity> radiusEntityList);
    }
    void execute(Callback callback, int idClient);
}
