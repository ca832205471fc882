/*
 * Cancels a reservation through an interactor and reports the result to an attached reserve detail
 * view. initialize attaches the view and deattach clears it. Each callback checks for a null view,
 * so results that arrive after deattach are dropped.
 */
package com.torbelor.tismartcab.client.presentation.reserve.presenter.implementations;

import android.content.Context;

import com.torbelor.tismartcab.client.data.datasource.factory.ServiceDataStoreFactory;
import com.torbelor.tismartcab.client.data.mapper.ServiceDataMapper;
import com.torbelor.tismartcab.client.data.repositories.ServiceDataRepository;
import com.torbelor.tismartcab.client.domain.interactor.implementations.CancelReserveInteractorImpl;
import com.torbelor.tismartcab.client.domain.interactor.interfaces.CancelReserveInteractor;
import com.torbelor.tismartcab.client.presentation.ClientApplication;
import com.torbelor.tismartcab.client.presentation.reserve.presenter.ReserveDetailPresenter;
import com.torbelor.tismartcab.client.presentation.reserve.view.interfaces.IReserveDetailView;

public class ReserveDetailPresenterImpl implements ReserveDetailPresenter {

    private IReserveDetailView mIReserveDetailView;

    private CancelReserveInteractor mCancelReserveInteractor;

    public ReserveDetailPresenterImpl(Context context) {
        // The cancel interactor is built here with a service repository and the application's two
        // executors.
        ServiceDataRepository dataRepository = new ServiceDataRepository(new ServiceDataStoreFactory(), new ServiceDataMapper());
        mCancelReserveInteractor = new CancelReserveInteractorImpl(
                ClientApplication.threadExecutor,
                ClientApplication.mainThreadExecutor,
                dataRepository);
    }

    @Override
    public void initialize(IReserveDetailView view) {
        mIReserveDetailView = view;
    }

    @Override
    public void deattach() {
        mIReserveDetailView = null;
    }

    @Override
    public void cancelReserve(int idServiceReserved) {
        // The reserved service id is passed to the interactor with a callback that forwards
        // success or the error text.
        mCancelReserveInteractor.execute(new CancelReserveInteractor.Callback() {
            @Override
            public void onReserveCancelled() {
                // Success is forwarded only while a view is attached.
                if (mIReserveDetailView != null) {
                    mIReserveDetailView.onCancelReserve();
                }
            }

            @Override
            public void onError(String error) {
                // The error text goes to the view unchanged.
                if (mIReserveDetailView != null) {
                    mIReserveDetailView.onError(error);
                }
            }
        }, idServiceReserved);
    }
}
