/*
 * Shows inbox messages in a RecyclerView, one inflated item_inbox row per entry, with unread
 * entries tinted. The caller swaps in a whole new list through clearAllAndAddAll. Binding stores
 * each entry as its row's tag, so one shared click listener can mark that entry read, refresh its
 * row and pass it to the optional listener.
 */
package com.torbelor.tismartcab.client.presentation.inbox.view.adapter.recyclerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torbelor.tismartcab.client.R;
import com.torbelor.tismartcab.client.domain.entities.InboxEntity;
import com.torbelor.tismartcab.client.presentation.inbox.view.adapter.recyclerview.listeners.RVInboxAdapterListener;
import com.torbelor.tsmviews.views.CustomTextView;

import java.util.ArrayList;
import java.util.List;

public class RVInboxAdapter extends RecyclerView.Adapter<RVInboxAdapter.RVInboxAdapterViewHolder> {
    /**
     * Created once and never replaced, only cleared and refilled, so the adapter holds its own
     * list rather than the caller's.
     */
    private List<InboxEntity> mLstInboxEntity;
    private RVInboxAdapterListener mRVInboxAdapterListener;

    public RVInboxAdapter(RVInboxAdapterListener RVInboxAdapterListener) {
        this.mLstInboxEntity = new ArrayList<>();
        this.mRVInboxAdapterListener = null;
        this.mRVInboxAdapterListener = RVInboxAdapterListener;
    }

    /**
     * Replaces every row at once, which is why the whole data set is reported as changed; later
     * edits to the passed list do not reach the adapter.
     */
    public void clearAllAndAddAll(@NonNull List<InboxEntity> inboxEntityList) {
        this.mLstInboxEntity.clear();
        this.mLstInboxEntity.addAll(inboxEntityList);
        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RVInboxAdapterViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View mView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_inbox, viewGroup, false);
        return new RVInboxAdapterViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(@NonNull RVInboxAdapterViewHolder rvInboxAdapterViewHolder, int i) {
        InboxEntity item = mLstInboxEntity.get(i);

        // The tag is the same entity object held in the list, so setRead in the click listener
        // also changes the list entry.
        rvInboxAdapterViewHolder.itemView.setTag(item);
        rvInboxAdapterViewHolder.itemView.setOnClickListener(itemViewOnClickListener);

        rvInboxAdapterViewHolder.tvItemInboxTitle.setText(item.getTitle());
        rvInboxAdapterViewHolder.tvItemInboxBody.setText(item.getBody());
        rvInboxAdapterViewHolder.tvItemInboxDate.setText(item.getDate());

        // Both branches set a colour because rows are recycled: without the read branch, a row
        // reused for a read entry would keep an earlier unread tint.
        if (item.isRead()) {
            rvInboxAdapterViewHolder.itemView.setBackgroundColor(0x00FFFFFF);
        } else {
            rvInboxAdapterViewHolder.itemView.setBackgroundColor(rvInboxAdapterViewHolder.itemView.getResources().getColor(R.color.colorInboxItemBackground));
        }
    }

    @Override
    public int getItemCount() {
        return mLstInboxEntity.size();
    }

    final private View.OnClickListener itemViewOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            InboxEntity inboxEntity = (InboxEntity) view.getTag();
            inboxEntity.setRead(true);

            // Finds the row by inboxId rather than by bound position and rebinds only that row, so
            // it loses its unread background; the search stops at the first match.
            for (int i = 0; i < mLstInboxEntity.size(); i++) {
                if (inboxEntity.getInboxId().equals(mLstInboxEntity.get(i).getInboxId())) {
                    notifyItemChanged(i);
                    break;
                }
            }
            if(mRVInboxAdapterListener!=null){
                mRVInboxAdapterListener.onSelectInbox(inboxEntity);
            }
        }
    };

    static class RVInboxAdapterViewHolder extends RecyclerView.ViewHolder {
        CustomTextView tvItemInboxTitle;
        CustomTextView tvItemInboxBody;
        CustomTextView tvItemInboxDate;

        public RVInboxAdapterViewHolder(@NonNull View itemView) {
            super(itemView);
            tvItemInboxTitle = itemView.findViewById(R.id.tvItemInboxTitle);
            tvItemInboxBody = itemView.findViewById(R.id.tvItemInboxBody);
            tvItemInboxDate = itemView.findViewById(R.id.tvItemInboxDate);
        }
    }


}
