/*
 * Callbacks for a screen showing drivers who applied to a ride, a driver's arrival estimate, the
 * driver chosen, and errors.
 */
package com.torbelor.tismartcab.client.presentation.service.view.interfaces;

import com.torbelor.tismartcab.client.domain.entities.DriverEntity;

public interface IDriversAppliedView {

    void onGetDriverApplied(DriverEntity driver);

    void onGetEtaDriver(int minutes, String distance);

    void onDriverSelectedToRide(DriverEntity driver);

    void onError(String message);

}
