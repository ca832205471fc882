/*
 * Presenter contract for the history list: it requests history with two integer arguments and
 * checks whether an account exists for the attached view.
 */
package com.torbelor.tismartcab.client.presentation.historic.presenter;

import com.torbelor.tismartcab.client.presentation.BasePresenter;
import com.torbelor.tismartcab.client.presentation.historic.view.interfaces.IHistoricView;

public interface HistoricPresenter extends BasePresenter<IHistoricView> {
    void getHistoricServices(int page, int pageSize);

    void validateAccount();
}
