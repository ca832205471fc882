/*
 * Keeps the drivers who applied for a ride in display order and shows them in a RecyclerView, with
 * at most one entry per driver id. add, remove, clearAllAndAddAll and updateEta change the list
 * and then send the matching fine-grained notify call, so list indexes always equal adapter
 * positions. A newly appended driver with no ETA is passed to the listener's onRequestEtaDriver,
 * and the row stays GONE until updateEta supplies a non-empty ETA. A tap finds the row's holder
 * through the view tag and passes that driver to onSelectDriverToRide.
 */
package com.torbelor.tismartcab.client.presentation.service.view.adapter.recyclerview;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.torbelor.tismartcab.client.R;
import com.torbelor.tismartcab.client.domain.entities.DriverEntity;
import com.torbelor.tismartcab.client.presentation.service.view.adapter.recyclerview.interfaces.RVDriversAppliedAdapterListener;
import com.torbelor.tismartcab.client.presentation.utils.CurrencyUtils;
import com.torbelor.tsmviews.views.CustomTextView;
import com.torbelor.tsmviews.views.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class RVDriversAppliedAdapter extends RecyclerView.Adapter<RVDriversAppliedAdapter.RVDriversAppliedAdapterViewHolder> {
    /**
     * Backing list; each change is followed by a notify call at the same index so the RecyclerView
     * stays in step.
     */
    private List<DriverEntity> mLstDrivers;
    /**
     * Used without a null check in add, clearAllAndAddAll and the click handler, so the
     * constructor argument must not be null.
     */
    private RVDriversAppliedAdapterListener mRVDriversAppliedAdapterListener;

    public RVDriversAppliedAdapter(RVDriversAppliedAdapterListener rvDriversAppliedAdapterListener) {
        mLstDrivers = new ArrayList<>();
        mRVDriversAppliedAdapterListener = rvDriversAppliedAdapterListener;
    }

    /**
     * No bounds check: an out-of-range position throws IndexOutOfBoundsException from List.get.
     */
    public DriverEntity getItemAtPositon(int position){
        return mLstDrivers.get(position);
    }

    /**
     * Works as an upsert by driver id. Example: with ids [4, 7], adding id 7 replaces index 1 and
     * calls notifyItemChanged(1); adding id 9 appends at index 2 and calls notifyItemInserted(2).
     * Only appended drivers trigger an ETA request, so a replacement with an empty ETA does not
     * ask again.
     */
    public void add(DriverEntity driverEntity) {
        boolean isNew = true;

        for (int i = 0; i < mLstDrivers.size(); i++) {
            if (mLstDrivers.get(i).getIdDriver() == driverEntity.getIdDriver()) {
                mLstDrivers.set(i, driverEntity);
                notifyItemChanged(i);
                isNew = false;
            }
        }

        if (isNew) {
            mLstDrivers.add(driverEntity);
            // After the append, the new driver sits at size - 1.
            notifyItemInserted(mLstDrivers.size() - 1);
            // A null or empty ETA both mean the ETA is still unknown.
            if(driverEntity.getEta() == null || driverEntity.getEta().isEmpty()){
                Log.d("eta", driverEntity.getCurrentLocationLatitude() + ", " + driverEntity.getCurrentLocationLongitude());
                mRVDriversAppliedAdapterListener.onRequestEtaDriver(driverEntity);
            }
        }
    }

    /**
     * Removes the driver with this id and notifies the index it held; an unknown id leaves the
     * list unchanged.
     */
    public void remove(int idDriver) {
        for (int i = 0; i < mLstDrivers.size(); i++) {
            if (mLstDrivers.get(i).getIdDriver() == idDriver) {
                mLstDrivers.remove(i);
                notifyItemRemoved(i);
            }
        }
    }

    /**
     * Syncs the list with the given list in two passes. Existing entries are kept as they are, so
     * they keep their ETA. Example: current [1,2,3], incoming [2,4]. Pass one appends 4 at index
     * 3. Pass two removes 3 at index 2, then 1 at index 0, which leaves [2,4].
     */
    public void clearAllAndAddAll(List<DriverEntity> lstDrivers) {
        // The inner search also covers drivers appended earlier in this loop, so a repeated id in
        // the incoming list is added only once.
        for (DriverEntity driverEntityToFind : lstDrivers) {
            boolean isNew = true;
            for (DriverEntity driverEntity : mLstDrivers) {
                if (driverEntityToFind.getIdDriver() == driverEntity.getIdDriver()) {
                    isNew = false;
                    break;
                }
            }
            if (isNew) {
                mLstDrivers.add(driverEntityToFind);
                notifyItemInserted(mLstDrivers.size() - 1);

                if(driverEntityToFind.getEta() == null || driverEntityToFind.getEta().isEmpty()) {
                    Log.d("eta", driverEntityToFind.getCurrentLocationLatitude() + ", " + driverEntityToFind.getCurrentLocationLongitude());
                    mRVDriversAppliedAdapterListener.onRequestEtaDriver(driverEntityToFind);
                }
            }
        }

        // Walks backwards so that removing index i does not shift entries not yet visited, and
        // each notifyItemRemoved(i) still points at the right row.
        for (int i = (mLstDrivers.size() - 1); i > -1; i--) {
            boolean toDelete = true;
            for (DriverEntity driverEntityToRemove : lstDrivers) {
                if (driverEntityToRemove.getIdDriver() == mLstDrivers.get(i).getIdDriver()) {
                    toDelete = false;
                    break;
                }
            }
            if (toDelete) {
                mLstDrivers.remove(i);
                notifyItemRemoved(i);
            }
        }
    }

    /**
     * Sets the ETA on the matching driver and rebinds that row, which makes it visible once the
     * ETA is non-empty; an id no longer in the list is ignored.
     */
    public void updateEta(int idDriver, String eta) {
        for(int i=0; i < mLstDrivers.size(); i++) {
            if(mLstDrivers.get(i).getIdDriver() == idDriver) {
                mLstDrivers.get(i).setEta(eta);
                notifyItemChanged(i);
                break;
            }
        }
    }

    @Override
    public RVDriversAppliedAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View converterView = layoutInflater.inflate(R.layout.item_driversapplied, parent, false);
        return new RVDriversAppliedAdapterViewHolder(converterView);
    }

    @Override
    public void onBindViewHolder(RVDriversAppliedAdapterViewHolder holder, int position) {
        DriverEntity driver = mLstDrivers.get(position);

        Context context = holder.itemView.getContext();

        // Rows without an ETA are hidden but still counted by getItemCount.
        if(driver.getEta() == null || driver.getEta().isEmpty())
            holder.itemView.setVisibility(View.GONE);
        else {
            holder.itemView.setVisibility(View.VISIBLE);
        }

        holder.tvDriversAppliedItemCar.setText(driver.getCarBrand() + " " + driver.getCarModel());
        holder.tvDriversAppliedItemPlate.setText(driver.getCarPlate());
        holder.tvDriversAppliedItemName.setText(driver.getFirstName() + " " + driver.getLastName());

        // The tag holds the holder so the one shared click listener can look up the row's current
        // position.
        holder.itemView.setTag(holder);
        holder.itemView.setOnClickListener(itemViewOnClickListener);

        Glide.with(context).load(driver.getUrlPhotoDriver()).into(holder.ivDriversAppliedItemPhoto);

        // A rate of 1 to 5 picks the matching star image; any other value, including 0 or a
        // negative, shows the zero-star image.
        switch (driver.getRate()){
            case 1:
                holder.ivDriversAppliedItemStars.setImageResource(R.drawable.ic_estrellas_uno);
                break;
            case 2:
                holder.ivDriversAppliedItemStars.setImageResource(R.drawable.ic_estrellas_dos);
                break;
            case 3:
                holder.ivDriversAppliedItemStars.setImageResource(R.drawable.ic_estrellas_tres);
                break;
            case 4:
                holder.ivDriversAppliedItemStars.setImageResource(R.drawable.ic_estrellas_cuatro);
                break;
            case 5:
                holder.ivDriversAppliedItemStars.setImageResource(R.drawable.ic_estrellas_cinco);
                break;
            default:
                holder.ivDriversAppliedItemStars.setImageResource(R.drawable.ic_estrellas_cero);
                break;
        }

        // Only when the service type id is 5 is the bid, formatted by CurrencyUtils, written to
        // the price line and made visible.
        if (driver.getIdServiceType() == 5){
            holder.tvDriversAppliedPriceSubast.setText("TARIFA BASE " + CurrencyUtils.fullCurrencyFormat(driver.getBid()));
            holder.tvDriversAppliedPriceSubast.setVisibility(View.VISIBLE);
        }

        // The dash is the fallback for a missing ETA, though such rows are hidden above.
        holder.tvDriversAppliedItemETA.setText((driver.getEta() == null || driver.getEta().isEmpty()) ? "-" : driver.getEta());
    }

    @Override
    public int getItemCount() {
        return mLstDrivers.size();
    }

    /**
     * One listener serves every row. getAdapterPosition gives the holder's current position, and
     * NO_POSITION, which occurs while updates are pending, is skipped. An index that went stale is
     * caught and only logged.
     */
    private View.OnClickListener itemViewOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                int position = ((RecyclerView.ViewHolder) v.getTag()).getAdapterPosition();
                if (position != RecyclerView.NO_POSITION && mLstDrivers != null && mLstDrivers.size() > 0) {
                    mRVDriversAppliedAdapterListener.onSelectDriverToRide(mLstDrivers.get(position));
                }
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Looks up the row's views once per holder so that binding does not repeat findViewById.
     */
    static class RVDriversAppliedAdapterViewHolder extends RecyclerView.ViewHolder {
        private RoundedImageView ivDriversAppliedItemPhoto;
        private CustomTextView tvDriversAppliedItemName;
        private CustomTextView tvDriversAppliedItemCar;
        private CustomTextView tvDriversAppliedItemPlate;
        private CustomTextView tvDriversAppliedItemETA;
        private ImageView ivDriversAppliedItemStars;
        private CustomTextView tvDriversAppliedPriceSubast;

        public RVDriversAppliedAdapterViewHolder(View itemView) {
            super(itemView);
            ivDriversAppliedItemPhoto = itemView.findViewById(R.id.ivDriversAppliedItemPhoto);
            tvDriversAppliedItemName = itemView.findViewById(R.id.tvDriversAppliedItemName);
            tvDriversAppliedItemCar = itemView.findViewById(R.id.tvDriversAppliedItemCar);
            tvDriversAppliedItemPlate = itemView.findViewById(R.id.tvDriversAppliedItemPlate);
            tvDriversAppliedItemETA = itemView.findViewById(R.id.tvDriversAppliedItemETA);
            ivDriversAppliedItemStars = itemView.findViewById(R.id.ivDriversAppliedItemStars);
            tvDriversAppliedPriceSubast = itemView.findViewById(R.id.tvSubastPrice);
        }
    }
}
