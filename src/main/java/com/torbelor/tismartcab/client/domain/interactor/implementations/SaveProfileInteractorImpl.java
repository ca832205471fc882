/*
 * Saves edited profile fields through the account repository. Once that call returns, it copies
 * the same values into the application-wide account object, then notifies the callback on the
 * main-thread executor. execute stores the callback and the four values and hands the instance to
 * the interactor executor; run performs the save.
 */
package com.torbelor.tismartcab.client.domain.interactor.implementations;

import com.torbelor.tismartcab.client.data.exception.AccountException;
import com.torbelor.tismartcab.client.domain.executor.InteractorExecutor;
import com.torbelor.tismartcab.client.domain.executor.MainThreadExecutor;
import com.torbelor.tismartcab.client.domain.interactor.AbstractInteractor;
import com.torbelor.tismartcab.client.domain.interactor.interfaces.SaveProfileInteractor;
import com.torbelor.tismartcab.client.domain.repositories.AccountRepository;
import com.torbelor.tismartcab.client.presentation.ClientApplication;

public class SaveProfileInteractorImpl extends AbstractInteractor implements SaveProfileInteractor {

    private SaveProfileInteractor.Callback callback;
    private AccountRepository repository;
    private String firstName, lastName, cellPhone, pinCode;

    public SaveProfileInteractorImpl(InteractorExecutor lInteractorExecutor, MainThreadExecutor mainThreadExecutor, AccountRepository repository) {
        super(lInteractorExecutor, mainThreadExecutor);
        this.repository = repository;
    }

    @Override
    public void execute(Callback callback, String firstName, String lastName, String cellPhone, String pinCode) {
        this.callback = callback;
        this.firstName = firstName;
        this.lastName = lastName;
        this.cellPhone = cellPhone;
        this.pinCode = pinCode;
        getInteractorExecutor().run(this);
    }

    @Override
    public void run() {
        try {
            // The fourth argument is always an empty string here; only first name, last name,
            // phone and PIN come from the caller.
            repository.editProfile(firstName, lastName, cellPhone, "", pinCode);
            // The cached account is updated only after editProfile returns normally, so an
            // AccountException leaves it holding the old values.
            ClientApplication.getAccount().setFirstName(firstName);
            ClientApplication.getAccount().setLastName(lastName);
            ClientApplication.getAccount().setPhone(cellPhone);
            ClientApplication.getAccount().setPinCode(pinCode);
            // Success is posted after all four setters have run, so the callback sees the cached
            // account already updated.
            getMainThreadExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    callback.onSaveProfileSuccess();
                }
            });
        } catch (final AccountException ex) {
            // The error callback receives only the exception message; nothing is logged.
            getMainThreadExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    callback.onSaveProfileError(ex.getMessage());
                }
            });
        }
    }


}
