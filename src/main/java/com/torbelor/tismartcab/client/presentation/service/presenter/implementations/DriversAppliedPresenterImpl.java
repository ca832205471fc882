/*
 * Serves the screen that lists drivers who applied to a ride request. It fetches one applied
 * driver's details on demand and works out each driver's travel estimate to the client, using the
 * client position read from the Bundle at construction. ETA requests pass through a FIFO queue so
 * that only one is in flight at a time. getEtaDriver adds a driver and starts the chain when idle,
 * and each ETA callback removes the head and starts the next. Results reach the view only while it
 * is attached.
 */
package com.torbelor.tismartcab.client.presentation.service.presenter.implementations;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.torbelor.tismartcab.client.data.datasource.factory.GoogleDataStoreFactory;
import com.torbelor.tismartcab.client.data.datasource.factory.ServiceDataStoreFactory;
import com.torbelor.tismartcab.client.data.mapper.ServiceDataMapper;
import com.torbelor.tismartcab.client.data.repositories.GoogleDataRepository;
import com.torbelor.tismartcab.client.data.repositories.ServiceDataRepository;
import com.torbelor.tismartcab.client.domain.entities.DriverEntity;
import com.torbelor.tismartcab.client.domain.interactor.implementations.EtaDriverInteractorImpl;
import com.torbelor.tismartcab.client.domain.interactor.implementations.GetDriverAppliedToRequestInteractorImpl;
import com.torbelor.tismartcab.client.domain.interactor.interfaces.EtaDriverInteractor;
import com.torbelor.tismartcab.client.domain.interactor.interfaces.GetDriverAppliedToRequestInteractor;
import com.torbelor.tismartcab.client.presentation.ClientApplication;
import com.torbelor.tismartcab.client.presentation.service.presenter.DriversAppliedPresenter;
import com.torbelor.tismartcab.client.presentation.service.view.interfaces.IDriversAppliedView;

import java.util.LinkedList;
import java.util.Queue;

public class DriversAppliedPresenterImpl implements DriversAppliedPresenter {
    private IDriversAppliedView mIDriversAppliedView;
    private EtaDriverInteractor mEtaDriverInteractor;
    private GetDriverAppliedToRequestInteractor mGetDriverAppliedToRequestInteractor;
    private Context mContext;
    private double latitudeClient, longitudeClient;
    /**
     * The head of the queue is the driver whose ETA request is in flight, and the rest wait behind
     * it.
     */
    private Queue<DriverEntity> queueDriverEntity = new LinkedList<>();

    public DriversAppliedPresenterImpl(Context context, Bundle bundle) {
        mContext = context;
        GoogleDataStoreFactory googleDataStoreFactory = new GoogleDataStoreFactory();
        GoogleDataRepository googleDataRepository = new GoogleDataRepository(googleDataStoreFactory);

        ServiceDataStoreFactory serviceDataStoreFactory = new ServiceDataStoreFactory();
        ServiceDataMapper serviceDataMapper = new ServiceDataMapper();
        ServiceDataRepository serviceDataRepository = new ServiceDataRepository(serviceDataStoreFactory, serviceDataMapper);

        mEtaDriverInteractor = new EtaDriverInteractorImpl(ClientApplication.threadExecutor, ClientApplication.mainThreadExecutor, googleDataRepository);
        mGetDriverAppliedToRequestInteractor = new GetDriverAppliedToRequestInteractorImpl(ClientApplication.threadExecutor, ClientApplication.mainThreadExecutor, serviceDataRepository);

        // A missing key reads as 0.0, which eta then sends to the interactor as null.
        latitudeClient = bundle.getDouble("latitudeClient");
        longitudeClient = bundle.getDouble("longitudeClient");
    }

    @Override
    public void initialize(IDriversAppliedView iDriversAppliedView) {
        mIDriversAppliedView = iDriversAppliedView;
    }

    @Override
    public void deattach() {
        mIDriversAppliedView = null;
    }

    @Override
    public void onDriverSelected(DriverEntity driverEntity) {
        if (mIDriversAppliedView == null) {
            return;
        }
        mIDriversAppliedView.onDriverSelectedToRide(driverEntity);
    }

    @Override
    public void getDriverApplied(int idRequest, int idDriver) {
        // Only a found driver reaches the view. The no-driver case and errors are only logged.
        mGetDriverAppliedToRequestInteractor.execute(new GetDriverAppliedToRequestInteractor.Callback() {
            @Override
            public void GetDriverAppliedToRequestSuccess(DriverEntity driverEntity) {
                if (mIDriversAppliedView == null) {
                    return;
                }
                Log.d("mqtt", "GetDriverAppliedToRequestSuccess");
                mIDriversAppliedView.onGetDriverApplied(driverEntity);
            }

            @Override
            public void NoDriverAppliedToRequest() {
                Log.d("mqtt", "NoDriverAppliedToRequest");
            }

            @Override
            public void GetDriverAppliedToRequestError(String error) {
                Log.d("mqtt", "GetDriverAppliedToRequestError -> " + error);
            }
        }, idRequest, idDriver);
    }

    @Override
    public void getEtaDriver(DriverEntity driverEntity) {
        queueDriverEntity.add(driverEntity);
        // A size of 1 right after the add means the queue was empty and nothing was in flight.
        // Otherwise the running chain will reach this driver later. Example: if three drivers
        // arrive before the first reply, only the first starts here, and the other two are started
        // one by one from the callbacks.
        if (queueDriverEntity.size() == 1) {
            eta(queueDriverEntity.peek());
        }
    }

    private void eta(final DriverEntity driverEntity) {
        Log.d("eta", "DE -> " + (driverEntity == null));
        // peek on an empty queue returns null, so the chain ends here once the last request has
        // been answered.
        if (driverEntity != null) {
            // A client coordinate of exactly 0 is passed as null, boxed to Double. The driver id
            // and position come from the entity.
            mEtaDriverInteractor.execute(new EtaDriverInteractor.Callback() {
                @Override
                public void onEtaDriverSuccess(int distance, String time) {
                    Log.d("eta", distance + " - " + time);
                    if (mIDriversAppliedView != null) {
                        // Strips "min" from the time, so "5 min" becomes "5 " with its trailing
                        // space kept.
                        mIDriversAppliedView.onGetEtaDriver(distance, time.replace("min", ""));
                    }
                    // The head is removed and the next request starts even when the view is
                    // detached, so the queue still drains. The error path does the same.
                    queueDriverEntity.remove();
                    eta(queueDriverEntity.peek());
                }

                @Override
                public void onEtaDriverError(String message) {
                    Log.d("eta", "" + message);
                    if (mIDriversAppliedView != null) {
                        mIDriversAppliedView.onError(message);
                    }
                    queueDriverEntity.remove();
                    eta(queueDriverEntity.peek());
                }
            }, driverEntity.getIdDriver(), driverEntity.getCurrentLocationLatitude(), driverEntity.getCurrentLocationLongitude(), latitudeClient == 0 ? null : latitudeClient, longitudeClient == 0 ? null : longitudeClient);
        }
    }
}
