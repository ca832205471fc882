/*
 * Creates a client account, signs it in and registers the device for notifications, then reports
 * to a callback. execute stores all request values and hands the interactor to the interactor
 * executor. run calls registerClient and then login with the same email, password and social
 * network code. It stores the returned account through the repository and on ClientApplication,
 * then registers the device. One callback is posted through the main-thread executor:
 * onRegisterSuccess, or onRegisterError with a message.
 */
package com.torbelor.tismartcab.client.domain.interactor.implementations;

import com.torbelor.tismartcab.client.data.exception.AccountException;
import com.torbelor.tismartcab.client.data.exception.UserNoExistsException;
import com.torbelor.tismartcab.client.data.model.AccountDataEntity;
import com.torbelor.tismartcab.client.domain.executor.InteractorExecutor;
import com.torbelor.tismartcab.client.domain.executor.MainThreadExecutor;
import com.torbelor.tismartcab.client.domain.interactor.AbstractInteractor;
import com.torbelor.tismartcab.client.domain.interactor.interfaces.RegisterInteractor;
import com.torbelor.tismartcab.client.domain.repositories.AccountRepository;
import com.torbelor.tismartcab.client.presentation.ClientApplication;

public class RegisterInteractorImpl extends AbstractInteractor implements RegisterInteractor {
    private AccountRepository repository;
    private Callback callback;

    private String firstName;
    private String lastName;
    private String password;
    private String phone;
    private String email;
    private String socialNetworkCode;
    private String notificationCode;

    public RegisterInteractorImpl(InteractorExecutor interactorExecutor, MainThreadExecutor mainThreadExecutor, AccountRepository repository) {
        super(interactorExecutor, mainThreadExecutor);
        this.repository = repository;
    }

    @Override
    public void execute(Callback callback, String firstName, String lastName, String password, String phone, String email, String socialNetworkCode, String notificationCode) {
        this.callback = callback;
        this.firstName = firstName;
        this.lastName = lastName;
        this.password = password;
        this.phone = phone;
        this.email = email;
        this.socialNetworkCode = socialNetworkCode;
        this.notificationCode = notificationCode;

        getInteractorExecutor().run(this);
    }

    @Override
    public void run() {
        try {
            // Two empty strings and the value 1 are fixed arguments here; the same 1 is also the
            // authentication value given to login on the next line.
            repository.registerClient(firstName, lastName, phone, email, password, "", "", 1, socialNetworkCode);
            // Runs only after registerClient returns normally. If login or any later step throws,
            // the client is already registered but the callback still gets onRegisterError.
            AccountDataEntity account = repository.login(email, password, 1, socialNetworkCode);
            repository.createAccount(account);
            ClientApplication.setAccount(account);

            repository.registerDevice(email, notificationCode);
            getMainThreadExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    callback.onRegisterSuccess();
                }
            });
        } catch (final AccountException ex) {
            getMainThreadExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    callback.onRegisterError(ex.getMessage());
                }
            });
        } catch (UserNoExistsException e) {
            e.printStackTrace();
            getMainThreadExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    // A UserNoExistsException from login is reported with this fixed Spanish
                    // message instead of the exception's own text.
                    callback.onRegisterError("Ocurrio un error al registrar el usuario, inténtelo en unos momentos");
                }
            });
        }
    }
}
