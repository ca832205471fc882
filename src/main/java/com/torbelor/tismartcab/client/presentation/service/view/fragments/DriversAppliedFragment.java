/*
 * Shows the drivers who applied to a ride request and passes the chosen one back to the hosting
 * activity. onCreateView builds the presenter from the fragment arguments and fills a RecyclerView
 * adapter with the parcelable driver list. It also reads one general configuration entry to decide
 * whether the first driver is picked automatically. The presenter reports back through the
 * IDriversAppliedView methods (new applicant, ETA, confirmed selection, error), while row events
 * from the adapter arrive through the listener methods. The activity pushes later changes in
 * through newDriverApplied and removeDriverApplied, and the presenter is detached when the view is
 * destroyed.
 */
package com.torbelor.tismartcab.client.presentation.service.view.fragments;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torbelor.tismartcab.client.R;
import com.torbelor.tismartcab.client.domain.entities.ConfigurationEntity;
import com.torbelor.tismartcab.client.domain.entities.DriverEntity;
import com.torbelor.tismartcab.client.domain.entities.enums.BlockType;
import com.torbelor.tismartcab.client.presentation.ClientApplication;
import com.torbelor.tismartcab.client.presentation.main.view.activities.MainActivity;
import com.torbelor.tismartcab.client.presentation.service.presenter.DriversAppliedPresenter;
import com.torbelor.tismartcab.client.presentation.service.presenter.implementations.DriversAppliedPresenterImpl;
import com.torbelor.tismartcab.client.presentation.service.view.adapter.recyclerview.RVDriversAppliedAdapter;
import com.torbelor.tismartcab.client.presentation.service.view.adapter.recyclerview.interfaces.RVDriversAppliedAdapterListener;
import com.torbelor.tismartcab.client.presentation.service.view.callback.DriversAppliedFragmentCallback;
import com.torbelor.tismartcab.client.presentation.service.view.interfaces.IDriversAppliedView;
import com.torbelor.tismartcab.client.presentation.utils.AlertUtils;
import com.torbelor.tsmviews.views.CustomTextView;

