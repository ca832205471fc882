/*
 * Saves a favorite address through PlaceRepository off the caller's thread and reports the outcome
 * through the main-thread executor. execute stores the callback, address type id, address,
 * description and coordinates in fields, then hands this interactor to the InteractorExecutor; run
 * later reads those fields. run calls addAddressFavorites and, if that returns, posts
 * onAddAddressFavoriteSuccess; a PlaceException is printed and its message posted to
 * onGetAddressFavoritesError.
 */
package com.torbelor.tismartcab.client.domain.interactor.implementations;

import com.torbelor.tismartcab.client.data.exception.PlaceException;
import com.torbelor.tismartcab.client.domain.executor.InteractorExecutor;
import com.torbelor.tismartcab.client.domain.executor.MainThreadExecutor;
import com.torbelor.tismartcab.client.domain.interactor.AbstractInteractor;
import com.torbelor.tismartcab.client.domain.interactor.interfaces.AddAddressFavorite;
import com.torbelor.tismartcab.client.domain.repositories.PlaceRepository;

public class AddAddressFavoriteImpl extends AbstractInteractor implements AddAddressFavorite {

    /***
     * Interactor used to add address to the favorite list.
     */

    private AddAddressFavorite.Callback mCallback;

    private PlaceRepository mPlaceRepository;

    private int mIdFavoriteAddressType;

    private String mAddress;

    private String mDescription;

    private double mLatitude;

    private double mLongitude;

    public AddAddressFavoriteImpl(InteractorExecutor mInteractorExecutor, MainThreadExecutor mMainThreadExecutor, PlaceRepository mPlaceRepository) {
        super(mInteractorExecutor, mMainThreadExecutor);
        this.mPlaceRepository = mPlaceRepository;
    }

    @Override
    public void run() {
        try {
            mPlaceRepository.addAddressFavorites(mIdFavoriteAddressType, mAddress, mDescription, mLatitude, mLongitude);
            getMainThreadExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    mCallback.onAddAddressFavoriteSuccess();
                }
            });
        } catch (final PlaceException pex) {
            // The exception is declared final so the posted Runnable can still read its message
            // after the catch block ends.
            pex.printStackTrace();
            getMainThreadExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    mCallback.onGetAddressFavoritesError(pex.getMessage());
                }
            });
        }
    }

    @Override
    public void execute(Callback mCallback, int mIdFavoriteAddressType, String mAddress, String mDescription,
                        double mLatitude, double mLongitude) {
        this.mCallback = mCallback;
        this.mIdFavoriteAddressType = mIdFavoriteAddressType;
        this.mAddress = mAddress;
        this.mDescription = mDescription;
        this.mLatitude = mLatitude;
        this.mLongitude = mLongitude;
        // Must come after the assignments above because run reads the fields; a second execute on
        // the same instance before run finishes would overwrite them.
        getInteractorExecutor().run(this);
    }
}
