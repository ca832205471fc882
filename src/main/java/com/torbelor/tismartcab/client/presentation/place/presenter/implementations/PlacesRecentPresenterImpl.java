/*
 * Loads recently used places for a view and lets the user remove an entry by favorite id, relaying
 * interactor results back to that view. Recent entries arrive as the same PlaceFavoriteEntity type
 * used for favorites. Removal uses the same remove interactor as the favorites screen. Both
 * interactors share one repository and the application's executors. The view must be attached by
 * initialize first; after deattach, calls and late callbacks do nothing.
 */
package com.torbelor.tismartcab.client.presentation.place.presenter.implementations;

import com.torbelor.tismartcab.client.data.datasource.factory.PlaceDataStoreFactory;
import com.torbelor.tismartcab.client.data.mapper.PlaceDataMapper;
import com.torbelor.tismartcab.client.data.repositories.PlaceDataRepository;
import com.torbelor.tismartcab.client.domain.entities.PlaceFavoriteEntity;
import com.torbelor.tismartcab.client.domain.interactor.implementations.GetAddressRecentImpl;
import com.torbelor.tismartcab.client.domain.interactor.implementations.RemoveAddressFavoriteImpl;
import com.torbelor.tismartcab.client.domain.interactor.interfaces.GetAddressRecent;
import com.torbelor.tismartcab.client.domain.interactor.interfaces.RemoveAddressFavorite;
import com.torbelor.tismartcab.client.presentation.ClientApplication;
import com.torbelor.tismartcab.client.presentation.place.presenter.PlacesRecentPresenter;
import com.torbelor.tismartcab.client.presentation.place.view.interfaces.IPlacesRecentView;

import java.util.List;

public class PlacesRecentPresenterImpl implements PlacesRecentPresenter {

    /**
     * Guard for every call and callback: null before initialize and after deattach.
     */
    private IPlacesRecentView mIPlacesRecentView;
    private GetAddressRecent mGetAddressRecent;
    private RemoveAddressFavorite mRemoveAddressFavorite;

    public PlacesRecentPresenterImpl() {
        PlaceDataRepository mPlaceRepository = new PlaceDataRepository(new PlaceDataMapper(),new PlaceDataStoreFactory());
        mGetAddressRecent = new GetAddressRecentImpl(ClientApplication.threadExecutor, ClientApplication.mainThreadExecutor, mPlaceRepository);
        mRemoveAddressFavorite = new RemoveAddressFavoriteImpl(ClientApplication.threadExecutor, ClientApplication.mainThreadExecutor, mPlaceRepository);
    }

    @Override
    public void initialize(IPlacesRecentView view) {
        this.mIPlacesRecentView = view;
    }

    @Override
    public void deattach() {
        this.mIPlacesRecentView = null;
    }

    @Override
    public void loadRecents() {
        // A load requested with no view attached is skipped entirely rather than queued.
        if(mIPlacesRecentView == null) return;
        mIPlacesRecentView.showProgress(true);

        mGetAddressRecent.execute(new GetAddressRecent.Callback() {
            @Override
            public void onGetAddressRecentSuccess(List<PlaceFavoriteEntity> recentEntityList) {
                // Checked again since the view may have been detached while the request ran.
                if(mIPlacesRecentView == null) return;
                mIPlacesRecentView.showProgress(false);
                mIPlacesRecentView.onLoadRecents(recentEntityList);
            }

            @Override
            public void onGetAddressRecentError(String error) {
                if(mIPlacesRecentView == null) return;
                mIPlacesRecentView.showProgress(false);
                // As on the favorites screen, the error text is discarded on load failure and the
                // no-argument onError is used.
                mIPlacesRecentView.onError();
            }
        });
    }

    @Override
    public void removeFavorite(int idFavoriteAddress) {
        if(mIPlacesRecentView== null) return;
        mIPlacesRecentView.showProgress(true);

        // Removes by the favorite address id; success only notifies the view, and the recent list
        // is not reloaded here.
        mRemoveAddressFavorite.execute(new RemoveAddressFavorite.Callback() {
            @Override
            public void onRemoveAddressFavoriteSuccess() {
                if(mIPlacesRecentView== null) return;
                mIPlacesRecentView.showProgress(false);
                mIPlacesRecentView.onRemoveFavorite();
            }

            @Override
            public void onRemoveAddressFavoriteError(String error) {
                if(mIPlacesRecentView== null) return;
                mIPlacesRecentView.showProgress(false);
                mIPlacesRecentView.onError(error);
            }
        },idFavoriteAddress);
    }
}
