/*
 * Shows a list of favorite places, with a progress bar while loading and a text view when there is
 * nothing to show. A presenter created in onCreateView loads the favorites and reports back
 * through the IPlacesFavoriteView methods, which fill the adapter and choose between the list and
 * the text. Row actions from the adapter either go to the presenter (remove) or open
 * PlacesFavoriteDialogFragment (update). Removals, dialog saves and selections go on to the host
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
import com.torbelor.tismartcab.client.presentation.place.presenter.PlacesFavoritePresenter;
import com.torbelor.tismartcab.client.presentation.place.presenter.implementations.PlacesFavoritePresenterImpl;
import com.torbelor.tismartcab.client.presentation.place.view.adapter.recyclerview.RVPlacesFavoriteAdapter;
import com.torbelor.tismartcab.client.presentation.place.view.adapter.recyclerview.listeners.RVPlacesFavoriteAdapterListener;
import com.torbelor.tismartcab.client.presentation.place.view.callbacks.PlacesFavoriteRecentCallback;
import com.torbelor.tismartcab.client.presentation.place.view.callbacks.PlacesFavoriteRecentDialogCallback;
import com.torbelor.tismartcab.client.presentation.place.view.dialog.PlacesFavoriteDialogFragment;
import com.torbelor.tismartcab.client.presentation.place.view.interfaces.IPlacesFavoriteView;
import com.torbelor.tsmviews.views.CustomTextView;

import java.util.List;

/**
 * One object serves as the presenter's view, the adapter's row listener and the dialog's callback,
 * so all three report into this fragment.
 */
public class PlacesFavoriteFragment extends Fragment implements IPlacesFavoriteView, RVPlacesFavoriteAdapterListener, PlacesFavoriteRecentDialogCallback {
    @BindView(R.id.rvPlacesFavorite)
    protected RecyclerView rvPlacesFavorite;
    @BindView(R.id.tvPlacesFavorite)
    protected CustomTextView tvPlacesFavorite;
    @BindView(R.id.pgbPlacesFavorite)
    protected ProgressBar pgb;
    private RVPlacesFavoriteAdapter mRVPlacesFavoriteAdapter;
    private PlacesFavoritePresenter mPlacesFavoritePresenter;
    /**
     * Host activity, set in onAttach only if it implements the callback; otherwise it stays null,
     * which is why every use is null-checked.
     */
    private PlacesFavoriteRecentCallback mPlacesFavoriteRecentCallback;
    /**
     * Returned by ButterKnife.bind and used once in onDestroyView to null the bound views.
     */
    private Unbinder unbinder;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        if (activity instanceof PlacesFavoriteRecentCallback) {
            mPlacesFavoriteRecentCallback = (PlacesFavoriteRecentCallback) activity;
        }
    }

    /**
     * super.onAttach(context) can itself call the Activity overload, so the same assignment may
     * run twice with the same host.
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
        View view = inflater.inflate(R.layout.fragment_places_favorite, container, false);
        // The three bound views are null until this call fills them, so it must come before any
        // use of them.
        unbinder = ButterKnife.bind(this, view);

        // A new presenter is made on each view creation, so after onDestroyView detaches the old
        // one the next view gets a fresh one.
        mPlacesFavoritePresenter = new PlacesFavoritePresenterImpl();
        mPlacesFavoritePresenter.initialize(this);

        // The load is requested before the adapter below is assigned; onLoadFavorites writes into
        // that adapter, so it relies on results arriving after this method returns.
        mPlacesFavoritePresenter.loadFavorites();
        mRVPlacesFavoriteAdapter = new RVPlacesFavoriteAdapter(this);

        rvPlacesFavorite.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvPlacesFavorite.setAdapter(mRVPlacesFavoriteAdapter);

        return view;
    }

    /**
     * Attaches this fragment to the presenter on every start; on the first start this repeats the
     * call made in onCreateView.
     */
    @Override
    public void onStart() {
        super.onStart();

        mPlacesFavoritePresenter.initialize(this);
    }

    @Override
    public void onDestroyView() {
        // The presenter is detached before unbind sets the bound views to null.
        mPlacesFavoritePresenter.deattach();
        unbinder.unbind();
        super.onDestroyView();
    }

    /**
     * True shows the bar and disables the list; false hides the bar (GONE, taking no space) and
     * enables the list again.
     */
    @Override
    public void showProgress(boolean visibility) {
        pgb.setVisibility(visibility ? View.VISIBLE : View.GONE);
        rvPlacesFavorite.setEnabled(!visibility);
    }

    @Override
    public void onLoadFavorites(List<PlaceFavoriteEntity> placeFavoriteEntityList) {
        mRVPlacesFavoriteAdapter.clearAllAndAddAll(placeFavoriteEntityList);

        // For example, 0 favorites shows tvPlacesFavorite and hides the list, while 3 favorites
        // shows the list.
        if (placeFavoriteEntityList.isEmpty()) {
            rvPlacesFavorite.setVisibility(View.GONE);
            tvPlacesFavorite.setVisibility(View.VISIBLE);
        }
        else {
            tvPlacesFavorite.setVisibility(View.GONE);
            rvPlacesFavorite.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onError() {
        // The adapter is left untouched: rows from an earlier load stay on screen, and with none
        // the text view is shown.
        if (mRVPlacesFavoriteAdapter.getItemCount() > 0) {
            tvPlacesFavorite.setVisibility(View.GONE);
            rvPlacesFavorite.setVisibility(View.VISIBLE);
        }
        else {
            rvPlacesFavorite.setVisibility(View.GONE);
            tvPlacesFavorite.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onError(String message) {
        if (mRVPlacesFavoriteAdapter.getItemCount() > 0) {
            tvPlacesFavorite.setVisibility(View.GONE);
            rvPlacesFavorite.setVisibility(View.VISIBLE);
        }
        else {
            rvPlacesFavorite.setVisibility(View.GONE);
            tvPlacesFavorite.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRemoveFavorite() {
        // Only the host is told to refresh; this fragment's own list is not reloaded here.
        if (mPlacesFavoriteRecentCallback != null) {
            mPlacesFavoriteRecentCallback.refreshPlacesFavoriteRecentAdapter();
        }
    }

    /**
     * This does nothing until onCreateView has created the presenter, so a host can call it before
     * the view exists.
     */
    @Override
    public void refresh() {
        if (mPlacesFavoritePresenter != null) {
            mPlacesFavoritePresenter.loadFavorites();
        }
    }

    @Override
    public void onFavoriteToRemove(PlaceFavoriteEntity placeFavoriteEntity) {
        mPlacesFavoritePresenter.removeFavorite(placeFavoriteEntity.getIdFavoriteAddress());
    }

    @Override
    public void onFavoriteToUpdate(PlaceFavoriteEntity placeFavoriteEntity) {
        // This fragment is registered as the dialog's callback, so a save in the dialog reaches
        // onAddOrUpdateFavorite below.
        PlacesFavoriteDialogFragment placesFavoriteDialogFragment = PlacesFavoriteDialogFragment.newInstance(getActivity(), placeFavoriteEntity);
        placesFavoriteDialogFragment.setPlacesFavoriteRecentDialogCallback(this);
        placesFavoriteDialogFragment.show(getFragmentManager(), PlacesFavoriteDialogFragment.class.getName());
    }

    @Override
    public void onSelectFavorite(PlaceFavoriteEntity placeFavoriteEntity) {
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
