/*
 * Asks the driver repository for the entries nearest a coordinate pair for a given service type,
 * and reports the result to a Callback. execute stores the callback, latitude, longitude and
 * service type in fields before handing this object to the interactor executor, so run works with
 * the values from the latest execute. run posts one of three callbacks through the main-thread
 * executor: an empty notice, success, or the message of a DriverException.
 */
package com.torbelor.tismartcab.client.domain.interactor.implementations;

import com.torbelor.tismartcab.client.data.exception.DriverException;
import com.torbelor.tismartcab.client.domain.executor.InteractorExecutor;
import com.torbelor.tismartcab.client.domain.executor.MainThreadExecutor;
import com.torbelor.tismartcab.client.domain.interactor.AbstractInteractor;
import com.torbelor.tismartcab.client.domain.interactor.interfaces.GetListNearestClientInteractor;
import com.torbelor.tismartcab.client.domain.repositories.DriverRepository;

import java.util.List;

public class GetListNearestClientInteractorImpl extends AbstractInteractor implements GetListNearestClientInteractor {

    private Callback callback;
    /**
     * Latitude and longitude are passed to the repository exactly as given, with no range check
     * here.
     */
    private double latitude;
    private double longitude;
    private int serviceType;
    private DriverRepository repository;

    public GetListNearestClientInteractorImpl(InteractorExecutor interactorExecutor,
                                              MainThreadExecutor mainThreadExecutor,
                                              DriverRepository repository) {
        super(interactorExecutor, mainThreadExecutor);
        this.repository = repository;
    }

    @Override
    public void execute(Callback callback, double latitude, double longitude, int serviceType) {
        this.callback = callback;
        this.latitude = latitude;
        this.longitude = longitude;
        this.serviceType = serviceType;
        getInteractorExecutor().run(this);
    }

    @Override
    public void run() {
        try {

            final List lstDriver = repository.getListNearestRequestClient(latitude, longitude,serviceType);

            // Only a null list triggers onNotNearestEmpty, and an empty but non-null list goes to
            // onGetNearestSuccess. For example, a repository that returns an empty ArrayList leads
            // to onGetNearestSuccess with zero entries, so that callback must handle a size of
            // zero.
            if(lstDriver == null) {
                getMainThreadExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        callback.onNotNearestEmpty();
                    }
                });
            } else {
                getMainThreadExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        callback.onGetNearestSuccess(lstDriver);
                    }
                });
            }

        } catch (final DriverException ex) {
            // DriverException is the only type mapped to onGetNearestError; other exceptions leave
            // run uncaught.
            getMainThreadExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    callback.onGetNearestError(ex.getMessage());
                }
            });
        }
    }

}
