/*
 * Fetches the terms-and-conditions text through an interactor and delivers it, or an error
 * message, to the attached view. The constructor builds the interactor from an account repository
 * and the application's shared executors. initialize attaches the view and deattach clears it. The
 * entry point and both callbacks check for a null view, so a call before initialize does nothing
 * and a result that arrives after deattach is dropped.
 */
package com.torbelor.tismartcab.client.presentation.register.presenter.implementations;

import android.content.Context;

import com.torbelor.tismartcab.client.data.datasource.factory.AccountDataStoreFactory;
import com.torbelor.tismartcab.client.data.mapper.AccountDataMapper;
import com.torbelor.tismartcab.client.data.repositories.AccountDataRepository;
import com.torbelor.tismartcab.client.domain.interactor.implementations.GetTermsAndConditionsInteractorImpl;
import com.torbelor.tismartcab.client.domain.interactor.interfaces.GetTermsAndConditionsInteractor;
import com.torbelor.tismartcab.client.presentation.ClientApplication;
import com.torbelor.tismartcab.client.presentation.register.presenter.TermsAndContidionsPresenter;
import com.torbelor.tismartcab.client.presentation.register.view.interfaces.ITermsAndConditionsView;

public class TermsAndConditionsPresenterImpl implements TermsAndContidionsPresenter {

    private GetTermsAndConditionsInteractor mGetTermsAndConditionsInteractor;
    private ITermsAndConditionsView mITermsAndConditionsView;

    public TermsAndConditionsPresenterImpl(Context context) {
        AccountDataRepository accountDataRepository = new AccountDataRepository(new AccountDataStoreFactory(context), new AccountDataMapper());
        mGetTermsAndConditionsInteractor = new GetTermsAndConditionsInteractorImpl(ClientApplication.threadExecutor, ClientApplication.mainThreadExecutor, accountDataRepository);
    }

    @Override
    public void initialize(ITermsAndConditionsView view) {
        mITermsAndConditionsView = view;
    }

    @Override
    public void deattach() {
        mITermsAndConditionsView = null;
    }

    @Override
    public void getTermsAndConditions() {
        // With no view attached, no request is started.
        if (mITermsAndConditionsView == null) {
            return;
        }

        mGetTermsAndConditionsInteractor.execute(new GetTermsAndConditionsInteractor.Callback() {
            @Override
            public void onGetTermsAndConditions(String termsAndConditions) {
                // The view is checked again here because deattach may run while the request is
                // still in progress.
                if (mITermsAndConditionsView == null) {
                    return;
                }
                mITermsAndConditionsView.onGetTermsAndConditions(termsAndConditions);
            }

            @Override
            public void onError(String messageError) {
                if (mITermsAndConditionsView == null) {
                    return;
                }
                mITermsAndConditionsView.onError(messageError);
            }
        });
    }
}
