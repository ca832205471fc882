/*
 * Retrieves the trace list for one service id from the history repository and passes it, or a
 * HistoryException message, to a Callback. execute stores the callback and id, then hands this
 * object to the interactor executor. run reads them, fetches the trace and posts the outcome
 * through the main-thread executor.
 */
package com.torbelor.tismartcab.client.domain.interactor.implementations;

import com.torbelor.tismartcab.client.data.exception.HistoryException;
import com.torbelor.tismartcab.client.domain.executor.InteractorExecutor;
import com.torbelor.tismartcab.client.domain.executor.MainThreadExecutor;
import com.torbelor.tismartcab.client.domain.interactor.AbstractInteractor;
import com.torbelor.tismartcab.client.domain.interactor.interfaces.GetServiceTraceInteractor;
import com.torbelor.tismartcab.client.domain.repositories.HistoryRepository;

import java.util.List;

public class GetServiceTraceInteractorImpl extends AbstractInteractor implements GetServiceTraceInteractor {

    private Callback callback;
    private int idService;
    private HistoryRepository repository;

    public GetServiceTraceInteractorImpl(InteractorExecutor interactorExecutor,
                                         MainThreadExecutor mainThreadExecutor,
                                         HistoryRepository repository) {
        super(interactorExecutor, mainThreadExecutor);
        this.repository = repository;
    }

    @Override
    public void execute(Callback callback, int idService) {
        this.callback = callback;
        this.idService = idService;
        // The fields are assigned before this hand-off because run takes its inputs only from
        // them.
        getInteractorExecutor().run(this);
    }

    @Override
    public void run() {
        try {

            // The list is forwarded as returned, so an empty or null trace still goes to
            // onGetServiceTraceSuccess.
            final List lstTrace = repository.getServiceTrace(idService);

            getMainThreadExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    callback.onGetServiceTraceSuccess(lstTrace);
                }
            });

        } catch (final HistoryException ex) {
            // Prints the stack trace, then posts only the message; other exception types are not
            // caught here.
            ex.printStackTrace();
            getMainThreadExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    callback.onGetServiceTraceError(ex.getMessage());
                }
            });
        }
    }

}
