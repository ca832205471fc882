/*
 * Shows the user's saved payment cards in a RecyclerView and turns taps into listener calls. The
 * adapter keeps its own list, replaced whole by clearAllAndAddAll and then patched by
 * setDefaultCard and deleteCard once the caller confirms a change. Tapping a non-default row
 * reports it through RVCardsAdapterListener and writes the chosen card to ShareAppPreferences as
 * "cardNumber,imageResId". deleteCard reads that same string back to clear it when the chosen card
 * is removed. Binding marks the default row with a check icon, the accent color and the "on" brand
 * icon.
 */
package com.torbelor.tismartcab.client.presentation.card.view.adapter.recyclerview;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.torbelor.tismartcab.client.R;
import com.torbelor.tismartcab.client.data.datasource.preferences.ShareAppPreferences;
import com.torbelor.tismartcab.client.domain.entities.CardEntity;
import com.torbelor.tismartcab.client.presentation.ClientApplication;
import com.torbelor.tismartcab.client.presentation.card.view.adapter.recyclerview.interfaces.RVCardsAdapterListener;
import com.torbelor.tismartcab.client.presentation.card.view.model.PaymentType;
import com.torbelor.tismartcab.client.presentation.utils.creditcard.enums.CreditCardTypeEnum;
import com.torbelor.tsmviews.views.CustomTextView;

import java.util.ArrayList;
import java.util.List;

public class RVCardsAdapter extends RecyclerView.Adapter<RVCardsAdapter.RVCardsAdapterViewHolder>  {

    /**
     * The adapter's own list: addAll copies the caller's elements in, so later changes to the
     * caller's list only show after the next clearAllAndAddAll.
     */
    private List<CardEntity> mLstCardEnity = new ArrayList<>();
    private RVCardsAdapterListener mRVCardsAdapterListener;

    //region Adapter

    public RVCardsAdapter(RVCardsAdapterListener rvCardsAdapterListener) {
        this.mRVCardsAdapterListener = rvCardsAdapterListener;
    }

    /**
     * Replaces every row and redraws the whole list; an empty list leaves the adapter with no
     * rows.
     */
    public void clearAllAndAddAll(List<CardEntity> lstCard){
        this.mLstCardEnity.clear();
        this.mLstCardEnity.addAll(lstCard);
        this.notifyDataSetChanged();
    }

    public void setDefaultCard(String cardTokenId){

        // Every card is rewritten, so only cards whose token matches end up default and any
        // earlier default is cleared; with no match, no card stays default.
        for(CardEntity cEntity: mLstCardEnity)
            cEntity.setDefault(cEntity.getTokenId().equals(cardTokenId));

        // Rebinds all rows because the position of the previous default is not tracked.
        RVCardsAdapter.this.notifyItemRangeChanged(0, mLstCardEnity.size());
    }

    public void deleteCard(String cardTokenId){

        for(int i = 0; i < mLstCardEnity.size(); i++){
            if(mLstCardEnity.get(i).getTokenId().equals(cardTokenId)){
                // The card chosen for payment is forgotten only when it is the deleted one
                if (ShareAppPreferences.getInstance(ClientApplication.context).getPaymentCardSelected().startsWith(mLstCardEnity.get(i).getCardNumber() + ","))
                    ShareAppPreferences.getInstance(ClientApplication.context).setPaymentCardSelected("");
                // The list shrinks before the notification so the RecyclerView sees the new count
                // when it removes position i.
                mLstCardEnity.remove(i);
                RVCardsAdapter.this.notifyItemRemoved(i);
            }
        }
    }

    //endregion

    //region ViewHolder

    static class RVCardsAdapterViewHolder extends RecyclerView.ViewHolder {

        ImageView ivCardsItemDefault;
        CustomTextView tvCardsItemNumber;
        CustomTextView tvCardsItemType;
        CustomTextView tvCardsItemDelete;

        /**
         * The views are looked up once per holder, so binding never repeats findViewById.
         */
        public RVCardsAdapterViewHolder(View itemView) {
            super(itemView);

            ivCardsItemDefault = itemView.findViewById(R.id.ivCardsItemDefault);
            tvCardsItemNumber = itemView.findViewById(R.id.tvCardsItemNumber);
            tvCardsItemType = itemView.findViewById(R.id.tvCardsItemType);
            tvCardsItemDelete = itemView.findViewById(R.id.tvCardsItemDelete);
        }
    }

