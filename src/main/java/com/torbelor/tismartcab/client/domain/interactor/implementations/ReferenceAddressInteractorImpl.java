/*
 * Looks up a reference address for a coordinate through the Google repository and answers with a
 * PlaceEntity. execute stores the callback and coordinates and hands the interactor to the
 * interactor executor. run fetches the address and posts onReferenceSuccess through the
 * main-thread executor on both the normal path and the GoogleException path, so the callback has
 * no error path here. The coordinates in the result are the ones given to execute, unchanged.
 */
package com.torbelor.tismartcab.client.domain.interactor.implementations;

import com.torbelor.tismartcab.client.data.exception.GoogleException;
import com.torbelor.tismartcab.client.domain.entities.PlaceEntity;
import com.torbelor.tismartcab.client.domain.executor.InteractorExecutor;
import com.torbelor.tismartcab.client.domain.executor.MainThreadExecutor;
import com.torbelor.tismartcab.client.domain.interactor.AbstractInteractor;
import com.torbelor.tismartcab.client.domain.interactor.interfaces.ReferenceAddressInteractor;
import com.torbelor.tismartcab.client.domain.repositories.GoogleRepository;

public class ReferenceAddressInteractorImpl extends AbstractInteractor implements ReferenceAddressInteractor {
    private GoogleRepository repository;
    private Callback callback;

    private double mLatitude;
    private double mLongitude;

    public ReferenceAddressInteractorImpl(InteractorExecutor interactorExecutor, MainThreadExecutor mainThreadExecutor, GoogleRepository repository) {
        super(interactorExecutor, mainThreadExecutor);
        this.repository = repository;
    }

    @Override
    public void execute(Callback callback, double mLatitude, double mLongitude) {
        this.callback = callback;
        this.mLatitude = mLatitude;
        this.mLongitude = mLongitude;

        getInteractorExecutor().run(this);
    }

    @Override
    public void run() {
        try {
            final String referenceAddress = this.repository.getReferenceAddress(mLatitude, mLongitude);

            getMainThreadExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    PlaceEntity place;

                    // A null address becomes an empty name, so the place name is never null on
                    // this path. For example, a lookup at (1.0, 2.0) with no address yields
                    // PlaceEntity("", 1.0, 2.0).
                    if (referenceAddress == null) {
                        place = new PlaceEntity("", mLatitude, mLongitude);
                    } else {
                        place = new PlaceEntity(referenceAddress, mLatitude, mLongitude);
                    }

                    callback.onReferenceSuccess(place);
                }
            });
        } catch (final GoogleException ex) {
            ex.printStackTrace();

            getMainThreadExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    PlaceEntity place;

                    // Only the exact, case-sensitive message "OVER_QUERY_LIMIT" is kept as the
                    // place name. To the callback, any other Google failure looks the same as a
                    // missing address.
                    if (ex.getMessage().equals("OVER_QUERY_LIMIT")) {
                        place = new PlaceEntity(ex.getMessage(), mLatitude, mLongitude);
                    } else {
                        place = new PlaceEntity("", mLatitude, mLongitude);
                    }

                    callback.onReferenceSuccess(place);
                }
            });
        }
    }
}
