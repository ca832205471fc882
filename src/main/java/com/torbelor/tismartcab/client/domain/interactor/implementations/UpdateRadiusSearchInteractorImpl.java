/*
 * Changes a client's search radius setting through the radius repository and notifies the callback
 * on the main-thread executor. execute stores the client id and the radius option id and hands
 * this object to the interactor executor; run makes the update call.
 */
package com.torbelor.tismartcab.client.domain.interactor.implementations;

import com.torbelor.tismartcab.client.data.exception.RadiusException;
import com.torbelor.tismartcab.client.domain.executor.InteractorExecutor;
import com.torbelor.tismartcab.client.domain.executor.MainThreadExecutor;
import com.torbelor.tismartcab.client.domain.interactor.AbstractInteractor;
import com.torbelor.tismartcab.client.domain.interactor.interfaces.UpdateRadiusSearchInteractor;
import com.torbelor.tismartcab.client.domain.repositories.RadiusRepository;

public class UpdateRadiusSearchInteractorImpl extends AbstractInteractor implements UpdateRadiusSearchInteractor {
    private Callback callback;
    private RadiusRepository radiusRepository;
    private int idClient;
    /**
     * Passed straight to the repository as an id, not as a distance.
     */
    private int idRadioSearch;

    public UpdateRadiusSearchInteractorImpl(InteractorExecutor lInteractorExecutor, MainThreadExecutor mainThreadExecutor, RadiusRepository radiusRepository) {
        super(lInteractorExecutor, mainThreadExecutor);
        this.radiusRepository = radiusRepository;
    }


    @Override
    public void execute(Callback callback, int idClient, int idRadioSearch) {
        this.callback = callback;
        this.idClient = idClient;
        this.idRadioSearch = idRadioSearch;
        getInteractorExecutor().run(this);
    }

    @Override
    public void run() {
        try {
            // Success is decided only by a non-null return, and the returned value itself is not
            // used. When the repository returns null, neither onUpdateRadiusSearch nor onError is
            // posted, so the caller gets no callback at all.
            if(radiusRepository.updateRadiusSearch(idClient, idRadioSearch)!=null){
                getMainThreadExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        callback.onUpdateRadiusSearch();
                    }
                });
            }
        } catch (final RadiusException ex) {
            // A RadiusException is reported by its message only, and it is not logged.
            getMainThreadExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    callback.onError(ex.getMessage());
                }
            });
        }
    }
}
