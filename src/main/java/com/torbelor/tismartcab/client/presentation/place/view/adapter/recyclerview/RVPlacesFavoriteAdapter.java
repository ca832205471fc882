/*
 * Shows a list of PlaceFavoriteEntity rows in a RecyclerView and forwards taps to an
 * RVPlacesFavoriteAdapterListener. Callers replace the whole list through clearAllAndAddAll, which
 * triggers a full rebind. onCreateViewHolder inflates item_places_favorite and onBindViewHolder
 * fills it. Each bound view carries its entity as a tag, and three listener objects shared by all
 * rows read that tag back to report a row tap, a row long-press or a tap on the star icon.
 */
package com.torbelor.tismartcab.client.presentation.place.view.adapter.recyclerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.torbelor.tismartcab.client.R;
import com.torbelor.tismartcab.client.domain.entities.PlaceFavoriteEntity;
import com.torbelor.tismartcab.client.presentation.place.view.adapter.recyclerview.listeners.RVPlacesFavoriteAdapterListener;
import com.torbelor.tsmviews.views.CustomTextView;

import java.util.ArrayList;
import java.util.List;

public class RVPlacesFavoriteAdapter extends RecyclerView.Adapter<RVPlacesFavoriteAdapter.RVPlacesFavoriteAdapterViewHolder> {

    /**
     * The adapter's own list of rows. It is created empty, so getItemCount returns 0 before the
     * first clearAllAndAddAll.
     */
    private List<PlaceFavoriteEntity> mLstPlaceFavoriteEntity;

    /**
     * May be null. Every callback checks it, so with a null listener taps do nothing and
     * long-presses stay unconsumed.
     */
    private RVPlacesFavoriteAdapterListener mRVPlacesFavoriteAdapterListener;

    public RVPlacesFavoriteAdapter(RVPlacesFavoriteAdapterListener rvPlacesFavoriteAdapterListener) {

        mLstPlaceFavoriteEntity = new ArrayList<>();
        mRVPlacesFavoriteAdapterListener = rvPlacesFavoriteAdapterListener;
    }

    /**
     * Replaces every row. The argument must not be null, and its elements are copied into
     * mLstPlaceFavoriteEntity, so later changes to the caller's list do not show until this is
     * called again.
     */
    public void clearAllAndAddAll(List<PlaceFavoriteEntity> lstPlaceFavoriteEntity) {

        this.mLstPlaceFavoriteEntity.clear();

        this.mLstPlaceFavoriteEntity.addAll(lstPlaceFavoriteEntity);

        // No per-item change is computed, so notifyDataSetChanged rebinds all visible rows.
        notifyDataSetChanged();
    }

