/*
 * Loads the favorite addresses from a PlaceRepository and hands the result back through a
 * GetAddressFavorites.Callback. execute stores the callback and passes this object to the
 * interactor executor, whose work is run. run reads the repository and posts either the list or
 * the PlaceException message through the main-thread executor. The callback field is the state the
 * two methods share, so execute must set it before run can report anything.
 */
package com.torbelor.tismartcab.client.domain.interactor.implementations;

import com.torbelor.tismartcab.client.data.exception.PlaceException;
import com.torbelor.tismartcab.client.domain.executor.InteractorExecutor;
import com.torbelor.tismartcab.client.domain.executor.MainThreadExecutor;
import com.torbelor.tismartcab.client.domain.interactor.AbstractInteractor;
import com.torbelor.tismartcab.client.domain.interactor.interfaces.GetAddressFavorites;
import com.torbelor.tismartcab.client.domain.repositories.PlaceRepository;

import java.util.List;

/**
 * It implements the {@link GetAddressFavorites} interface.
 */
public class GetAddressFavoritesImpl extends AbstractInteractor  implements GetAddressFavorites {

    /**
     * Read only when a posted runnable executes, so calling execute again before then sends the
     * earlier result to the newer callback.
     */
    private GetAddressFavorites.Callback mCallback;
    private PlaceRepository mPlaceRepository;

    public GetAddressFavoritesImpl(InteractorExecutor interactorExecutor, MainThreadExecutor mainThreadExecutor,
                                          PlaceRepository placeRepository) {
        super(interactorExecutor, mainThreadExecutor);
        mPlaceRepository = placeRepository;
    }

    @Override
    public void execute(Callback callback)
    {
        mCallback = callback;
        getInteractorExecutor().run(this);
    }

    @Override
    public void run()
    {
        try
        {
            // Raw List, passed on unchanged; it is final so the anonymous runnable can capture it.
            final List  lstPlaceFavoriteEntity = mPlaceRepository.getAddressFavorites();
            getMainThreadExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    mCallback.onGetAddressFavoritesSuccess(lstPlaceFavoriteEntity);
                }
            });
        } catch (PlaceException  pex)
        {
            pex.printStackTrace();
            getMainThreadExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    mCallback.onGetAddressFavoritesError(pex.getMessage());
                }
            });
        }
    }
}
