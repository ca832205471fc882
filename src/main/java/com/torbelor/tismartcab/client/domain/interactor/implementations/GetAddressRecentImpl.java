/*
 * Fetches the addresses returned by PlaceRepository.getLastServicesAddresses and reports them
 * through a GetAddressRecent.Callback. execute keeps the callback and hands this object to the
 * interactor executor. run then calls the repository and posts onGetAddressRecentSuccess with the
 * list, or onGetAddressRecentError with the exception message, through the main-thread executor.
 * execute has to run first, since run reads the callback it stored.
 */
package com.torbelor.tismartcab.client.domain.interactor.implementations;

import com.torbelor.tismartcab.client.data.exception.PlaceException;
import com.torbelor.tismartcab.client.domain.executor.InteractorExecutor;
import com.torbelor.tismartcab.client.domain.executor.MainThreadExecutor;
import com.torbelor.tismartcab.client.domain.interactor.AbstractInteractor;
import com.torbelor.tismartcab.client.domain.interactor.interfaces.GetAddressRecent;
import com.torbelor.tismartcab.client.domain.repositories.PlaceRepository;

import java.util.List;

/**
 * It implements the {@link GetAddressRecent}  interface.
 */
public class GetAddressRecentImpl extends AbstractInteractor  implements GetAddressRecent {

    private GetAddressRecent.Callback mCallback;
    private PlaceRepository mPlaceRepository;


    public GetAddressRecentImpl(InteractorExecutor interactorExecutor, MainThreadExecutor mainThreadExecutor,
                                   PlaceRepository placeRepository)
    {
        super(interactorExecutor, mainThreadExecutor);
        mPlaceRepository = placeRepository;
    }


    @Override
    public void execute(Callback callback) {
        mCallback = callback;
        getInteractorExecutor().run(this);
    }

    @Override
    public void run()
    {
        try
        {
            // Despite the variable name, this list comes from getLastServicesAddresses; it is
            // passed to the callback as returned, with no empty or null check.
            final List  lstPlaceFavoriteEntity = mPlaceRepository.getLastServicesAddresses();
            getMainThreadExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    mCallback.onGetAddressRecentSuccess(lstPlaceFavoriteEntity);
                }
            });
        } catch (PlaceException  pex)
        {
            // Only the message string reaches the callback; the exception object itself stays
            // here.
            pex.printStackTrace();
            getMainThreadExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    mCallback.onGetAddressRecentError(pex.getMessage());
                }
            });
        }
    }
}
