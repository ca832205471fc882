/*
 * Checks a phone number against the account repository and reports either the account found, a
 * missing user or an error. execute stores the callback and number and hands the interactor to the
 * interactor executor. run calls phoneLogin with a fixed authentication value and posts one
 * callback through the main-thread executor. The returned account is not stored through the
 * repository or set on ClientApplication here; it goes to the callback as is.
 */
package com.torbelor.tismartcab.client.domain.interactor.implementations;

import com.torbelor.tismartcab.client.data.exception.AccountException;
import com.torbelor.tismartcab.client.data.exception.UserNoExistsException;
import com.torbelor.tismartcab.client.data.model.AccountDataEntity;
import com.torbelor.tismartcab.client.domain.executor.InteractorExecutor;
import com.torbelor.tismartcab.client.domain.executor.MainThreadExecutor;
import com.torbelor.tismartcab.client.domain.interactor.AbstractInteractor;
import com.torbelor.tismartcab.client.domain.interactor.interfaces.PhoneAuthenticationInteractor;
import com.torbelor.tismartcab.client.domain.repositories.AccountRepository;

public class PhoneAuthenticationInteractorImpl extends AbstractInteractor implements PhoneAuthenticationInteractor {
    /**
     * Fixed authentication value passed to phoneLogin on every call; it has no other use in this
     * class.
     */
    private static final int USER_AUTHENTICATION = 3;

    private PhoneAuthenticationInteractor.Callback callback;
    private AccountRepository repository;

    private String phoneNumber;

    public PhoneAuthenticationInteractorImpl(InteractorExecutor interactorExecutor, MainThreadExecutor mainThreadExecutor, AccountRepository repository) {
        super(interactorExecutor, mainThreadExecutor);
        this.repository = repository;
    }

    @Override
    public void execute(PhoneAuthenticationInteractor.Callback callback, String phoneNumber) {
        this.callback = callback;
        this.phoneNumber = phoneNumber;
        getInteractorExecutor().run(this);
    }

    @Override
    public void run() {
        try {
            final AccountDataEntity accountDataEntity = repository.phoneLogin(USER_AUTHENTICATION, phoneNumber);

            getMainThreadExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    callback.onValidatePhoneSuccess(accountDataEntity);
                }
            });

        } catch (final UserNoExistsException e1) {
            // A UserNoExistsException gets its own callback with no message, so callers can tell a
            // missing user apart from other account failures.
            getMainThreadExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    callback.onUserNotExists();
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
