/*
 * Loads a profile from the account repository and reports it, or an AccountException message, to a
 * Callback. execute stores the callback and hands this object to the interactor executor, and run
 * fetches the profile and posts the result through the main-thread executor.
 */
package com.torbelor.tismartcab.client.domain.interactor.implementations;

import com.torbelor.tismartcab.client.data.exception.AccountException;
import com.torbelor.tismartcab.client.domain.entities.ProfileEntity;
import com.torbelor.tismartcab.client.domain.executor.InteractorExecutor;
import com.torbelor.tismartcab.client.domain.executor.MainThreadExecutor;
import com.torbelor.tismartcab.client.domain.interactor.AbstractInteractor;
import com.torbelor.tismartcab.client.domain.interactor.interfaces.GetProfileInteractor;
import com.torbelor.tismartcab.client.domain.repositories.AccountRepository;

public class GetProfileInteractorImpl extends AbstractInteractor implements GetProfileInteractor {

    private Callback callback;
    private AccountRepository repository;

    public GetProfileInteractorImpl(InteractorExecutor interactorExecutor,
                                    MainThreadExecutor mainThreadExecutor,
                                    AccountRepository repository) {
        super(interactorExecutor, mainThreadExecutor);
        this.repository = repository;
    }

    @Override
    public void execute(Callback callback) {
        this.callback = callback;
        getInteractorExecutor().run(this);
    }

    @Override
    public void run() {
        try {

            // getProfile takes no arguments, so the repository alone decides which profile is
            // returned; the result, null included, goes to onGetProfileSuccess.
            final ProfileEntity profileEntity = repository.getProfile();

            getMainThreadExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    callback.onGetProfileSuccess(profileEntity);
                }
            });

        } catch (final AccountException ex) {
            // AccountException is the only type mapped to onGetProfileError; other exceptions
            // propagate out of run without a callback.
            getMainThreadExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    callback.onGetProfileError(ex.getMessage());
                }
            });
        }
    }

}
