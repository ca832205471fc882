/*
 * Loads the user's favorite places and removes them on request, passing results from get and
 * remove interactors back to the attached list view. Both interactors share one repository built
 * in the constructor and run on the application's executors. initialize must be called before
 * loadFavorites or removeFavorite, or they return without doing anything. deattach nulls the view
 * so any result arriving later is ignored.
 */
package com.torbelor.tismartcab.client.presentation.place.presenter.implementations;

import com.torbelor.tismartcab.client.data.datasource.factory.PlaceDataStoreFactory;
import com.torbelor.tismartcab.client.data.mapper.PlaceDataMapper;
import com.torbelor.tismartcab.client.data.repositories.PlaceDataRepository;
import com.torbelor.tismartcab.client.domain.entities.PlaceFavoriteEntity;
import com.torbelor.tismartcab.client.domain.interactor.implementations.GetAddressFavoritesImpl;
import com.torbelor.tismartcab.client.domain.interactor.implementations.RemoveAddressFavoriteImpl;
import com.torbelor.tismartcab.client.domain.interactor.interfaces.GetAddressFavorites;
import com.torbelor.tismartcab.client.domain.interactor.interfaces.RemoveAddressFavorite;
import com.torbelor.tismartcab.client.presentation.ClientApplication;
import com.torbelor.tismartcab.client.presentation.place.presenter.PlacesFavoritePresenter;
import com.torbelor.tismartcab.client.presentation.place.view.interfaces.IPlacesFavoriteView;

import java.util.List;

public class PlacesFavoritePresenterImpl implements PlacesFavoritePresenter {

    /**
     * Set by initialize and cleared by deattach; null means no request is started and any pending
     * callback does nothing.
     */
    private IPlacesFavoriteView mIPlacesFavoriteView;
    private GetAddressFavorites mGetAddressFavorites;
    private RemoveAddressFavorite mRemoveAddressFavorite;

    public PlacesFavoritePresenterImpl() {
        PlaceDataRepository mPlaceRepository = new PlaceDataRepository(new PlaceDataMapper(),new PlaceDataStoreFactory());
        mGetAddressFavorites = new GetAddressFavoritesImpl(ClientApplication.threadExecutor, ClientApplication.mainThreadExecutor, mPlaceRepository);
        mRemoveAddressFavorite = new RemoveAddressFavoriteImpl(ClientApplication.threadExecutor, ClientApplication.mainThreadExecutor, mPlaceRepository);
    }

    @Override
    public void initialize(IPlacesFavoriteView view) {
        this.mIPlacesFavoriteView = view;
    }

    @Override
    public void deattach() {
        this.mIPlacesFavoriteView = null;
    }

    @Override
    public void loadFavorites() {
        // Progress is shown only once the view check passes, and each callback hides it again on
        // both outcomes.
        if(mIPlacesFavoriteView == null) return;
        mIPlacesFavoriteView.showProgress(true);

        mGetAddressFavorites.execute(new GetAddressFavorites.Callback() {
            @Override
            public void onGetAddressFavoritesSuccess(List<PlaceFavoriteEntity> favoriteEntityList) {
                // The view can be detached while the fetch is running, so it is checked again
                // before use.
                if(mIPlacesFavoriteView == null) return;
                mIPlacesFavoriteView.showProgress(false);
                mIPlacesFavoriteView.onLoadFavorites(favoriteEntityList);
            }

            @Override
            public void onGetAddressFavoritesError(String error) {
                if(mIPlacesFavoriteView == null) return;
                mIPlacesFavoriteView.showProgress(false);
                // The load error message is dropped here; the view gets the no-argument onError,
                // unlike removeFavorite, which forwards the text.
                mIPlacesFavoriteView.onError();
            }
        });
    }

    @Override
    public void removeFavorite(int idFavoriteAddress) {
        if(mIPlacesFavoriteView == null) return;
        mIPlacesFavoriteView.showProgress(true);

        // Success returns no data; the view is told only through onRemoveFavorite, and this
        // presenter does not reload the list itself.
        mRemoveAddressFavorite.execute(new RemoveAddressFavorite.Callback() {
            @Override
            public void onRemoveAddressFavoriteSuccess() {
                if(mIPlacesFavoriteView == null) return;
                mIPlacesFavoriteView.showProgress(false);
                mIPlacesFavoriteView.onRemoveFavorite();
            }

            @Override
            public void onRemoveAddressFavoriteError(String error) {
                if(mIPlacesFavoriteView == null) return;
                mIPlacesFavoriteView.showProgress(false);
                mIPlacesFavoriteView.onError(error);
            }
        },idFavoriteAddress);
    }
}
