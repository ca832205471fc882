/*
 * Creates the user's account and registers the device for notifications, then reports the result
 * to a callback. execute stores the callback, the account entity and the notification code, and
 * hands this interactor to the interactor executor, which calls run. run calls the repository and
 * posts either onSuccess or onError through the main-thread executor.
 */
package com.torbelor.tismartcab.client.domain.interactor.implementations;

import com.torbelor.tismartcab.client.data.exception.AccountException;
import com.torbelor.tismartcab.client.data.model.AccountDataEntity;
import com.torbelor.tismartcab.client.domain.executor.InteractorExecutor;
import com.torbelor.tismartcab.client.domain.executor.MainThreadExecutor;
import com.torbelor.tismartcab.client.domain.interactor.AbstractInteractor;
import com.torbelor.tismartcab.client.domain.interactor.interfaces.CreateSessionInteractor;
import com.torbelor.tismartcab.client.domain.repositories.AccountRepository;
import com.torbelor.tismartcab.client.presentation.ClientApplication;

public class CreateSessionInteractorImpl extends AbstractInteractor implements CreateSessionInteractor {

    /**
     * execute sets these and run reads them later, along with the runnables it posts, so they hold
     * whatever the most recent execute call passed.
     */
    private CreateSessionInteractor.Callback callback;
    private AccountRepository repository;
    private AccountDataEntity accountDataEntity;
    private String notificationCode;
    private final static int USER_AUTHENTICATION = 3;


    public CreateSessionInteractorImpl(InteractorExecutor interactorExecutor, MainThreadExecutor mainThreadExecutor, AccountRepository repository) {
        super(interactorExecutor, mainThreadExecutor);
        this.repository = repository;
    }

    @Override
    public void execute(Callback callback,AccountDataEntity accountDataEntity, String notificationCode) {
        this.callback = callback;
        this.accountDataEntity = accountDataEntity;
        this.notificationCode = notificationCode;
        getInteractorExecutor().run(this);
    }

    @Override
    public void run() {
        // The steps run in this order: account creation, storing the account in ClientApplication,
        // then device registration. An AccountException from either repository call skips the
        // remaining steps and reports onError. So if device registration fails, the account has
        // still been created and set.
        try {

            //Session
            repository.createAccount(accountDataEntity);
            // The account is published to ClientApplication before registerDevice runs.
            // registerDevice takes its email from this same entity.
            ClientApplication.setAccount(accountDataEntity);
            //Register Device
            repository.registerDevice(accountDataEntity.getEmail(), notificationCode);


            // onSuccess is posted only after both repository calls return without throwing.
            getMainThreadExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess();
                }
            });

        } catch (final AccountException e) {
            getMainThreadExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    callback.onError(e.getMessage());
                }
            });
        }
    }


}
