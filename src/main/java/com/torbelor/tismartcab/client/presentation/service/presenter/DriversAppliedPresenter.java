/*
 * Presenter for the drivers who applied to a service: it loads them by service id and billing
 * type, fetches one driver's ETA and handles the driver the user picks.
 */
package com.torbelor.tismartcab.client.presentation.service.presenter;

import com.torbelor.tismartcab.client.domain.entities.DriverEntity;
import com.torbelor.tismartcab.client.presentation.BasePresenter;
import com.torbelor.tismartcab.client.presentation.service.view.interfaces.IDriversAppliedView;

public interface DriversAppliedPresenter extends BasePresenter<IDriversAppliedView> {

    void getDriverApplied(int serviceId, int billingType);

    void onDriverSelected(DriverEntity driver);

    void getEtaDriver(DriverEntity driver);
}
