/*
 * Callbacks a view implements to receive one ServiceEntity or an error message.
 */
package com.torbelor.tismartcab.client.presentation.historic.view.interfaces;

import com.torbelor.tismartcab.client.domain.entities.ServiceEntity;

public interface IHistoricDetailView {
    void onGetService(ServiceEntity serviceEntity);

    void onGetError(String message);
}
