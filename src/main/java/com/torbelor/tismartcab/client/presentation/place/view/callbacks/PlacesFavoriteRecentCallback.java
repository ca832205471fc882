/*
 * Lets a host rebuild the favorites/recents pager and receive the favorite a user picked.
 */
package com.torbelor.tismartcab.client.presentation.place.view.callbacks;

import com.torbelor.tismartcab.client.domain.entities.PlaceFavoriteEntity;

public interface PlacesFavoriteRecentCallback {
    void refreshPlacesFavoriteRecentAdapter();

    void onSelectFavorite(PlaceFavoriteEntity entity);
}
