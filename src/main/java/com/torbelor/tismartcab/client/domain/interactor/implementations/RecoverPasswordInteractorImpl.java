/*
 * Asks the account repository to start password recovery for an email and reports success or
 * failure. execute stores the callback and email and hands the interactor to the interactor
 * executor. run calls recoverPassword and posts either onRecoverPasswordSuccessful or onError with
 * the exception message through the main-thread executor.
 */
package com.torbelor.tismartcab.client.domain.interactor.implementations;

import com.torbelor.tismartcab.client.data.exception.AccountException;
import com.torbelor.tismartcab.client.domain.executor.InteractorExecutor;
import com.torbelor.tismartcab.client.domain.executor.MainThreadExecutor;
import com.torbelor.tismartcab.client.domain.interactor.AbstractInteractor;
import com.torbelor.tismartcab.client.domain.interactor.interfaces.RecoverPasswordInteractor;
import com.torbelor.tismartcab.client.domain.repositories.AccountRepository;

public class RecoverPasswordInteractorImpl extends AbstractInteractor implements RecoverPasswordInteractor {
    private Callback callback;
    private AccountRepository accountRepository;
    private String email;

    public RecoverPasswordInteractorImpl(InteractorExecutor interactorExecutor, MainThreadExecutor mainThreadExecutor, AccountRepository accountRepository) {
        super(interactorExecutor, mainThreadExecutor);
        this.accountRepository = accountRepository;
    }

    @Override
    public void run() {
        try {
            // No return value is used here. Reaching the next line means the repository threw no
            // AccountException, and that is the only success signal.
            accountRepository.recoverPassword(email);

            getMainThreadExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    callback.onRecoverPasswordSuccessful();
                }
            });
        } catch (final AccountException aex) {
            getMainThreadExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    callback.onError(aex.getMessage());
                }
            });
        }
    }

    @Override
    public void execute(Callback callback, String email) {
        this.callback = callback;
        // Stored before the hand-off so that run, which takes no arguments, can read it.
        this.email = email;

        getInteractorExecutor().run(this);
    }
}
