/*
 * Presenter contract for a recent-places view, offering a load of recent entries and removal of a
 * favorite by id.
 */
package com.torbelor.tismartcab.client.presentation.place.presenter;

import com.torbelor.tismartcab.client.presentation.BasePresenter;
import com.torbelor.tismartcab.client.presentation.place.view.interfaces.IPlacesRecentView;

public interface PlacesRecentPresenter extends BasePresenter<IPlacesRecentView> {
    void loadRecents();
    void removeFavorite(int idFavoriteAddress);
}