public class DriversAppliedFragment extends Fragment implements
        IDriversAppliedView,
        RVDriversAppliedAdapterListener {

    /**
     * Bundle key under which the caller stores the initial ArrayList of parcelable drivers that
     * onCreateView loads into the adapter.
     */
    public static final String ARG_DRIVERSAPPLIED = "arg_drivers";

    private DriversAppliedPresenter mDriversAppliedPresenter;
    private RVDriversAppliedAdapter mRVDriversAppliedAdapter;
    /**
     * Set in onAttach only when the host is a MainActivity; cancel and driver-selection events are
     * forwarded to it.
     */
    private DriversAppliedFragmentCallback mDriversAppliedFragmentCallback;
    /**
     * True only when the configuration entry matches, so with no matching entry the user must pick
     * a driver by hand.
     */
    private boolean mAutoSelect = false;

    @BindView(R.id.tvChooseDriver)
    CustomTextView tvChooseDriver;
    
    @BindView(R.id.rvDriversApplied)
    RecyclerView rvDriversApplied;

    @BindView(R.id.ivDriversAppliedCancel)
    ImageView ivDriversAppliedCancel;

    @BindView(R.id.pgb)
    ProgressBar pgb;

    /**
     * Older platforms call this Activity overload instead of the Context one; both assign the same
     * callback, so either path alone is enough.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof MainActivity) {
            mDriversAppliedFragmentCallback = (DriversAppliedFragmentCallback) activity;
        }
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        if (context instanceof MainActivity) {
            mDriversAppliedFragmentCallback = (DriversAppliedFragmentCallback) context;
        }
    }

    @Override
    public View onCreateView(
            final LayoutInflater inflater,
            final ViewGroup container,
            final Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.fragment_driversapplied, container, false);
        ButterKnife.bind(this, v);

        // Built together with the view, so each new view gets a fresh presenter that reads the
        // same arguments bundle the adapter list comes from.
        mDriversAppliedPresenter = new DriversAppliedPresenterImpl(getActivity(), getArguments());
        mDriversAppliedPresenter.initialize(this);

        // The fragment is the adapter's listener, so row taps and ETA requests come back to
        // onSelectDriverToRide and onRequestEtaDriver.
        mRVDriversAppliedAdapter = new RVDriversAppliedAdapter(this);

        // General configuration 15 set to "0" means the first applied driver is selected automatically
        for (ConfigurationEntity configurationEntity : ClientApplication.configuration){
            // The loop stops at the first match; any value other than "0" leaves auto-select off.
            if(configurationEntity.getBlockType() == BlockType.GENERAL && configurationEntity.getConfigurationID() == 15){
                mAutoSelect = configurationEntity.getValue().equals("0");
                break;
            }
        }

        rvDriversApplied.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvDriversApplied.setAdapter(mRVDriversAppliedAdapter);
        // With an empty list the progress bar stays visible until onGetDriverApplied adds the
        // first driver.
        mRVDriversAppliedAdapter.clearAllAndAddAll(getArguments().getParcelableArrayList(ARG_DRIVERSAPPLIED));
        pgb.setVisibility(mRVDriversAppliedAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
        // INVISIBLE rather than GONE keeps the prompt's space in the layout when auto-select hides
        // it.
        tvChooseDriver.setVisibility(mAutoSelect ? View.INVISIBLE: View.VISIBLE);

        // On the auto path the list is hidden and the first driver goes straight to the presenter,
        // whose answer arrives through onDriverSelectedToRide.
        if (mRVDriversAppliedAdapter.getItemCount() > 0 && mAutoSelect){
            rvDriversApplied.setVisibility(View.GONE);
            mDriversAppliedPresenter.onDriverSelected(mRVDriversAppliedAdapter.getItemAtPositon(0));
        }
        else {
            rvDriversApplied.setVisibility(View.VISIBLE);
        }

        return v;
    }

    /**
     * CancelRequest Button onClick event
     */
    @OnClick(R.id.ivDriversAppliedCancel)
    protected void cancelRequest() {
        // Relies on the callback set in onAttach; passes true to the activity's cancel handler.
        mDriversAppliedFragmentCallback.onCancelRequest(true);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Re-attaches this view each time the fragment starts, so the presenter targets the
        // current view after a stop.
        mDriversAppliedPresenter.initialize(this);
    }

    @Override
    public void onSelectDriverToRide(final DriverEntity driverEntity) {
        mDriversAppliedFragmentCallback.onSelectDriverToRide(driverEntity);
    }

    @Override
    public void onRequestEtaDriver(final DriverEntity driverEntity) {
        // The presenter answers through onGetEtaDriver with the row position and the ETA text.
        mDriversAppliedPresenter.getEtaDriver(driverEntity);
    }

    @Override
    public void onError(final String errorMessage) {
        AlertUtils.showMessageAccept(
                getActivity(), R.string.app_name, errorMessage, R.string.accept, null);
    }

    @Override
    public void onGetEtaDriver(final int position, final String eta) {
        mRVDriversAppliedAdapter.updateEta(position, eta);
    }

    @Override
    public void onDriverSelectedToRide(final DriverEntity driverEntity) {
        // Presenter-confirmed selection, forwarded the same way as a direct tap in
        // onSelectDriverToRide.
        mDriversAppliedFragmentCallback.onSelectDriverToRide(driverEntity);
    }

    @Override
    public void onGetDriverApplied(final DriverEntity driverEntity) {

        // The new driver is appended. With auto-select on, the check below passes item 0, the
        // earliest in the list, not necessarily the driver just added.
        mRVDriversAppliedAdapter.add(driverEntity);

        if (mRVDriversAppliedAdapter.getItemCount() > 0 && mAutoSelect) {
            rvDriversApplied.setVisibility(View.GONE);
            mDriversAppliedPresenter.onDriverSelected(mRVDriversAppliedAdapter.getItemAtPositon(0));
        }

        // The spinner hides as soon as at least one driver is listed.
        pgb.setVisibility(mRVDriversAppliedAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching stops the presenter from calling into a view that no longer exists.
        mDriversAppliedPresenter.deattach();
    }

    public void newDriverApplied(
            final int driverRequestId,
            final int password) {
        // The presenter exists only after onCreateView, so requests arriving earlier are dropped.
        if (null != mDriversAppliedPresenter) {
            mDriversAppliedPresenter.getDriverApplied(driverRequestId, password);
        }
    }

    public void removeDriverApplied(
            final int position) {
        // Skipped before onCreateView has created the adapter.
        if (null != mRVDriversAppliedAdapter) {
            mRVDriversAppliedAdapter.remove(position);
        }
    }

}
