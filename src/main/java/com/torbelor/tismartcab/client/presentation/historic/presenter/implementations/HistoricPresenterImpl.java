/*
 * Fetches a client's ride history and checks whether an account exists, reporting both to an
 * attached history view. The constructor builds separate history and account repositories, each
 * wrapped in an interactor that shares the application's executors. initialize sets the view field
 * and deattach clears it. Every callback checks that field for null before using it, so results
 * that arrive after detaching are dropped.
 */
package com.torbelor.tismartcab.client.presentation.historic.presenter.implementations;

import android.content.Context;

import com.torbelor.tismartcab.client.data.datasource.factory.AccountDataStoreFactory;
import com.torbelor.tismartcab.client.data.datasource.factory.HistoryDataStoreFactory;
import com.torbelor.tismartcab.client.data.mapper.AccountDataMapper;
import com.torbelor.tismartcab.client.data.mapper.HistoryDataMapper;
import com.torbelor.tismartcab.client.data.repositories.AccountDataRepository;
import com.torbelor.tismartcab.client.data.repositories.HistoryDataRepository;
import com.torbelor.tismartcab.client.domain.entities.ServiceEntity;
import com.torbelor.tismartcab.client.domain.interactor.implementations.ExistAccountInteractorImpl;
import com.torbelor.tismartcab.client.domain.interactor.implementations.GetRideHistoryInteractorImpl;
import com.torbelor.tismartcab.client.domain.interactor.interfaces.ExistAccountInteractor;
import com.torbelor.tismartcab.client.domain.interactor.interfaces.GetRideHistoryInteractor;
import com.torbelor.tismartcab.client.presentation.ClientApplication;
import com.torbelor.tismartcab.client.presentation.historic.presenter.HistoricPresenter;
import com.torbelor.tismartcab.client.presentation.historic.view.interfaces.IHistoricView;

import java.util.List;

public class HistoricPresenterImpl implements HistoricPresenter {
    private GetRideHistoryInteractor mGetRideHistoryInteractor;
    private ExistAccountInteractor mExistAccountInteractor;
    private IHistoricView mIHistoricView;

    private Context mContext;

    /**
     * Keeps the context in a field; each repository gets its own data-store factory built from it,
     * together with a new mapper.
     */
    public HistoricPresenterImpl(Context context) {
        mContext = context;
        HistoryDataRepository historyDataRepository = new HistoryDataRepository(
                new HistoryDataStoreFactory(context), new HistoryDataMapper());

        mGetRideHistoryInteractor = new GetRideHistoryInteractorImpl(ClientApplication.threadExecutor,
                ClientApplication.mainThreadExecutor, historyDataRepository);

        AccountDataRepository accountDataRepository = new AccountDataRepository(
                new AccountDataStoreFactory(context), new AccountDataMapper()
        );

        mExistAccountInteractor = new ExistAccountInteractorImpl(ClientApplication.threadExecutor,
                ClientApplication.mainThreadExecutor, accountDataRepository);
    }

    @Override
    public void getHistoricServices(int idClient, int numberPage) {
        mGetRideHistoryInteractor.execute(new GetRideHistoryInteractor.Callback() {
            @Override
            public void onGetRideHistorySuccess(List<ServiceEntity> services) {
                if (mIHistoricView != null) {
                    mIHistoricView.onGetHistoricServices(services);
                }
            }

            @Override
            public void onGetRideHistoryError(String error) {
                if (mIHistoricView != null) {
                    mIHistoricView.onError(error);
                }
            }
        }, idClient, numberPage);
    }

    @Override
    public void validateAccount() {
        // Only a missing account has an effect: the view is sent to the splash screen.
        mExistAccountInteractor.execute(new ExistAccountInteractor.Callback() {
            @Override
            public void onNotExistAccount() {
                if (mIHistoricView != null) {
                    mIHistoricView.goToSplash();
                }
            }

            // An existing account needs no action, so the history screen stays as it is.
            @Override
            public void onExistAccount() {

            }
        });
    }

    @Override
    public void initialize(IHistoricView view) {
        mIHistoricView = view;
    }

    @Override
    public void deattach() {
        // Clears the reference so pending callbacks no longer reach a view that may be gone.
        mIHistoricView = null;
    }
}
