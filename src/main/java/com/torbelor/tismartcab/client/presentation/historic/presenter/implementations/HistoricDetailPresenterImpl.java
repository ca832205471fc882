/*
 * Loads one past service by id and passes the result to an attached detail view. The constructor
 * wires a history repository into a get-service interactor that uses the application's shared
 * executors. initialize attaches the view, getService starts the request, and deattach drops the
 * view so that results arriving later are ignored.
 */
package com.torbelor.tismartcab.client.presentation.historic.presenter.implementations;

import android.content.Context;

import com.torbelor.tismartcab.client.data.datasource.factory.HistoryDataStoreFactory;
import com.torbelor.tismartcab.client.data.mapper.HistoryDataMapper;
import com.torbelor.tismartcab.client.data.repositories.HistoryDataRepository;
import com.torbelor.tismartcab.client.domain.entities.ServiceEntity;
import com.torbelor.tismartcab.client.domain.interactor.implementations.GetServiceInteractorImpl;
import com.torbelor.tismartcab.client.domain.interactor.interfaces.GetServiceInteractor;
import com.torbelor.tismartcab.client.presentation.ClientApplication;
import com.torbelor.tismartcab.client.presentation.historic.presenter.HistoricDetailPresenter;
import com.torbelor.tismartcab.client.presentation.historic.view.interfaces.IHistoricDetailView;

public class HistoricDetailPresenterImpl implements HistoricDetailPresenter {
    private GetServiceInteractor mGetServiceInteractor;

    private IHistoricDetailView mIHistoricDetailView;

    /**
     * Each presenter instance builds its own repository and interactor; the context is passed only
     * to the history data-store factory.
     */
    public HistoricDetailPresenterImpl(Context context) {
        HistoryDataRepository historyDataRepository = new HistoryDataRepository(
                new HistoryDataStoreFactory(context), new HistoryDataMapper());

        mGetServiceInteractor = new GetServiceInteractorImpl(ClientApplication.threadExecutor,
                ClientApplication.mainThreadExecutor, historyDataRepository);
    }

    @Override
    public void getService(int serviceId) {
        // The callbacks read the view field when the result arrives, not when the call starts, so
        // detaching in between stops delivery.
        mGetServiceInteractor.execute(new GetServiceInteractor.Callback() {
            @Override
            public void onGetServiceSuccess(ServiceEntity service) {
                if (mIHistoricDetailView != null) {
                    mIHistoricDetailView.onGetService(service);
                }
            }

            @Override
            public void onGetServiceError(String error) {
                if (mIHistoricDetailView != null) {
                    mIHistoricDetailView.onGetError(error);
                }
            }
        }, serviceId);
    }

    @Override
    public void initialize(IHistoricDetailView view) {
        mIHistoricDetailView = view;
    }

    @Override
    public void deattach() {
        // After this, both callbacks discard their results; calling initialize again reattaches a
        // view.
        mIHistoricDetailView = null;
    }
}
