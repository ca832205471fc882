/*
 * Callbacks that RVPlacesFavoriteAdapter sends for a row tap, a row long-press and a tap on the
 * row's star icon.
 */
package com.torbelor.tismartcab.client.presentation.place.view.adapter.recyclerview.listeners;

import com.torbelor.tismartcab.client.domain.entities.PlaceFavoriteEntity;

public interface RVPlacesFavoriteAdapterListener {

    void onSelectFavorite(PlaceFavoriteEntity placeFavoriteEntity);

    void onFavoriteToUpdate(PlaceFavoriteEntity placeFavoriteEntity);

    void onFavoriteToRemove(PlaceFavoriteEntity placeFavoriteEntity);
}
