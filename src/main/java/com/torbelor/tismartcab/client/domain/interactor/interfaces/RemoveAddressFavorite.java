/*
 * Declares a use case that removes a favorite place by its integer id and reports success or an
 * error message.
 */
package com.torbelor.tismartcab.client.domain.interactor.interfaces;

public interface RemoveAddressFavorite {
    interface Callback {
        void onRemoveAddressFavoriteSuccess();
        void onRemoveAddressFavoriteError(String message);
    }
    void execute(Callback callback, int idPlace);
}