    @Override
    public RVCardsAdapter.RVCardsAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself; passing parent
        // still lets the layout's params apply.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_cards_item, parent, false);
        return new RVCardsAdapter.RVCardsAdapterViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RVCardsAdapter.RVCardsAdapterViewHolder holder, int position) {

        CardEntity rowObject = mLstCardEnity.get(position);
        Context context = holder.itemView.getContext();

        /**
         * * Asigamos informacion al item
         **/

        holder.tvCardsItemNumber.setText(rowObject.getCardNumber());
        holder.tvCardsItemType.setText(rowObject.getPaymentMethod());
        // The entity rides on the view tags so the two shared click listeners know which card was
        // tapped without keeping a position.
        holder.itemView.setTag(rowObject);
        holder.tvCardsItemDelete.setTag(rowObject);
        holder.itemView.setOnClickListener(itemViewOnClickListener);
        holder.tvCardsItemDelete.setOnClickListener(tvCardsItemDeleteOnClickListener);
        // Resource id 0 clears the image, so a recycled row that used to be default loses its
        // check mark.
        holder.ivCardsItemDefault.setImageResource(rowObject.isDefault() ? R.drawable.ic_check: 0);

        // Above API 22 the theme-aware getColor overload is used; older releases only have the
        // single-argument form.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            holder.tvCardsItemType.setTextColor(context.getResources().getColor(rowObject.isDefault() ? R.color.colorAccent : R.color.colorTextViewText, context.getTheme()));
        } else {
            holder.tvCardsItemType.setTextColor(context.getResources().getColor(rowObject.isDefault() ? R.color.colorAccent : R.color.colorTextViewText));
        }

        // Uppercasing lets a value such as "visa" match VISA. Unknown names fall back to OTHER,
        // which no case below handles, so no brand icon is set for such a row.
        PaymentType paymentCard = PaymentType.valueOfString(rowObject.getPaymentMethod().toUpperCase());

        switch (paymentCard){
            case VISA:
                holder.tvCardsItemType.setCompoundDrawablesWithIntrinsicBounds(0, rowObject.isDefault() ? R.drawable.ic_visa_on : R.drawable.ic_visa, 0, 0);
                break;
            case MASTER_CARD:
                holder.tvCardsItemType.setCompoundDrawablesWithIntrinsicBounds(0, rowObject.isDefault() ? R.drawable.ic_master_on : R.drawable.ic_master, 0, 0);
                break;
            case AMERICAN_EXPRESS:
                holder.tvCardsItemType.setCompoundDrawablesWithIntrinsicBounds(0, rowObject.isDefault() ? R.drawable.ic_amex_on : R.drawable.ic_amex, 0, 0);
                break;
        }

    }

    @Override
    public int getItemCount() {
        return mLstCardEnity.size();
    }

    //endregion

    //region OnClick

    private View.OnClickListener itemViewOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            CardEntity cardEntity = (CardEntity) v.getTag();
            // Tapping the current default does nothing: no listener call and no preference write.
            if (cardEntity.isDefault())
                return;

            mRVCardsAdapterListener.onCardClick(cardEntity);

            // Stays 0 when the brand matches no case or the lookup throws, so the stored value
            // then ends in ",0".
            int paymentMethodImage = 0;
            try{
                CreditCardTypeEnum cardTypeEnum = CreditCardTypeEnum.getEnumByName(cardEntity.getPaymentMethod());
                switch (cardTypeEnum){
                    case VISA:
                        paymentMethodImage = R.drawable.ic_visa;
                        break;
                    case AMEX:
                        paymentMethodImage = R.drawable.ic_amex;
                        break;
                    case MASTERCARD:
                        paymentMethodImage = R.drawable.ic_master;
                        break;
                }
            }catch (Exception e){}

            // Written after the listener is told. For a VISA card numbered N the value is N, a
            // comma, then the ic_visa id; deleteCard clears it by matching the prefix N plus
            // comma.
            ShareAppPreferences.getInstance(ClientApplication.context)
                    .setPaymentCardSelected(cardEntity.getCardNumber()+","+paymentMethodImage);
        }
    };

    private View.OnClickListener tvCardsItemDeleteOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            final CardEntity cardEntity = (CardEntity) v.getTag();
            // Deletion is only requested here; the row stays until the caller invokes deleteCard.
            mRVCardsAdapterListener.onCardToDeteleClick(cardEntity);
        }
    };

    //endregion


}
