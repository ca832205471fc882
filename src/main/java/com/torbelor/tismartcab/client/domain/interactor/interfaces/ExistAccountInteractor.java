/*
 * Contract that checks for an account, answering onExistAccount or onNotExistAccount, with no
 * error path.
 */
package com.torbelor.tismartcab.client.domain.interactor.interfaces;

public interface ExistAccountInteractor {
    void execute(Callback callback);

    public interface Callback {
        void onExistAccount();
        void onNotExistAccount();
    }
}
