/*
 * Declares an account-removal use case that takes nothing but the Callback that receives the
 * outcome.
 */
package com.torbelor.tismartcab.client.domain.interactor.interfaces;

public interface RemoveAccountInteractor {
    interface Callback{
        void onRemoveAccountSuccess();
        void onRemoveAccountError(String message);
    }
    void execute(Callback callback);
}
