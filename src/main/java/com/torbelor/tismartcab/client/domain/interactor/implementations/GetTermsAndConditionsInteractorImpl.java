/*
 * Loads the terms and conditions text from the account repository and delivers it, or an
 * AccountException message, to a Callback. execute stores the callback and hands this object to
 * the interactor executor, and run performs the fetch and posts one callback through the
 * main-thread executor.
 */
package com.torbelor.tismartcab.client.domain.interactor.implementations;

import com.torbelor.tismartcab.client.data.exception.AccountException;
import com.torbelor.tismartcab.client.domain.executor.InteractorExecutor;
import com.torbelor.tismartcab.client.domain.executor.MainThreadExecutor;
import com.torbelor.tismartcab.client.domain.interactor.AbstractInteractor;
import com.torbelor.tismartcab.client.domain.interactor.interfaces.GetTermsAndConditionsInteractor;
import com.torbelor.tismartcab.client.domain.repositories.AccountRepository;

public class GetTermsAndConditionsInteractorImpl extends AbstractInteractor implements GetTermsAndConditionsInteractor {

    private Callback mCallback;

    /**
     * Final, so the repository is fixed at construction, while the callback is not final because
     * each execute replaces it.
     */
    private final AccountRepository mAccountRepository;

    public GetTermsAndConditionsInteractorImpl(InteractorExecutor interactorExecutor, MainThreadExecutor mainThreadExecutor
            , AccountRepository accountRepository) {

        super(interactorExecutor, mainThreadExecutor);

        mAccountRepository = accountRepository;

    }

    @Override
    public void execute(Callback callback) {

        mCallback = callback;

        getInteractorExecutor().run(this);

    }

    @Override
    public void run() {

        try {

            // The text is passed on as returned, null or empty included, to
            // onGetTermsAndConditions.
            final String termsAndConditions = mAccountRepository.getTermsAndConditions();

            getMainThreadExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    mCallback.onGetTermsAndConditions(termsAndConditions);
                }
            });

        } catch (final AccountException aex) {

            // AccountException is reported through onError with its message; other exceptions
            // propagate out of run.
            getMainThreadExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    mCallback.onError(aex.getMessage());
                }
            });

        }

    }
}
