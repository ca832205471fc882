/*
 * Fetches one service record by id from the history repository and delivers it, or a
 * HistoryException message, to a Callback. execute stores the callback and id, then hands this
 * object to the interactor executor. run reads them, calls getService and posts the matching
 * callback through the main-thread executor.
 */
package com.torbelor.tismartcab.client.domain.interactor.implementations;

import com.torbelor.tismartcab.client.data.exception.HistoryException;
import com.torbelor.tismartcab.client.domain.entities.ServiceEntity;
import com.torbelor.tismartcab.client.domain.executor.InteractorExecutor;
import com.torbelor.tismartcab.client.domain.executor.MainThreadExecutor;
import com.torbelor.tismartcab.client.domain.interactor.AbstractInteractor;
import com.torbelor.tismartcab.client.domain.interactor.interfaces.GetServiceInteractor;
import com.torbelor.tismartcab.client.domain.repositories.HistoryRepository;

public class GetServiceInteractorImpl extends AbstractInteractor implements GetServiceInteractor {

    private Callback callback;
    private int idService;
    private HistoryRepository repository;

    public GetServiceInteractorImpl(InteractorExecutor interactorExecutor,
                                    MainThreadExecutor mainThreadExecutor,
                                    HistoryRepository repository) {
        super(interactorExecutor, mainThreadExecutor);
        this.repository = repository;
    }

    @Override
    public void execute(Callback callback, int idService) {
        this.callback = callback;
        this.idService = idService;
        // The id must be stored before this call, since run takes it from the field rather than
        // from a parameter.
        getInteractorExecutor().run(this);
    }

    @Override
    public void run() {
        try {

            // Declared final so the anonymous Runnable can capture it; the entity goes to
            // onGetServiceSuccess without a null check.
            final ServiceEntity serviceEntity = repository.getService(idService);

            getMainThreadExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    callback.onGetServiceSuccess(serviceEntity);
                }
            });

        } catch (final HistoryException ex) {
            // The stack trace is printed before the error is posted; only HistoryException is
            // caught, so other failures propagate out of run.
            ex.printStackTrace();
            getMainThreadExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    callback.onGetServiceError(ex.getMessage());
                }
            });
        }
    }

}
