/*
 * Drives the add and edit favorite dialog by running add and update interactors and relaying their
 * outcomes to the attached view. The constructor builds one PlaceDataRepository that both
 * interactors share, and hands them the application's background and main-thread executors. A call
 * does work only while a view is attached through initialize. Each call shows progress, then the
 * callback hides it and reports either success or the error text. deattach clears the view so that
 * late callbacks are dropped.
 */
package com.torbelor.tismartcab.client.presentation.place.presenter.implementations;

import com.torbelor.tismartcab.client.data.datasource.factory.PlaceDataStoreFactory;
import com.torbelor.tismartcab.client.data.mapper.PlaceDataMapper;
import com.torbelor.tismartcab.client.data.repositories.PlaceDataRepository;
import com.torbelor.tismartcab.client.domain.entities.PlaceFavoriteEntity;
import com.torbelor.tismartcab.client.domain.interactor.implementations.AddAddressFavoriteImpl;
import com.torbelor.tismartcab.client.domain.interactor.implementations.UpdateAddressFavoriteImpl;
import com.torbelor.tismartcab.client.domain.interactor.interfaces.AddAddressFavorite;
import com.torbelor.tismartcab.client.domain.interactor.interfaces.UpdateAddressFavorite;
import com.torbelor.tismartcab.client.presentation.ClientApplication;
import com.torbelor.tismartcab.client.presentation.place.presenter.PlacesFavoriteDialogPresenter;
import com.torbelor.tismartcab.client.presentation.place.view.interfaces.IPlacesFavoriteDialogView;

public class PlacesFavoriteDialogPresenterImpl implements PlacesFavoriteDialogPresenter {

    /**
     * Null before initialize and after deattach; every method and callback checks it before
     * touching the view.
     */
    private IPlacesFavoriteDialogView mIPlacesFavoriteDialogView;
    private AddAddressFavorite mAddAddressFavorite;
    private UpdateAddressFavorite mUpdateAddressFavorite;

    public PlacesFavoriteDialogPresenterImpl() {
        // A single repository instance backs both interactors, so add and update go through the
        // same mapper and data-store factory.
        PlaceDataRepository mPlaceRepository = new PlaceDataRepository(new PlaceDataMapper(),new PlaceDataStoreFactory());
        mAddAddressFavorite = new AddAddressFavoriteImpl(ClientApplication.threadExecutor, ClientApplication.mainThreadExecutor, mPlaceRepository);
        mUpdateAddressFavorite = new UpdateAddressFavoriteImpl(ClientApplication.threadExecutor, ClientApplication.mainThreadExecutor, mPlaceRepository);
    }

    @Override
    public void initialize(IPlacesFavoriteDialogView view) {
        this.mIPlacesFavoriteDialogView = view;
    }

    @Override
    public void deattach() {
        this.mIPlacesFavoriteDialogView = null;
    }

    @Override
    public void addFavorite(PlaceFavoriteEntity placeFavoriteEntity) {
        // Without an attached view the request is never sent, so nothing is saved.
        if(mIPlacesFavoriteDialogView == null) return;
        mIPlacesFavoriteDialogView.showProgress(true);

        // Passes type id, address, description, latitude and longitude; no favorite id is sent
        // here, unlike updateFavorite.
        mAddAddressFavorite.execute(new AddAddressFavorite.Callback() {
            @Override
            public void onAddAddressFavoriteSuccess() {
                // Checked again because the view may have been detached while the interactor ran;
                // the result is then discarded.
                if(mIPlacesFavoriteDialogView == null) return;
                mIPlacesFavoriteDialogView.showProgress(false);
                mIPlacesFavoriteDialogView.onAddFavorite();
            }

            @Override
            public void onGetAddressFavoritesError(String error) {
                if(mIPlacesFavoriteDialogView == null) return;
                mIPlacesFavoriteDialogView.showProgress(false);
                mIPlacesFavoriteDialogView.onError(error);
            }
        }, placeFavoriteEntity.getIdFavoriteAddressType(),placeFavoriteEntity.getAddress(),placeFavoriteEntity.getDescription(),placeFavoriteEntity.getLatitude(),placeFavoriteEntity.getLongitude());
    }

    @Override
    public void updateFavorite(PlaceFavoriteEntity placeFavoriteEntity) {
        if(mIPlacesFavoriteDialogView == null) return;
        mIPlacesFavoriteDialogView.showProgress(true);

        // Only the favorite id, type id and description are sent, so address and coordinates
        // cannot change through an update.
        mUpdateAddressFavorite.execute(new UpdateAddressFavorite.Callback() {
            @Override
            public void onUpdateAddressFavoriteSuccess() {
                if(mIPlacesFavoriteDialogView == null) return;
                mIPlacesFavoriteDialogView.showProgress(false);
                mIPlacesFavoriteDialogView.onUpdateFavorite();
            }

            @Override
            public void onUpdateAddressFavoriteError(String error) {
                if(mIPlacesFavoriteDialogView == null) return;
                mIPlacesFavoriteDialogView.showProgress(false);
                mIPlacesFavoriteDialogView.onError(error);
            }
        },placeFavoriteEntity.getIdFavoriteAddress(),placeFavoriteEntity.getIdFavoriteAddressType(),placeFavoriteEntity.getDescription());
    }
}
