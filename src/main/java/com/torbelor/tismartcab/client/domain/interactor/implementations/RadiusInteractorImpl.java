/*
 * Fetches the radius search data for one client id and hands the list to a callback. execute
 * stores the callback and id, then passes the interactor to the interactor executor. run queries
 * the radius repository and posts either the result or the error message through the main-thread
 * executor.
 */
package com.torbelor.tismartcab.client.domain.interactor.implementations;

import com.torbelor.tismartcab.client.data.exception.RadiusException;
import com.torbelor.tismartcab.client.domain.executor.InteractorExecutor;
import com.torbelor.tismartcab.client.domain.executor.MainThreadExecutor;
import com.torbelor.tismartcab.client.domain.interactor.AbstractInteractor;
import com.torbelor.tismartcab.client.domain.interactor.interfaces.RadiusInteractor;
import com.torbelor.tismartcab.client.domain.repositories.RadiusRepository;

import java.util.List;

public class RadiusInteractorImpl extends AbstractInteractor implements RadiusInteractor {

    private int idClient;
    private RadiusRepository radiusRepository;
    private Callback callBack;

    public RadiusInteractorImpl(InteractorExecutor interactorExecutor, MainThreadExecutor mainThreadExecutor, RadiusRepository radiusRepository) {
        super(interactorExecutor, mainThreadExecutor);
        this.radiusRepository = radiusRepository;
    }

    @Override
    public void run() {
        try {
            // Raw List exactly as returned by the repository; it is passed to the callback without
            // copying or element checks.
            final List radiusEntity = radiusRepository.getRadiusSearchByIdClient(idClient);
            // When the repository returns null, no callback is posted at all, so the caller hears
            // nothing for that request.
            if (radiusEntity != null) {
                getMainThreadExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onRadiusSearchSuccess(radiusEntity);
                    }
                });
            }

        } catch (final RadiusException e) {
            getMainThreadExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    callBack.onError(e.getMessage());
                }
            });
        }
    }

    @Override
    public void execute(Callback callBack, int idClient) {
        this.callBack = callBack;
        this.idClient = idClient;
        getInteractorExecutor().run(this);
    }
}
