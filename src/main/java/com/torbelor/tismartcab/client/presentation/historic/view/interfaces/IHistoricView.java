/*
 * Callbacks a view implements to receive a list of ServiceEntity objects, an error message, or a
 * splash-navigation request.
 */
package com.torbelor.tismartcab.client.presentation.historic.view.interfaces;

import com.torbelor.tismartcab.client.domain.entities.ServiceEntity;

import java.util.List;

public interface IHistoricView {
    void onGetHistoricServices(List<ServiceEntity> serviceEntityList);

    void onError(String message);

    void goToSplash();
}