    @Override
    public RVPlacesFavoriteAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the item view itself. The parent is
        // passed only so the layout params from the XML apply.
        return new RVPlacesFavoriteAdapterViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_places_favorite, parent, false)
        );
    }

    @Override
    public void onBindViewHolder(RVPlacesFavoriteAdapterViewHolder holder, int position) {
        final PlaceFavoriteEntity placeFavoriteEntity = mLstPlaceFavoriteEntity.get(position);

        // The tag must be reset on every bind. Holders are recycled, and the shared listeners read
        // only the tag, so a stale tag would report the previous row's entity.
        holder.itemView.setTag(placeFavoriteEntity);
        holder.itemView.setOnClickListener(itemViewOnClickListener);
        holder.itemView.setOnLongClickListener(itemViewOnLongClickListener);

        holder.ivItemPlacesFavorite.setTag(placeFavoriteEntity);
        holder.ivItemPlacesFavorite.setOnClickListener(ivItemPlacesFavoriteOnClickListener);

        // Both branches set visibility because a recycled holder may still be GONE from an earlier
        // row. A description of null, "" or "   " (empty after trim) hides the text.
        if (placeFavoriteEntity.getDescription() != null && !placeFavoriteEntity.getDescription().trim().isEmpty()) {
            holder.tvItemPlacesFavoriteDescription.setVisibility(View.VISIBLE);
            holder.tvItemPlacesFavoriteDescription.setText(placeFavoriteEntity.getDescription());
        } else {
            holder.tvItemPlacesFavoriteDescription.setVisibility(View.GONE);
        }
        holder.tvItemPlacesFavoriteAddress.setText(placeFavoriteEntity.getAddress());
        // Every row here shows the ic_fav_on drawable, whatever the entity holds.
        holder.ivItemPlacesFavorite.setImageResource(R.drawable.ic_fav_on);

        // Type 2 picks ic_fav_home and 3 picks ic_fav_work. Any other value, for example 0 or 5,
        // falls to ic_fav_all.
        switch (placeFavoriteEntity.getIdFavoriteAddressType()) {

            case 2:

                holder.ivItemPlacesFavoriteType.setImageResource(R.drawable.ic_fav_home);
                break;

            case 3:

                holder.ivItemPlacesFavoriteType.setImageResource(R.drawable.ic_fav_work);
                break;

            default:

                holder.ivItemPlacesFavoriteType.setImageResource(R.drawable.ic_fav_all);
                break;
        }
    }

    @Override
    public int getItemCount() {

        return mLstPlaceFavoriteEntity.size();
    }

    private View.OnClickListener itemViewOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            // The cast holds because onBindViewHolder set this entity as the item view's tag.
            PlaceFavoriteEntity placeFavoriteEntity = (PlaceFavoriteEntity) v.getTag();

            if (mRVPlacesFavoriteAdapterListener != null) {

                mRVPlacesFavoriteAdapterListener.onSelectFavorite(placeFavoriteEntity);
            }
        }
    };

    private View.OnLongClickListener itemViewOnLongClickListener = new View.OnLongClickListener() {

        @Override
        public boolean onLongClick(View v) {

            PlaceFavoriteEntity placeFavoriteEntity = (PlaceFavoriteEntity) v.getTag();

            if (mRVPlacesFavoriteAdapterListener != null) {

                mRVPlacesFavoriteAdapterListener.onFavoriteToUpdate(placeFavoriteEntity);

                // Returning true consumes the long-press. Returning false when there is no
                // listener leaves it unconsumed, so Android can still run the click listener on
                // release.
                return true;
            }

            return false;
        }
    };

    private View.OnClickListener ivItemPlacesFavoriteOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            // The star icon has its own tag and listener, so tapping it reports removal instead of
            // a row selection.
            PlaceFavoriteEntity placeFavoriteEntity = (PlaceFavoriteEntity) v.getTag();

            if (mRVPlacesFavoriteAdapterListener != null) {

                mRVPlacesFavoriteAdapterListener.onFavoriteToRemove(placeFavoriteEntity);
            }
        }
    };

    /**
     * Looks up the row's four child views once per inflated item, so binding does not repeat
     * findViewById.
     */
    static class RVPlacesFavoriteAdapterViewHolder extends RecyclerView.ViewHolder {

        private CustomTextView tvItemPlacesFavoriteDescription;

        private CustomTextView tvItemPlacesFavoriteAddress;

        private ImageView ivItemPlacesFavorite;

        private ImageView ivItemPlacesFavoriteType;

        public RVPlacesFavoriteAdapterViewHolder(View itemView) {
            super(itemView);

            tvItemPlacesFavoriteDescription = (CustomTextView) itemView.findViewById(R.id.tvItemPlacesFavoriteDescription);

            tvItemPlacesFavoriteAddress = (CustomTextView) itemView.findViewById(R.id.tvItemPlacesFavoriteAddress);

            ivItemPlacesFavorite = (ImageView) itemView.findViewById(R.id.ivItemPlacesFavorite);

            ivItemPlacesFavoriteType = (ImageView) itemView.findViewById(R.id.ivItemPlacesFavoriteType);
        }
    }
}
