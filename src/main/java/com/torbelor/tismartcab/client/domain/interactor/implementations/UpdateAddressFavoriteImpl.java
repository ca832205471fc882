/*
 * Updates a saved favorite address, its type id and its description, through the place repository
 * and reports the result on the main-thread executor. execute stores the three values and the
 * callback in the m-prefixed fields and hands this object to the interactor executor; run makes
 * the single updateAddressFavorites call.
 */
package com.torbelor.tismartcab.client.domain.interactor.implementations;

import com.torbelor.tismartcab.client.data.exception.PlaceException;
import com.torbelor.tismartcab.client.domain.executor.InteractorExecutor;
import com.torbelor.tismartcab.client.domain.executor.MainThreadExecutor;
import com.torbelor.tismartcab.client.domain.interactor.AbstractInteractor;
import com.torbelor.tismartcab.client.domain.interactor.interfaces.UpdateAddressFavorite;
import com.torbelor.tismartcab.client.domain.repositories.PlaceRepository;

public class UpdateAddressFavoriteImpl extends AbstractInteractor implements UpdateAddressFavorite {

    private Callback mCallback;
    private PlaceRepository mPlaceRepository;
    private int mIdFavoriteAddress, mIdFavoriteAddressType;
    private String mDescription;

    public UpdateAddressFavoriteImpl(InteractorExecutor interactorExecutor, MainThreadExecutor mainThreadExecutor, PlaceRepository placeRepository) {
        super(interactorExecutor, mainThreadExecutor);
        mPlaceRepository = placeRepository;
    }

    @Override
    public void execute(Callback callback, int idFavoriteAddress, int idFavoriteAddressType, String fDescription) {
        mCallback = callback;
        mIdFavoriteAddress = idFavoriteAddress;
        mIdFavoriteAddressType = idFavoriteAddressType;
        mDescription = fDescription;
        getInteractorExecutor().run(this);
    }

    @Override
    public void run() {
        try {
            // The id selects which favorite is changed, while the type id and description are
            // passed through exactly as execute received them.
            mPlaceRepository.updateAddressFavorites(mIdFavoriteAddress, mIdFavoriteAddressType, mDescription);
            getMainThreadExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    mCallback.onUpdateAddressFavoriteSuccess();
                }
            });
        } catch (final PlaceException pex) {
            // The stack trace is printed before the message is posted, so the failure shows in the
            // log even if the callback ignores it.
            pex.printStackTrace();
            getMainThreadExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    // Only the message reaches the caller; the exception type and its cause stay
                    // here.
                    mCallback.onUpdateAddressFavoriteError(pex.getMessage());
                }
            });
        }
    }


}
