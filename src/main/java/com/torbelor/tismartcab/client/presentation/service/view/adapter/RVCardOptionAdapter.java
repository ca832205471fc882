/*
 * Shows saved payment cards as tappable tiles, each with a brand icon and the last four digits,
 * and highlights one as selected. The selection comes from updateCards or from whichever card is
 * flagged default. Binding the selected card fires the same click handler a tap does. That handler
 * reports the card to the listener with isFirstTime, then stores the card number and a brand icon
 * id in ShareAppPreferences.
 */
package com.torbelor.tismartcab.client.presentation.service.view.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torbelor.tismartcab.client.R;
import com.torbelor.tismartcab.client.data.datasource.preferences.ShareAppPreferences;
import com.torbelor.tismartcab.client.domain.entities.CardEntity;
import com.torbelor.tismartcab.client.presentation.utils.creditcard.enums.CreditCardTypeEnum;
import com.torbelor.tsmviews.views.CustomTextView;

import java.util.ArrayList;
import java.util.List;

public class RVCardOptionAdapter extends RecyclerView.Adapter<RVCardOptionAdapter.VHCard> {

    public ArrayList<CardEntity> lst = new ArrayList<>();

    public Context context;

    private RVCardOptionAdapterListener rvCardOptionAdapterListener;

    /**
     * Token of the highlighted card, compared against the token of each card as it is bound.
     */
    private String selectedCardId;

    /**
     * Starts false. It is true from updateCards until the selected card is first bound, so the
     * listener can tell that automatic selection from later ones.
     */
    private boolean isFirstTime;

    public RVCardOptionAdapter(Context context, RVCardOptionAdapterListener rvCardOptionAdapterListener) {
        this.context = context;
        this.rvCardOptionAdapterListener = rvCardOptionAdapterListener;
    }

    @Override
    public VHCard onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_card, parent, false);
        return new VHCard(itemView);
    }

    @Override
    public void onBindViewHolder(VHCard holder, int position) {
        CardEntity card = lst.get(position);
        CreditCardTypeEnum cardType = CreditCardTypeEnum.getEnumByName(card.getPaymentMethod());
        int drawable = 0;
        // A null type from getEnumByName leaves drawable at 0, so no top icon is shown.
        if (cardType != null) switch (cardType) {
            case VISA:
                drawable = R.drawable.visa_image_selector;
                break;
            case AMEX:
                drawable = R.drawable.amex_image_selector;
                break;
            case MASTERCARD:
                drawable = R.drawable.master_image_selector;
                break;
        }

        // A default card replaces the id given to updateCards once that card is bound, so which
        // card is highlighted can depend on bind order.
        if (card.isDefault())
            selectedCardId = card.getTokenId();

        Drawable top = drawable != 0 ? ContextCompat.getDrawable(context, drawable) : null;
        holder.tvCard.setCompoundDrawablesWithIntrinsicBounds(null, top, null, null);
        // Shows the last four characters; for example, "123456789012" displays "9012". The number
        // must have at least four characters.
        holder.tvCard.setText(card.getCardNumber().substring(card.getCardNumber().length() - 4));
        // The position tag lets the shared click listener find this card in lst.
        holder.tvCard.setTag(position);
        holder.tvCard.setOnClickListener(onCardClicked);
        if (!TextUtils.isEmpty(selectedCardId) && selectedCardId.equals(card.getTokenId())) {
            holder.tvCard.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
            holder.tvCard.setSelected(true);

            // Binding the selected card acts as a tap, so the listener and the stored preference
            // follow the selection without user input. This runs again each time the row is
            // rebound.
            onCardClicked.onClick(holder.tvCard);
            // Cleared after the call, so only the first such bind after updateCards passes true.
            isFirstTime = false;
        } else {
            holder.tvCard.setTextColor(ContextCompat.getColor(context, R.color.colorTextViewText));
            holder.tvCard.setSelected(false);
        }
    }

    private View.OnClickListener onCardClicked = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            CardEntity card = lst.get((int) view.getTag());
            rvCardOptionAdapterListener.onCardClicked(card, isFirstTime);
            int drawable = 0;
            try {
                CreditCardTypeEnum cardType = CreditCardTypeEnum.getEnumByName(card.getPaymentMethod());
                // Switching on a null type throws. The catch absorbs it and drawable stays 0.
                switch (cardType) {
                    case VISA:
                        drawable = R.drawable.ic_visa;
                        break;
                    case AMEX:
                        drawable = R.drawable.ic_amex;
                        break;
                    case MASTERCARD:
                        drawable = R.drawable.ic_master;
                        break;
                }
            } catch (Exception e) {

            }
            // Stored as "number,iconId", for example "123456789012,0" when the brand is not
            // recognised.
            ShareAppPreferences.getInstance(context).setPaymentCardSelected(card.getCardNumber() + "," + drawable);
        }
    };

    @Override
    public int getItemCount() {
        return lst.size();
    }

    public void updateCards(List<CardEntity> cards, String selectedCardId) {
        this.selectedCardId = selectedCardId;
        isFirstTime = true;
        // lst is never null here. A null cards list still resets selectedCardId and isFirstTime
        // but leaves the rows unchanged.
        if (lst != null && cards != null) {
            lst.clear();
            lst.addAll(cards);
            notifyDataSetChanged();
        }
    }

    public void updateDefaultCard(String tokenId) {
        // Only the card with a matching token is flagged default, and all others are cleared.
        // Nothing is redrawn here, so the change appears on the next bind.
        for (CardEntity cardEntity : lst) {
            if (cardEntity.getTokenId().equals(tokenId)) {
                cardEntity.setDefault(true);
            } else {
                cardEntity.setDefault(false);
            }
        }
    }

    public interface RVCardOptionAdapterListener {
        void onCardClicked(CardEntity card, boolean isFirstTime);
    }

    public class VHCard extends RecyclerView.ViewHolder {

        @BindView(R.id.tvCard)
        CustomTextView tvCard;

        public VHCard(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
