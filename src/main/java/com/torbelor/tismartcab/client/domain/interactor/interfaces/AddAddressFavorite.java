/*
 * Contract for saving a favorite address from a type code, description, direction text and
 * coordinates, answering through Callback.
 */
package com.torbelor.tismartcab.client.domain.interactor.interfaces;

public interface AddAddressFavorite {
    void execute(Callback callback, int type, String description, String direction, double lat, double lng);

    public interface Callback{
        void onAddAddressFavoriteSuccess();
        void onGetAddressFavoritesError(String message);
    }
}
