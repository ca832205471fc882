/*
 * Same shape as the favorites view, but delivers recent places, which use the same
 * PlaceFavoriteEntity type, and keeps a removal callback named for favorites.
 */
package com.torbelor.tismartcab.client.presentation.place.view.interfaces;

import com.torbelor.tismartcab.client.domain.entities.PlaceFavoriteEntity;

import java.util.List;

public interface IPlacesRecentView {
    void showProgress(boolean visibility);

    void onLoadRecents(List<PlaceFavoriteEntity> placeFavoriteEntityList);

    void onError();

    void onError(String message);

    void onRemoveFavorite();

    void refresh();
}
