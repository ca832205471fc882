/*
 * Callbacks to the host: no drivers applied, request cancelled with a first-ride flag, or a driver
 * chosen.
 */
package com.torbelor.tismartcab.client.presentation.service.view.callback;

import com.torbelor.tismartcab.client.domain.entities.DriverEntity;

public interface DriversAppliedFragmentCallback {
    void onNoDriversApplied();
    void onCancelRequest(boolean firstRide);
    void onSelectDriverToRide(DriverEntity selectedDriver);
}
