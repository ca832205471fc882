/*
 * Contract for deleting a card by token; success also passes a card token back to the callback.
 */
package com.torbelor.tismartcab.client.domain.interactor.interfaces;

public interface DeleteCardInteractor {
    void execute(Callback callback, String creditCardToken);

    public interface Callback{
        void onDeleteSuccess(String creditCardToken);
        void onDeleteError(String message);
    }
}
