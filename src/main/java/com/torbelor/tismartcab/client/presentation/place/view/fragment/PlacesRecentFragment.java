/*
 * Shows a list of recently used places, with a progress bar while loading and a text view when the
 * list is empty. A presenter created in onCreateView loads the recents and reports back through
 * the IPlacesRecentView methods, which fill the adapter and choose what to show. A row's favorite
 * toggle either opens PlacesFavoriteDialogFragment to add the place or asks the presenter to
 * remove it, depending on its favorite id. Removals, dialog saves and selections go on to the host
 * activity only when it implements PlacesFavoriteRecentCallback.
 */
package com.torbelor.tismartcab.client.presentation.place.view.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.torbelor.tismartcab.client.R;
import com.torbelor.tismartcab.client.domain.entities.PlaceFavoriteEntity;
import com.torbelor.tismartcab.client.presentation.place.presenter.PlacesRecentPresenter;
import com.torbelor.tismartcab.client.presentation.place.presenter.implementations.PlacesRecentPresenterImpl;
import com.torbelor.tismartcab.client.presentation.place.view.adapter.recyclerview.RVPlacesRecentAdapter;
import com.torbelor.tismartcab.client.presentation.place.view.adapter.recyclerview.listeners.RVPlacesRecentAdapterListener;
import com.torbelor.tismartcab.client.presentation.place.view.callbacks.PlacesFavoriteRecentCallback;
import com.torbelor.tismartcab.client.presentation.place.view.callbacks.PlacesFavoriteRecentDialogCallback;
import com.torbelor.tismartcab.client.presentation.place.view.dialog.PlacesFavoriteDialogFragment;
import com.torbelor.tismartcab.client.presentation.place.view.interfaces.IPlacesRecentView;
import com.torbelor.tsmviews.views.CustomTextView;

import java.util.List;

