/*
 * Lists PlaceFavoriteEntity rows in a RecyclerView using item_places_recent and forwards taps to
 * an RVPlacesRecentAdapterListener. The caller replaces all rows through clearAllAndAddAll.
 * onBindViewHolder then fills each recycled holder and stores the row's entity as a tag on the
 * item view and on its star icon. Three listeners shared by all rows read the tag back. An entity
 * whose getIdFavoriteAddress() is 0 gets the ic_fav icon and is excluded from the long-press
 * update.
 */
package com.torbelor.tismartcab.client.presentation.place.view.adapter.recyclerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.torbelor.tismartcab.client.R;
import com.torbelor.tismartcab.client.domain.entities.PlaceFavoriteEntity;
import com.torbelor.tismartcab.client.presentation.place.view.adapter.recyclerview.listeners.RVPlacesRecentAdapterListener;
import com.torbelor.tsmviews.views.CustomTextView;

import java.util.ArrayList;
import java.util.List;

public class RVPlacesRecentAdapter extends RecyclerView.Adapter<RVPlacesRecentAdapter.RVPlacesRecentAdapterViewHolder> {

    /**
     * Starts empty, so getItemCount is 0 until the first clearAllAndAddAll.
     */
    private List<PlaceFavoriteEntity> mLstPlaceFavoriteEntity;

    private RVPlacesRecentAdapterListener mRVPlacesRecentAdapterListener;

    public RVPlacesRecentAdapter(RVPlacesRecentAdapterListener rvPlacesRecentAdapterListener) {

        mLstPlaceFavoriteEntity = new ArrayList<>();
        mRVPlacesRecentAdapterListener = rvPlacesRecentAdapterListener;
    }

    /**
     * The argument must not be null. Its elements are copied in after clearing, and
     * notifyDataSetChanged then rebinds every visible row.
     */
    public void clearAllAndAddAll(List<PlaceFavoriteEntity> lstPlaceFavoriteEntity) {

        this.mLstPlaceFavoriteEntity.clear();

        this.mLstPlaceFavoriteEntity.addAll(lstPlaceFavoriteEntity);

        notifyDataSetChanged();
    }

    @Override
    public RVPlacesRecentAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new RVPlacesRecentAdapterViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_places_recent, parent, false)
        );
    }

    @Override
    public void onBindViewHolder(RVPlacesRecentAdapterViewHolder holder, int position) {

        final PlaceFavoriteEntity placeFavoriteEntity = mLstPlaceFavoriteEntity.get(position);

        // Tags are rewritten on each bind because holders are reused and the shared listeners read
        // only the tag.
        holder.itemView.setTag(placeFavoriteEntity);
        holder.itemView.setOnClickListener(itemViewOnClickListener);
        holder.itemView.setOnLongClickListener(itemViewOnLongClickListener);

        holder.ivItemPlacesRecent.setTag(placeFavoriteEntity);
        holder.ivItemPlacesRecent.setOnClickListener(ivItemPlacesRecentOnClickListener);

        // Visibility is set in both branches so a holder recycled from a row with no description
        // shows its text again. Null or whitespace-only descriptions hide it.
        if (placeFavoriteEntity.getDescription() != null && !placeFavoriteEntity.getDescription().trim().isEmpty()) {
            holder.tvItemPlacesRecentDescription.setVisibility(View.VISIBLE);
            holder.tvItemPlacesRecentDescription.setText(placeFavoriteEntity.getDescription());
        } else {
            holder.tvItemPlacesRecentDescription.setVisibility(View.GONE);
        }
        holder.tvItemPlacesRecentAddress.setText(placeFavoriteEntity.getAddress());

        // The icon and the long-press check both test this id. For example, id 0 shows ic_fav
        // while id 7 shows ic_fav_on.
        if (placeFavoriteEntity.getIdFavoriteAddress() == 0) {
            holder.ivItemPlacesRecent.setImageResource(R.drawable.ic_fav);
        } else {
            holder.ivItemPlacesRecent.setImageResource(R.drawable.ic_fav_on);
        }
    }

    @Override
    public int getItemCount() {

        return mLstPlaceFavoriteEntity.size();
    }

    private View.OnClickListener itemViewOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            PlaceFavoriteEntity placeFavoriteEntity = (PlaceFavoriteEntity) v.getTag();

            if (mRVPlacesRecentAdapterListener != null) {

                mRVPlacesRecentAdapterListener.onSelectFavorite(placeFavoriteEntity);
            }
        }
    };

    private View.OnLongClickListener itemViewOnLongClickListener = new View.OnLongClickListener() {

        @Override
        public boolean onLongClick(View v) {

            PlaceFavoriteEntity placeFavoriteEntity = (PlaceFavoriteEntity) v.getTag();

            // Both conditions are needed. With no listener or an id of 0, the long-press returns
            // false and stays unconsumed, so the click listener can still fire on release.
            if (mRVPlacesRecentAdapterListener != null && placeFavoriteEntity.getIdFavoriteAddress() != 0) {

                mRVPlacesRecentAdapterListener.onFavoriteToUpdate(placeFavoriteEntity);

                return true;
            }

            return false;
        }
    };

    private View.OnClickListener ivItemPlacesRecentOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            // The callback receives the entity whatever its id, unlike the long-press, which skips
            // id 0.
            PlaceFavoriteEntity placeFavoriteEntity = (PlaceFavoriteEntity) v.getTag();

            if (mRVPlacesRecentAdapterListener != null) {

                mRVPlacesRecentAdapterListener.onFavoriteToAddOrRemove(placeFavoriteEntity);
            }
        }
    };

    /**
     * Resolves the three child views once, when the item is inflated.
     */
    static class RVPlacesRecentAdapterViewHolder extends RecyclerView.ViewHolder {

        private CustomTextView tvItemPlacesRecentDescription;

        private CustomTextView tvItemPlacesRecentAddress;

        private ImageView ivItemPlacesRecent;

        public RVPlacesRecentAdapterViewHolder(View itemView) {
            super(itemView);

            tvItemPlacesRecentDescription = (CustomTextView) itemView.findViewById(R.id.tvItemPlacesRecentDescription);

            tvItemPlacesRecentAddress = (CustomTextView) itemView.findViewById(R.id.tvItemPlacesRecentAddress);

            ivItemPlacesRecent = (ImageView) itemView.findViewById(R.id.ivItemPlacesRecent);
        }
    }
}
