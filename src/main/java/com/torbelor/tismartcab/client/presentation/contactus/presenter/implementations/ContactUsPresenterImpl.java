/*
 * Checks whether a stored account exists and, when none does, sends the attached view back to the
 * splash screen. The constructor wires a repository, built from a data-store factory and a mapper,
 * into an interactor that runs on the ClientApplication executors. initialize attaches the view
 * and deattach drops it, so a result arriving after detach is ignored.
 */
package com.torbelor.tismartcab.client.presentation.contactus.presenter.implementations;

import android.content.Context;

import com.torbelor.tismartcab.client.data.datasource.factory.AccountDataStoreFactory;
import com.torbelor.tismartcab.client.data.mapper.AccountDataMapper;
import com.torbelor.tismartcab.client.data.repositories.AccountDataRepository;
import com.torbelor.tismartcab.client.domain.interactor.implementations.ExistAccountInteractorImpl;
import com.torbelor.tismartcab.client.domain.interactor.interfaces.ExistAccountInteractor;
import com.torbelor.tismartcab.client.presentation.ClientApplication;
import com.torbelor.tismartcab.client.presentation.contactus.presenter.ContactUsPresenter;
import com.torbelor.tismartcab.client.presentation.contactus.view.interfaces.IContactUsView;

public class ContactUsPresenterImpl implements ContactUsPresenter {

    /**
     * Null while detached; the callback tests it before use.
     */
    private IContactUsView mIContactUsView;
    private ExistAccountInteractor mExistAccountInteractor;

    public ContactUsPresenterImpl(Context context) {
        AccountDataRepository accountDataRepository = new AccountDataRepository(new AccountDataStoreFactory(context), new AccountDataMapper());
        mExistAccountInteractor = new ExistAccountInteractorImpl(ClientApplication.threadExecutor, ClientApplication.mainThreadExecutor, accountDataRepository);
    }

    @Override
    public void validateAccount() {
        // The result arrives through this callback, possibly after this method returns; an
        // existing account triggers nothing.
        mExistAccountInteractor.execute(new ExistAccountInteractor.Callback() {
            @Override
            public void onExistAccount() {

            }

            @Override
            public void onNotExistAccount() {
                // The view may have been detached while the check ran.
                if (mIContactUsView != null) {
                    mIContactUsView.goToSplash();
                }
            }
        });
    }

    @Override
    public void initialize(IContactUsView iContactUsView) {
        mIContactUsView = iContactUsView;
    }

    @Override
    public void deattach() {
        mIContactUsView = null;
    }

}