public class PlacesRecentFragment extends Fragment implements IPlacesRecentView, RVPlacesRecentAdapterListener, PlacesFavoriteRecentDialogCallback {
    @BindView(R.id.rvPlacesRecent)
    protected RecyclerView rvPlacesRecent;
    @BindView(R.id.tvPlacesRecent)
    protected CustomTextView tvPlacesRecent;
    @BindView(R.id.pgbPlacesRecent)
    protected ProgressBar pgb;
    private RVPlacesRecentAdapter mRVPlacesRecentAdapter;
    private PlacesRecentPresenter mPlacesRecentPresenter;
    /**
     * Host activity, set in onAttach only if it implements the callback; it stays null otherwise,
     * so each use is null-checked.
     */
    private PlacesFavoriteRecentCallback mPlacesFavoriteRecentCallback;
    private Unbinder unbinder;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        if (activity instanceof PlacesFavoriteRecentCallback) {
            mPlacesFavoriteRecentCallback = (PlacesFavoriteRecentCallback) activity;
        }
    }

    /**
     * super.onAttach(context) can call the Activity overload too, so the host may be assigned
     * twice with the same value.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof PlacesFavoriteRecentCallback) {
            mPlacesFavoriteRecentCallback = (PlacesFavoriteRecentCallback) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInsatnceState) {
        View view = inflater.inflate(R.layout.fragment_places_recent, container, false);
        // The three bound views are null until this call fills them.
        unbinder = ButterKnife.bind(this, view);

        mPlacesRecentPresenter = new PlacesRecentPresenterImpl();
        mPlacesRecentPresenter.initialize(this);

        // The load is requested before the adapter below is assigned; onLoadRecents writes into
        // that adapter, so it relies on results arriving after this method returns.
        mPlacesRecentPresenter.loadRecents();
        mRVPlacesRecentAdapter = new RVPlacesRecentAdapter(this);

        rvPlacesRecent.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvPlacesRecent.setAdapter(mRVPlacesRecentAdapter);

        return view;
    }

    /**
     * Attaches this fragment to the presenter on every start; on the first start this repeats the
     * call in onCreateView.
     */
    @Override
    public void onStart() {
        super.onStart();

        mPlacesRecentPresenter.initialize(this);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // Unbind nulls the three bound views first; the presenter is detached only after that.
        unbinder.unbind();
        mPlacesRecentPresenter.deattach();
        super.onDestroyView();
    }

    /**
     * True shows the bar and disables the list; false hides the bar and enables the list.
     */
    @Override
    public void showProgress(boolean visibility) {
        pgb.setVisibility(visibility ? View.VISIBLE : View.GONE);
        rvPlacesRecent.setEnabled(!visibility);
    }

    @Override
    public void onLoadRecents(List<PlaceFavoriteEntity> placeFavoriteEntityList) {
        // The adapter's contents are replaced rather than added to, so each reload shows only the
        // latest result.
        mRVPlacesRecentAdapter.clearAllAndAddAll(placeFavoriteEntityList);

        // For example, 0 recents shows tvPlacesRecent and hides the list, while 5 recents shows
        // the list.
        if (placeFavoriteEntityList.isEmpty()) {
            rvPlacesRecent.setVisibility(View.GONE);
            tvPlacesRecent.setVisibility(View.VISIBLE);
        }
        else {
            tvPlacesRecent.setVisibility(View.GONE);
            rvPlacesRecent.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onError() {
        // The adapter is left untouched: rows from an earlier load stay visible, and with none the
        // text view is shown.
        if (mRVPlacesRecentAdapter.getItemCount() > 0) {
            tvPlacesRecent.setVisibility(View.GONE);
            rvPlacesRecent.setVisibility(View.VISIBLE);
        }
        else {
            rvPlacesRecent.setVisibility(View.GONE);
            tvPlacesRecent.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onError(String message) {
        if (mRVPlacesRecentAdapter.getItemCount() > 0) {
            tvPlacesRecent.setVisibility(View.GONE);
            rvPlacesRecent.setVisibility(View.VISIBLE);
        }
        else {
            rvPlacesRecent.setVisibility(View.GONE);
            tvPlacesRecent.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRemoveFavorite() {
        // Only the host is told to refresh; the recent list is not reloaded here.
        if (mPlacesFavoriteRecentCallback != null) {
            mPlacesFavoriteRecentCallback.refreshPlacesFavoriteRecentAdapter();
        }
    }

    @Override
    public void refresh() {
        // This does nothing until onCreateView has created the presenter.
        if (mPlacesRecentPresenter != null) {
            mPlacesRecentPresenter.loadRecents();
        }
    }

    @Override
    public void onFavoriteToAddOrRemove(PlaceFavoriteEntity placeFavoriteEntity) {
        // An id of 0 opens the dialog with the entity, and any other id is passed to the presenter
        // for removal, e.g. id 15 calls removeFavorite(15).
        if (placeFavoriteEntity.getIdFavoriteAddress() == 0) {
            PlacesFavoriteDialogFragment placesFavoriteDialogFragment = PlacesFavoriteDialogFragment.newInstance(getActivity(), placeFavoriteEntity);
            placesFavoriteDialogFragment.setPlacesFavoriteRecentDialogCallback(this);
            placesFavoriteDialogFragment.show(getFragmentManager(), PlacesFavoriteDialogFragment.class.getName());
        }
        else {
            mPlacesRecentPresenter.removeFavorite(placeFavoriteEntity.getIdFavoriteAddress());
        }
    }

    @Override
    public void onFavoriteToUpdate(PlaceFavoriteEntity placeFavoriteEntity) {
        // The same dialog is opened for an update; registering this fragment routes a save to
        // onAddOrUpdateFavorite.
        PlacesFavoriteDialogFragment placesFavoriteDialogFragment = PlacesFavoriteDialogFragment.newInstance(getActivity(), placeFavoriteEntity);
        placesFavoriteDialogFragment.setPlacesFavoriteRecentDialogCallback(this);
        placesFavoriteDialogFragment.show(getFragmentManager(), PlacesFavoriteDialogFragment.class.getName());
    }

    @Override
    public void onSelectFavorite(PlaceFavoriteEntity placeFavoriteEntity) {
        // The tapped place goes straight to the host; with no host callback the tap has no effect.
        if (mPlacesFavoriteRecentCallback != null) {
            mPlacesFavoriteRecentCallback.onSelectFavorite(placeFavoriteEntity);
        }
    }

    @Override
    public void onAddOrUpdateFavorite() {
        if (mPlacesFavoriteRecentCallback != null) {
            mPlacesFavoriteRecentCallback.refreshPlacesFavoriteRecentAdapter();
        }
    }
}
