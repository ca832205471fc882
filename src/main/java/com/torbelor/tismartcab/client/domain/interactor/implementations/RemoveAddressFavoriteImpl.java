/*
 * Deletes one favorite address by its id through the place repository and reports to a callback.
 * execute stores the callback and id and hands the interactor to the interactor executor. run
 * calls removeAddressFavorites and posts either the success or the error callback through the
 * main-thread executor, never both.
 */
package com.torbelor.tismartcab.client.domain.interactor.implementations;

import com.torbelor.tismartcab.client.data.exception.PlaceException;
import com.torbelor.tismartcab.client.domain.executor.InteractorExecutor;
import com.torbelor.tismartcab.client.domain.executor.MainThreadExecutor;
import com.torbelor.tismartcab.client.domain.interactor.AbstractInteractor;
import com.torbelor.tismartcab.client.domain.interactor.interfaces.RemoveAddressFavorite;
import com.torbelor.tismartcab.client.domain.repositories.PlaceRepository;

/**
 * Clase encargada de eliminar el lugar de direccion favorita y a su vez aplicar la
 * logica para ejecutarse en el hilo correcto
 * en los callbacks de interactors
 */
public class RemoveAddressFavoriteImpl extends AbstractInteractor implements RemoveAddressFavorite {

    private RemoveAddressFavorite.Callback mCallback;
    private PlaceRepository mPlaceRepository;
    /**
     * Id of the favorite address to delete; it is set by execute and read only by run.
     */
    private int mIdFavoriteAddress;

    public RemoveAddressFavoriteImpl(InteractorExecutor interactorExecutor, MainThreadExecutor mainThreadExecutor, PlaceRepository placeRepository) {
        super(interactorExecutor, mainThreadExecutor);
        this.mPlaceRepository = placeRepository;
    }

    @Override
    public void execute(RemoveAddressFavorite.Callback callback, int idFavoriteAddress) {
        this.mCallback = callback;
        this.mIdFavoriteAddress = idFavoriteAddress;
        getInteractorExecutor().run(this);
    }

    @Override
    public void run() {
        try {
            mPlaceRepository.removeAddressFavorites(mIdFavoriteAddress);
            getMainThreadExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    RemoveAddressFavoriteImpl.this.mCallback.onRemoveAddressFavoriteSuccess();
                }
            });
        } catch (final PlaceException pex) {
            // The stack trace is printed before the error callback is posted, so the failure is
            // logged even if the callback ignores it.
            pex.printStackTrace();

            getMainThreadExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    // Read through the outer instance when the runnable runs, so whichever
                    // callback is set at that moment receives the message.
                    RemoveAddressFavoriteImpl.this.mCallback.onRemoveAddressFavoriteError(pex.getMessage());
                }
            });
        }
    }
}
