/*
 * Fetches a company's default cost center or checks a typed cost-center code, and passes the
 * entity found, errors and progress to an attached view. Both lookups run through interactors
 * built once in the constructor over a shared repository, and each answers through a callback.
 * initialize attaches the view and deattach clears it. Every callback checks for a view first, so
 * a request started before detaching completes without effect. Interactor error texts are
 * discarded in favour of resource strings or an inline alert text.
 */
package com.torbelor.tismartcab.client.presentation.service.presenter.implementations;

import android.content.Context;

import com.torbelor.tismartcab.client.R;
import com.torbelor.tismartcab.client.data.datasource.factory.ServiceDataStoreFactory;
import com.torbelor.tismartcab.client.data.mapper.ServiceDataMapper;
import com.torbelor.tismartcab.client.data.repositories.ServiceDataRepository;
import com.torbelor.tismartcab.client.domain.entities.CenterCostEntity;
import com.torbelor.tismartcab.client.domain.interactor.implementations.GetCenterCostDefaultInteractorImpl;
import com.torbelor.tismartcab.client.domain.interactor.implementations.GetNameCenterCostInteractorImpl;
import com.torbelor.tismartcab.client.domain.interactor.interfaces.GetCenterCostDefaultInteractor;
import com.torbelor.tismartcab.client.domain.interactor.interfaces.GetNameCenterCostDefaultInteractor;
import com.torbelor.tismartcab.client.presentation.ClientApplication;
import com.torbelor.tismartcab.client.presentation.service.presenter.CentrocostoPresenter;
import com.torbelor.tismartcab.client.presentation.service.view.interfaces.ICentrocostoView;

public class CentrocostoPresenterImpl implements CentrocostoPresenter {


    /**
     * Null until initialize and again after deattach; each callback re-checks it so results
     * arriving after detaching are dropped.
     */
    private ICentrocostoView mCentrocostoView;
    private GetCenterCostDefaultInteractor mGetCentercostInteractor;
    private GetNameCenterCostDefaultInteractor mGetNameCenterCostDefaultInteractor;

    /**
     * Used only to resolve the error string resources inside the callbacks.
     */
    private Context context;

    /**
     * Both interactors share one ServiceDataRepository, whose store factory, unlike the card
     * flow's, is built without a context.
     */
    public CentrocostoPresenterImpl(final Context context){
        final ServiceDataStoreFactory SERVICE_DATA_STORE_FACTORY = new ServiceDataStoreFactory();
        final ServiceDataMapper SERVICE_DATA_MAPPER = new ServiceDataMapper();
        final ServiceDataRepository SERVICE_REPOSITORY = new ServiceDataRepository(SERVICE_DATA_STORE_FACTORY, SERVICE_DATA_MAPPER);
        mGetCentercostInteractor = new GetCenterCostDefaultInteractorImpl(ClientApplication.threadExecutor, ClientApplication.mainThreadExecutor, SERVICE_REPOSITORY);
        mGetNameCenterCostDefaultInteractor = new GetNameCenterCostInteractorImpl(ClientApplication.threadExecutor, ClientApplication.mainThreadExecutor, SERVICE_REPOSITORY);
        this.context = context;
    }

    @Override
    public void getDefaultCenterCost(int empresa_id) {
        // Progress appears only when a view is attached, but the request is sent either way.
        if (mCentrocostoView != null) mCentrocostoView.showProgress(true);
        mGetCentercostInteractor.execute(new GetCenterCostDefaultInteractor.Callback() {
            @Override
            public void onGetDefaultCenterCost(CenterCostEntity centercost) {
                if (mCentrocostoView != null) {
                    mCentrocostoView.showProgress(false);
                    mCentrocostoView.onGetCenterCost(centercost);
                }
            }

            // The interactor's message is ignored, and the user sees the generic
            // incorrect-cost-center resource instead.
            @Override
            public void onError(String message) {
                if (mCentrocostoView != null) {
                    mCentrocostoView.showProgress(false);
                    mCentrocostoView.onGetError(context.getString(R.string.tv_message_center_cost_incorrect));
                }
            }

            // This outcome goes through the alert channel with a hard-coded text rather than
            // onGetError and a string resource.
            @Override
            public void onUserNotEnterprise() {
                if (mCentrocostoView != null) {
                    mCentrocostoView.showProgress(false);
                    mCentrocostoView.onAlertError("Su usuario no tiene asignado el tipo de pago empresarial");
                }
            }

        },empresa_id);
    }

    @Override
    public void validateCode(int empresa_id, String code) {
        if (mCentrocostoView != null) mCentrocostoView.showProgress(true);
        mGetNameCenterCostDefaultInteractor.execute(new GetNameCenterCostDefaultInteractor.Callback() {
            @Override
            public void onGetNameDefaultCenterCost(CenterCostEntity centercost) {
                if (mCentrocostoView != null) {
                    mCentrocostoView.showProgress(false);
                    mCentrocostoView.onGetCenterCost(centercost);
                }
            }

            // An unknown code and a failed default lookup share the incorrect-cost-center message,
            // while a failed validation request gets the separate could-not-obtain message.
            @Override
            public void onDoesntExist() {
                if (mCentrocostoView != null) {
                    mCentrocostoView.showProgress(false);
                    mCentrocostoView.onGetError(context.getString(R.string.tv_message_center_cost_incorrect));
                }
            }

            @Override
            public void onError(String message) {
                if (mCentrocostoView != null) {
                    mCentrocostoView.showProgress(false);
                    mCentrocostoView.onGetError(context.getString(R.string.tv_message_center_cost_error_obtain));
                }
            }

            @Override
            public void onNetworkError() {
                // Here the error is shown before progress is hidden, the reverse of the order the
                // other callbacks use.
                if (mCentrocostoView != null) {
                    mCentrocostoView.onGetError(context.getString(R.string.internet_conection));
                    mCentrocostoView.showProgress(false);
                }
            }

            @Override
            public void onUserNotEnterprise() {
                if (mCentrocostoView != null) {
                    mCentrocostoView.showProgress(false);
                    mCentrocostoView.onAlertError("Su usuario no tiene asignado el tipo de pago empresarial");
                }
            }

        },empresa_id,code);
    }

    /**
     * Must be called before the lookups for their progress and results to reach the view.
     */
    @Override
    public void initialize(ICentrocostoView auxView) {
        mCentrocostoView = auxView;
    }

    @Override
    public void deattach() {
        this.mCentrocostoView  = null;
    }
}
