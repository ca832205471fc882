/*
 * Callbacks for a favorite-place dialog: progress on or off, an error message, and confirmation
 * after an update or an add.
 */
package com.torbelor.tismartcab.client.presentation.place.view.interfaces;

public interface IPlacesFavoriteDialogView {
    void showProgress(boolean show);

    void onError(String message);

    void onUpdateFavorite();

    void onAddFavorite();
}
