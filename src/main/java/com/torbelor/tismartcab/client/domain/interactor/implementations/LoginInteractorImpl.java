/*
 * Signs a user in and reports the outcome to a callback. execute stores the request in fields and
 * hands the interactor to the interactor executor. run then reads those fields and logs in through
 * the account repository. It saves the returned account through the repository and on
 * ClientApplication, registers the device for notifications, and posts one callback through the
 * main-thread executor. A login failure whose message matches a "no account" text while a social
 * network code is present is reported as a missing social-network user rather than a plain error.
 */
package com.torbelor.tismartcab.client.domain.interactor.implementations;

import com.torbelor.tismartcab.client.R;
import com.torbelor.tismartcab.client.data.exception.AccountException;
import com.torbelor.tismartcab.client.data.exception.UserNoExistsException;
import com.torbelor.tismartcab.client.data.model.AccountDataEntity;
import com.torbelor.tismartcab.client.domain.executor.InteractorExecutor;
import com.torbelor.tismartcab.client.domain.executor.MainThreadExecutor;
import com.torbelor.tismartcab.client.domain.interactor.AbstractInteractor;
import com.torbelor.tismartcab.client.domain.interactor.interfaces.LoginInteractor;
import com.torbelor.tismartcab.client.domain.repositories.AccountRepository;
import com.torbelor.tismartcab.client.presentation.ClientApplication;

public class LoginInteractorImpl extends AbstractInteractor implements LoginInteractor {
    private LoginInteractor.Callback callback;
    private AccountRepository repository;

    /**
     * Request values copied by execute and read later by run; each execute call replaces all of
     * them.
     */
    private String email;
    private String password;
    private int userAuthentication;
    private String socialNetworkCode;
    private String notificationCode;

    public LoginInteractorImpl(InteractorExecutor interactorExecutor, MainThreadExecutor mainThreadExecutor, AccountRepository repository) {
        super(interactorExecutor, mainThreadExecutor);
        this.repository = repository;
    }

    @Override
    public void execute(LoginInteractor.Callback callback, String email, String password, int userAuthentication, String socialNetworkCode, String notificationCode) {
        this.callback = callback;
        this.email = email;
        this.password = password;
        this.userAuthentication = userAuthentication;
        this.socialNetworkCode = socialNetworkCode;
        this.notificationCode = notificationCode;

        getInteractorExecutor().run(this);
    }

    @Override
    public void run() {
        try {
            // Each step runs only if the one before returned normally. An AccountException from
            // registerDevice still ends in onError, even though the account was already stored and
            // set on ClientApplication.
            AccountDataEntity account = repository.login(email, password, userAuthentication, socialNetworkCode);
            repository.createAccount(account);
            ClientApplication.setAccount(account);

            repository.registerDevice(email, notificationCode);

            getMainThreadExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    callback.onLoginSuccessful();
                }
            });
        } catch (final AccountException e) {
            getMainThreadExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    // Both message checks also need a non-empty socialNetworkCode, since && binds
                    // tighter than ||. A matching message with an empty code falls through to
                    // onError with the raw message.
                    if ((e.getMessage().equalsIgnoreCase(ClientApplication.context.getString(R.string.error_login_no_account)) && socialNetworkCode.length() > 0) ||
                            (e.getMessage().equalsIgnoreCase(ClientApplication.context.getString(R.string.error_login_no_account_facebook_token))) && socialNetworkCode.length() > 0) {
                        callback.onUserFacebookNoExist();
                    } else {
                        callback.onError(e.getMessage());
                    }
                }
            });
        } catch (UserNoExistsException e) {
            getMainThreadExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    // Every UserNoExistsException is reported with the no-account resource string,
                    // whether or not a social network code was sent.
                    callback.onError(ClientApplication.context.getString(R.string.error_login_no_account));
                }
            });
        }
    }
}
