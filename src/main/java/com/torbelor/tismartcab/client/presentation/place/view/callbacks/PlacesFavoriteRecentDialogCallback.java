/*
 * Notifies a host that a favorite was saved, either newly added or edited.
 */
package com.torbelor.tismartcab.client.presentation.place.view.callbacks;

public interface PlacesFavoriteRecentDialogCallback {
    void onAddOrUpdateFavorite();
}
