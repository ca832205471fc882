/*
 * Loads the recorded position trace of a past ride and draws it on a map as a colored line with a
 * start pin and an end pin, fitting the camera around all points. It also checks for an account
 * and sends the view to the splash screen when none exists. The map and the view are supplied
 * separately, through setGoogleMap and initialize, and deattach clears both. getServiceTrace does
 * nothing without a view, and drawing is skipped if the map is missing when the results arrive.
 */
package com.torbelor.tismartcab.client.presentation.historic.presenter.implementations;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.torbelor.tismartcab.client.R;
import com.torbelor.tismartcab.client.data.datasource.factory.AccountDataStoreFactory;
import com.torbelor.tismartcab.client.data.datasource.factory.HistoryDataStoreFactory;
import com.torbelor.tismartcab.client.data.mapper.AccountDataMapper;
import com.torbelor.tismartcab.client.data.mapper.HistoryDataMapper;
import com.torbelor.tismartcab.client.data.repositories.AccountDataRepository;
import com.torbelor.tismartcab.client.data.repositories.HistoryDataRepository;
import com.torbelor.tismartcab.client.domain.entities.TraceEntity;
import com.torbelor.tismartcab.client.domain.interactor.implementations.ExistAccountInteractorImpl;
import com.torbelor.tismartcab.client.domain.interactor.implementations.GetServiceTraceInteractorImpl;
import com.torbelor.tismartcab.client.domain.interactor.interfaces.ExistAccountInteractor;
import com.torbelor.tismartcab.client.domain.interactor.interfaces.GetServiceTraceInteractor;
import com.torbelor.tismartcab.client.presentation.ClientApplication;
import com.torbelor.tismartcab.client.presentation.historic.presenter.HistoricTracePresenter;
import com.torbelor.tismartcab.client.presentation.historic.view.interfaces.IHistoricTraceView;

import java.util.List;

public class HistoricTracePresenterImpl implements HistoricTracePresenter {
    private GetServiceTraceInteractor mGetServiceTraceInteractor;
    private ExistAccountInteractor mExistAccountInteractor;
    private IHistoricTraceView mIHistoricTraceView;

    /**
     * Set by setGoogleMap and cleared by deattach; setTrace reads it only after it has processed
     * the whole trace, so a map set at any point before the results arrive is enough.
     */
    private GoogleMap mGoogleMap;

    private Context mContext;

    public HistoricTracePresenterImpl(Context context) {
        mContext = context;
        HistoryDataRepository historyDataRepository = new HistoryDataRepository(
                new HistoryDataStoreFactory(context), new HistoryDataMapper());

        mGetServiceTraceInteractor = new GetServiceTraceInteractorImpl(ClientApplication.threadExecutor,
                ClientApplication.mainThreadExecutor, historyDataRepository);

        AccountDataRepository accountDataRepository = new AccountDataRepository(
                new AccountDataStoreFactory(context), new AccountDataMapper()
        );

        mExistAccountInteractor = new ExistAccountInteractorImpl(ClientApplication.threadExecutor,
                ClientApplication.mainThreadExecutor, accountDataRepository);
    }

    @Override
    public void getServiceTrace(int rideId) {
        // Without an attached view no request is sent at all, so initialize must be called before
        // this.
        if (mIHistoricTraceView == null) return;

        mGetServiceTraceInteractor.execute(new GetServiceTraceInteractor.Callback() {
            @Override
            public void onGetServiceTraceSuccess(List<TraceEntity> listTraces) {
                // The view may have been detached while the request ran; in that case the trace is
                // discarded without touching the map.
                if (mIHistoricTraceView == null) return;

                setTrace(listTraces);
            }

            @Override
            public void onGetServiceTraceError(String error) {
                if (mIHistoricTraceView != null) {
                    mIHistoricTraceView.onGetError(error);
                }

            }
        }, rideId);
    }

    /**
     * Builds the line, both pins and the camera bounds in one pass over the points in list order,
     * then applies them all to the map at the end.
     */
    private void setTrace(List<TraceEntity> listTraces) {
        PolylineOptions polylineOptions = new PolylineOptions();
        polylineOptions.color(ContextCompat.getColor(mContext, R.color.colorAccent));
        // The width is in screen pixels, as the maps library defines it for polylines.
        polylineOptions.width(10);

        MarkerOptions markerOptionsStart = null;
        MarkerOptions markerOptionsEnd = null;

        LatLngBounds.Builder latLngBuilder = new LatLngBounds.Builder();

        for (int i = 0; i < listTraces.size(); i++) {
            TraceEntity traceEntity = listTraces.get(i);

            LatLng position = new LatLng(traceEntity.getLatitude(), traceEntity.getLongitude());
            latLngBuilder.include(position);
            polylineOptions.add(position);

            // The first point gets the blue start pin and the last point gets the red end pin;
            // because of the else-if, a one-point trace gets only the start pin, while two points
            // get both.
            if (i == 0) {
                markerOptionsStart = new MarkerOptions()
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_pin_blue))
                        .position(position);

            } else if (i + 1 == listTraces.size()) {
                markerOptionsEnd = new MarkerOptions()
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_pin_red))
                        .position(position);
            }
        }

        // With no map, all the options built above are discarded and nothing is shown.
        if (mGoogleMap != null) {
            // Clearing first removes any earlier line and pins, so repeated loads do not stack
            // drawings on top of each other.
            mGoogleMap.clear();
            mGoogleMap.addPolyline(polylineOptions);
            // Bounds cannot be built without at least one point
            if (!listTraces.isEmpty()) {
                // Fits the camera to every trace point with 32 pixels of padding, so the first and
                // last points both sit inside the map edges.
                mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(latLngBuilder.build(), 32));
            }

            if (markerOptionsStart != null) {
                mGoogleMap.addMarker(markerOptionsStart);
            }

            if (markerOptionsEnd != null) {
                mGoogleMap.addMarker(markerOptionsEnd);
            }
        }
    }

    @Override
    public void setGoogleMap(GoogleMap googleMap) {
        // Also accepts null; a null map makes later drawing do nothing.
        mGoogleMap = googleMap;
    }

    @Override
    public void validateAccount() {
        // Only the missing-account branch acts; an existing account leaves the screen as it is.
        mExistAccountInteractor.execute(new ExistAccountInteractor.Callback() {
            @Override
            public void onNotExistAccount() {
                if (mIHistoricTraceView != null) {
                    mIHistoricTraceView.goToSplash();
                }
            }

            @Override
            public void onExistAccount() {

            }
        });
    }

    @Override
    public void initialize(IHistoricTraceView view) {
        mIHistoricTraceView = view;
    }

    @Override
    public void deattach() {
        mIHistoricTraceView = null;
        // Dropping the map as well stops a detached presenter from drawing on it.
        mGoogleMap = null;
    }
}
