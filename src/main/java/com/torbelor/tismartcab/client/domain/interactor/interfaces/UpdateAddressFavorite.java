/*
 * Declares a use case that changes the alias of a favorite place, identified by place id and
 * client id, and reports success or an error.
 */
package com.torbelor.tismartcab.client.domain.interactor.interfaces;

public interface UpdateAddressFavorite {
    interface Callback {
        void onUpdateAddressFavoriteSuccess();
        void onUpdateAddressFavoriteError(String message);
    }
    void execute(Callback callback, int idPlace, int idClient, String aliasAddress);
}
