/*
 * Callbacks for a favorite-places list: progress toggling, the loaded list, errors with or without
 * a message, confirmation of a removal, and a refresh request.
 */
package com.torbelor.tismartcab.client.presentation.place.view.interfaces;

import com.torbelor.tismartcab.client.domain.entities.PlaceFavoriteEntity;

import java.util.List;

public interface IPlacesFavoriteView {
    void showProgress(boolean visibility);

    void onLoadFavorites(List<PlaceFavoriteEntity> placeFavoriteEntityList);

    void onError();

    void onError(String message);

    void onRemoveFavorite();

    void refresh();
}
