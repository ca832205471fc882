/*
 * Lists cost lines in a RecyclerView, each showing a description next to its value. addAll
 * replaces the whole list and redraws it.
 */
package com.torbelor.tismartcab.client.presentation.service.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torbelor.tismartcab.client.R;
import com.torbelor.tismartcab.client.domain.entities.CostEntity;
import com.torbelor.tsmviews.views.CustomTextView;

import java.util.ArrayList;
import java.util.List;

public class SummaryAdapter extends RecyclerView.Adapter<SummaryAdapter.SummaryHolder>{
    List<CostEntity> listCost = new ArrayList<>();

    @Override
    public SummaryHolder onCreateViewHolder(ViewGroup parent, int i) {
        return new SummaryHolder(LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_summary, parent, false));
    }

    @Override
    public void onBindViewHolder(SummaryHolder holder, int i) {
        // The row position indexes listCost directly, so each entry gets exactly one row.
        CostEntity entity = listCost.get(i);

        holder.tvSummaryDescription.setText(entity.getDescription());
        // Concatenating with an empty string turns the cost value into text before it is
        // displayed.
        holder.tvSummaryValue.setText("" + entity.getCostValue());

    }

    /**
     * The list is cleared first, so it then holds only the new entries, duplicates included, in
     * the given order.
     */
    public void addAll(List<CostEntity> listCost){
        this.listCost.clear();
        this.listCost.addAll(listCost);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return listCost.size();
    }

    public class SummaryHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.tv_summary_description) CustomTextView tvSummaryDescription;
        @BindView(R.id.tv_summary_value) CustomTextView tvSummaryValue;

        public SummaryHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
