/*
 * Contract for loading the saved favorite addresses, delivered as a list of PlaceFavoriteEntity or
 * as an error message.
 */
package com.torbelor.tismartcab.client.domain.interactor.interfaces;

import com.torbelor.tismartcab.client.domain.entities.PlaceFavoriteEntity;

import java.util.List;

public interface GetAddressFavorites {
    void execute(Callback callback);

    public interface Callback{
        void onGetAddressFavoritesSuccess(List<PlaceFavoriteEntity> favoriteEntityList);
        void onGetAddressFavoritesError(String message);
    }
}
