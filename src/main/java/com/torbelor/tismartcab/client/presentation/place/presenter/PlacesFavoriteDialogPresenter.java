/*
 * Presenter contract for a dialog view, bound through BasePresenter, that creates a favorite place
 * or edits an existing one from a given entity.
 */
package com.torbelor.tismartcab.client.presentation.place.presenter;

import com.torbelor.tismartcab.client.domain.entities.PlaceFavoriteEntity;
import com.torbelor.tismartcab.client.presentation.BasePresenter;
import com.torbelor.tismartcab.client.presentation.place.view.interfaces.IPlacesFavoriteDialogView;

public interface PlacesFavoriteDialogPresenter extends BasePresenter<IPlacesFavoriteDialogView> {

    void addFavorite(PlaceFavoriteEntity placeFavoriteEntity);
    void updateFavorite(PlaceFavoriteEntity placeFavoriteEntity);
}
