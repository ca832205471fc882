/*
 * Presenter contract for a single history entry: after a view is attached through BasePresenter,
 * getService asks for one service by its integer id.
 */
package com.torbelor.tismartcab.client.presentation.historic.presenter;

import com.torbelor.tismartcab.client.presentation.BasePresenter;
import com.torbelor.tismartcab.client.presentation.historic.view.interfaces.IHistoricDetailView;

public interface HistoricDetailPresenter extends BasePresenter<IHistoricDetailView> {
    void getService(int serviceId);
}
