/*
 * Fetches the ride history for one year and month from the history repository and delivers the
 * list, or a HistoryException message, to a Callback. execute stores the callback, year and month,
 * then hands this object to the interactor executor. run reads those fields, performs the fetch
 * and posts the result through the main-thread executor.
 */
package com.torbelor.tismartcab.client.domain.interactor.implementations;

import com.torbelor.tismartcab.client.data.exception.HistoryException;
import com.torbelor.tismartcab.client.domain.executor.InteractorExecutor;
import com.torbelor.tismartcab.client.domain.executor.MainThreadExecutor;
import com.torbelor.tismartcab.client.domain.interactor.AbstractInteractor;
import com.torbelor.tismartcab.client.domain.interactor.interfaces.GetRideHistoryInteractor;
import com.torbelor.tismartcab.client.domain.repositories.HistoryRepository;

import java.util.List;

public class GetRideHistoryInteractorImpl extends AbstractInteractor implements GetRideHistoryInteractor {

    private Callback callback;
    /**
     * Year and month are passed through unchecked, so their encoding, such as whether months start
     * at zero or one, is decided by the repository.
     */
    private int year;
    private int month;
    private HistoryRepository repository;

    public GetRideHistoryInteractorImpl(InteractorExecutor interactorExecutor,
                                        MainThreadExecutor mainThreadExecutor,
                                        HistoryRepository repository) {
        super(interactorExecutor, mainThreadExecutor);
        this.repository = repository;
    }

    @Override
    public void execute(Callback callback, int year, int month) {
        this.callback = callback;
        this.year = year;
        this.month = month;
        getInteractorExecutor().run(this);
    }

    @Override
    public void run() {
        try {

            // The list is forwarded unchanged, so an empty or null history still reaches
            // onGetRideHistorySuccess.
            final List lstService = repository.getRidesHistory(year, month);

            getMainThreadExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    callback.onGetRideHistorySuccess(lstService);
                }
            });

        } catch (final HistoryException ex) {
            // Only HistoryException is converted to onGetRideHistoryError; other exceptions
            // propagate out of run.
            getMainThreadExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    callback.onGetRideHistoryError(ex.getMessage());
                }
            });
        }
    }

}
