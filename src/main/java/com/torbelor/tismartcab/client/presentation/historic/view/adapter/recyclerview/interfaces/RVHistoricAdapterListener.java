/*
 * Callback through which the history list adapter reports the service record whose row was tapped.
 */
package com.torbelor.tismartcab.client.presentation.historic.view.adapter.recyclerview.interfaces;

import com.torbelor.tismartcab.client.domain.entities.ServiceEntity;

public interface RVHistoricAdapterListener {
	
	void onHistoricServiceSelected(ServiceEntity _serviceEntity);
}
