/*
 * Loads the user's profile and checks whether an account still exists, each through its own
 * background interactor, and passes the outcome to a profile view through a callback. Both
 * interactors share one account repository and the application's worker and main-thread executors.
 * The view is held only between initialize and deattach. Every callback checks it for null, so a
 * result that arrives after deattach is dropped instead of reaching a closed screen.
 */
package com.torbelor.tismartcab.client.presentation.profile.presenter.implementations;

import android.content.Context;

import com.torbelor.tismartcab.client.data.datasource.factory.AccountDataStoreFactory;
import com.torbelor.tismartcab.client.data.mapper.AccountDataMapper;
import com.torbelor.tismartcab.client.data.repositories.AccountDataRepository;
import com.torbelor.tismartcab.client.domain.entities.ProfileEntity;
import com.torbelor.tismartcab.client.domain.interactor.implementations.ExistAccountInteractorImpl;
import com.torbelor.tismartcab.client.domain.interactor.implementations.GetProfileInteractorImpl;
import com.torbelor.tismartcab.client.domain.interactor.interfaces.ExistAccountInteractor;
import com.torbelor.tismartcab.client.domain.interactor.interfaces.GetProfileInteractor;
import com.torbelor.tismartcab.client.presentation.ClientApplication;
import com.torbelor.tismartcab.client.presentation.profile.presenter.ProfilePresenter;
import com.torbelor.tismartcab.client.presentation.profile.view.interfaces.IProfileView;

public class ProfilePresenterImpl implements ProfilePresenter {

    /**
     * Null until initialize and again after deattach; callbacks read it at the moment they fire,
     * not when the request was made.
     */
    private IProfileView mIProfileView;
    private GetProfileInteractor mGetProfileInteractor;
    private ExistAccountInteractor mExistAccountInteractor;

    public ProfilePresenterImpl(Context context) {
        // One repository instance, built from the context, backs both interactors, so they read
        // the same account store.
        AccountDataRepository accountDataRepository = new AccountDataRepository(
                new AccountDataStoreFactory(context), new AccountDataMapper());

        mGetProfileInteractor = new GetProfileInteractorImpl(ClientApplication.threadExecutor,
                ClientApplication.mainThreadExecutor, accountDataRepository);
        mExistAccountInteractor = new ExistAccountInteractorImpl(ClientApplication.threadExecutor,
                ClientApplication.mainThreadExecutor, accountDataRepository);
    }

    @Override
    public void getProfile() {
        mGetProfileInteractor.execute(new GetProfileInteractor.Callback() {
            @Override
            public void onGetProfileSuccess(ProfileEntity profileEntity) {
                // The view is checked here rather than when execute is called, because the result
                // can arrive after the screen has detached.
                if (mIProfileView != null) {
                    mIProfileView.onGetProfile(profileEntity);
                }
            }

            @Override
            public void onGetProfileError(String message) {
                if (mIProfileView != null) {
                    mIProfileView.onError(message);
                }
            }
        });
    }

    @Override
    public void validateAccount() {
        // Only the missing-account outcome has a visible effect, sending the view back to the
        // splash screen; when the account exists, the view is left as it is.
        mExistAccountInteractor.execute(new ExistAccountInteractor.Callback() {
            @Override
            public void onExistAccount() {

            }

            @Override
            public void onNotExistAccount() {
                if (mIProfileView != null) {
                    mIProfileView.goToSplash();
                }
            }
        });
    }

    @Override
    public void initialize(IProfileView view) {
        mIProfileView = view;
    }

    @Override
    public void deattach() {
        mIProfileView = null;
    }
}
