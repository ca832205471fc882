/*
 * Lets the adapter report a tapped driver to its host, and ask the host for the ETA of a newly
 * listed driver.
 */
package com.torbelor.tismartcab.client.presentation.service.view.adapter.recyclerview.interfaces;

import com.torbelor.tismartcab.client.domain.entities.DriverEntity;

public interface RVDriversAppliedAdapterListener {
    void onSelectDriverToRide(DriverEntity selectedDriverEntity);
    void onRequestEtaDriver(DriverEntity driverEntity);
}
