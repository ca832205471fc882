/*
 * Lists configuration options as tappable tiles, each with an optional icon and a description, and
 * highlights the one whose id matches selectedConfigurationId. A tap saves the option's id in
 * ShareAppPreferences under the setting that matches its block type. Service and vehicle choices
 * also trigger onRefreshTarifario, and every tap then reports the option through onOptionClicked.
 * Tapping does not move the highlight; callers move it through updateSelected or the two-argument
 * updateOptions.
 */
package com.torbelor.tismartcab.client.presentation.service.view.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torbelor.tismartcab.client.R;
import com.torbelor.tismartcab.client.data.datasource.preferences.ShareAppPreferences;
import com.torbelor.tismartcab.client.domain.entities.ConfigurationEntity;
import com.torbelor.tismartcab.client.domain.entities.enums.BlockType;
import com.torbelor.tsmviews.views.CustomTextView;

import java.util.ArrayList;
import java.util.List;

public class RVOptionAdapter extends RecyclerView.Adapter<RVOptionAdapter.VHOption> {

    public ArrayList<ConfigurationEntity> lst = new ArrayList<>();

    public Context context;

    /**
     * Starts at 0. After the one-argument updateOptions, an option whose id is 0 shows as
     * selected.
     */
    private int selectedConfigurationId;

    public OnClickOption onClickOption;

    public RVOptionAdapter(Context context, OnClickOption onClickOption) {
        this.context = context;
        this.onClickOption = onClickOption;
    }

    @Override
    public RVOptionAdapter.VHOption onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_option, parent, false);
        return new RVOptionAdapter.VHOption(itemView);
    }

    @Override
    public void onBindViewHolder(RVOptionAdapter.VHOption holder, int position) {
        final ConfigurationEntity entity = lst.get(position);
        if (selectedConfigurationId == entity.getConfigurationID()) {
            holder.ivOption.setSelected(true);
        } else {
            holder.ivOption.setSelected(false);
        }
        Drawable drawable = null;
        // An image value of 0 means no icon, which also clears any icon left from a previously
        // bound option.
        if (entity.getImage() != 0)
            drawable = ContextCompat.getDrawable(context, entity.getImage());
        holder.ivOption.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        holder.ivOption.setText(entity.getDescription());
        holder.itemView.setTag(entity);
        // A new listener is created on each bind and captures the current entity, so a recycled
        // holder acts on the option it now shows.
        holder.ivOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, taps do nothing, and no preferences are written.
                if (onClickOption != null) {
                    // Service and vehicle choices both save their id and call onRefreshTarifario
                    // before onOptionClicked.
                    if(entity.getBlockType() == BlockType.SERVICE_TYPE){
                        ShareAppPreferences.getInstance(context).setServiceTypeId(entity.getConfigurationID());
                        onClickOption.onRefreshTarifario();
                    }
                    if(entity.getBlockType() == BlockType.VEHICLE){
                        ShareAppPreferences.getInstance(context).setVehicleTypeId(entity.getConfigurationID());
                        onClickOption.onRefreshTarifario();
                    }
                    // Choosing a payment type also clears any stored card choice, and no refresh
                    // is requested.
                    if (entity.getBlockType() == BlockType.PAYMENT_TYPE){
                        ShareAppPreferences.getInstance(context).setPaymentTypeId(entity.getConfigurationID());
                        //Limpiamos el chec de Tarjetas
                        ShareAppPreferences.getInstance(context).setPaymentCardSelected("");
                    }

                    onClickOption.onOptionClicked(entity);
                }
            }
        });
    }

    /**
     * Keeps the current selectedConfigurationId, so the highlight stays on the same id.
     */
    public void updateOptions(List<ConfigurationEntity> options) {
        lst.clear();
        lst.addAll(options);
        notifyDataSetChanged();
    }


    public void updateOptions(List<ConfigurationEntity> options, int selectedConfigurationId) {
        this.selectedConfigurationId = selectedConfigurationId;
        lst.clear();
        lst.addAll(options);
        notifyDataSetChanged();
    }

    /**
     * Redraws every row, because the position of the previous highlight is not tracked.
     */
    public void updateSelected(int selectedConfigurationId) {
        this.selectedConfigurationId = selectedConfigurationId;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return lst.size();
    }

    public interface OnClickOption {
        void onOptionClicked(ConfigurationEntity configuration);
        void onRefreshTarifario();
    }

    class VHOption extends RecyclerView.ViewHolder {

        @BindView(R.id.tvOption)
        CustomTextView ivOption;

        public VHOption(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
