/*
 * Adds cancelling a reservation by its id to the base attach and detach calls for a reserve detail
 * view.
 */
package com.torbelor.tismartcab.client.presentation.reserve.presenter;

import com.torbelor.tismartcab.client.presentation.BasePresenter;
import com.torbelor.tismartcab.client.presentation.reserve.view.interfaces.IReserveDetailView;

public interface ReserveDetailPresenter extends BasePresenter<IReserveDetailView> {
    void cancelReserve(int idServiceReserved);
}
