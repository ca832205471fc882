/*
 * Presenter contract for a favorites list view: loadFavorites fetches saved favorites and
 * removeFavorite deletes one by numeric id.
 */
package com.torbelor.tismartcab.client.presentation.place.presenter;

import com.torbelor.tismartcab.client.presentation.BasePresenter;
import com.torbelor.tismartcab.client.presentation.place.view.interfaces.IPlacesFavoriteView;

public interface PlacesFavoritePresenter extends BasePresenter<IPlacesFavoriteView> {

    void loadFavorites();
    void removeFavorite(int idFavoriteAddress);
}
