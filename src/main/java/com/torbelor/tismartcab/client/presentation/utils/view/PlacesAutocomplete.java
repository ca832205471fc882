/*
 * Autocomplete text field with two extras. An image view set as the cancel view clears the text
 * and then notifies an optional listener, and the adapter's filter can be run on demand.
 */
package com.torbelor.tismartcab.client.presentation.utils.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

/**
 * Address field whose suggestions come from its adapter's filter; an optional cancel view clears it.
 */
public class PlacesAutocomplete extends AppCompatAutoCompleteTextView {

    /**
     * Read at click time, so it may be set before or after setCancelView.
     */
    private OnCancelViewListener onCancelViewListener;

    public PlacesAutocomplete(Context context) {
        super(context);
    }

    public PlacesAutocomplete(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlacesAutocomplete(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCancelView(ImageView cancelView) {
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setText("");
                if (onCancelViewListener != null) {
                    onCancelViewListener.onCancelViewClick();
                }
            }
        });
    }

    public void setOnCancelViewListener(OnCancelViewListener onCancelViewListener) {
        this.onCancelViewListener = onCancelViewListener;
    }

    /**
     * Filters the adapter with the current text, whatever its length.
     */
    public void performFilterAction() {
        // Calls the protected performFiltering directly, skipping the enoughToFilter threshold
        // that typing applies. An adapter must already be set, because the filter comes from it;
        // the key code passed is 0.
        performFiltering(getText(), 0);
    }

    public interface OnCancelViewListener {
        void onCancelViewClick();
    }
}
