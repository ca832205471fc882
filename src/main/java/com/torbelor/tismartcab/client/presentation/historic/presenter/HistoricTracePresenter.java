/*
 * Presenter contract for a ride's trace: it requests the trace by ride id, takes the GoogleMap to
 * draw on, and checks whether an account exists for the attached view.
 */
package com.torbelor.tismartcab.client.presentation.historic.presenter;

import com.google.android.gms.maps.GoogleMap;
import com.torbelor.tismartcab.client.presentation.BasePresenter;
import com.torbelor.tismartcab.client.presentation.historic.view.interfaces.IHistoricTraceView;

public interface HistoricTracePresenter extends BasePresenter<IHistoricTraceView> {
    void getServiceTrace(int idRide);

    void setGoogleMap(GoogleMap mGoogleMap);

    void validateAccount();
}
