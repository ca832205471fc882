/*
 * Deletes the stored account, clears the account data held on ClientApplication, and then reports
 * to a callback. execute stores the callback and hands the interactor to the interactor executor.
 * run removes the account through the repository and posts the result through the main-thread
 * executor.
 */
package com.torbelor.tismartcab.client.domain.interactor.implementations;

import com.torbelor.tismartcab.client.data.exception.AccountException;
import com.torbelor.tismartcab.client.domain.executor.InteractorExecutor;
import com.torbelor.tismartcab.client.domain.executor.MainThreadExecutor;
import com.torbelor.tismartcab.client.domain.interactor.AbstractInteractor;
import com.torbelor.tismartcab.client.domain.interactor.interfaces.RemoveAccountInteractor;
import com.torbelor.tismartcab.client.domain.repositories.AccountRepository;
import com.torbelor.tismartcab.client.presentation.ClientApplication;

import java.util.ArrayList;

public class RemoveAccountInteractorImpl extends AbstractInteractor implements RemoveAccountInteractor {
    private Callback callback;
    private AccountRepository repository;

    public RemoveAccountInteractorImpl(InteractorExecutor interactorExecutor, MainThreadExecutor mainThreadExecutor, AccountRepository repository) {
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
            repository.removerAccount();
            // The global account and card list are reset only after removerAccount returns
            // normally; after an AccountException, both keep their previous values.
            ClientApplication.setAccount(null);
            // A fresh empty list is assigned instead of clearing the old one, so any code still
            // holding the previous list keeps its contents.
            ClientApplication.creditCards = new ArrayList<>();

            getMainThreadExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    callback.onRemoveAccountSuccess();
                }
            });
        } catch (final AccountException ex) {
            ex.printStackTrace();

            getMainThreadExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    callback.onRemoveAccountError(ex.getMessage());
                }
            });
        }
    }
}
