/*
 * Feeds a spinner with a list of integers, showing each as its decimal text, except that the value
 * 0 shows a caller-given label when one is provided. The closed view and the dropdown rows use
 * different layouts but follow the same text rule, and the root of both layouts must be a
 * CustomTextView.
 */
package com.torbelor.tismartcab.client.presentation.service.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.torbelor.tismartcab.client.R;
import com.torbelor.tsmviews.views.CustomTextView;

import java.util.ArrayList;
import java.util.List;

public class AddNewCardSpinnerAdapter extends ArrayAdapter<Integer> {

    /**
     * A copy of the constructor list, taken once. Positions passed to the view methods index into
     * this copy, so later changes to the caller's list are not seen here.
     */
    private List<Integer> lstItems = new ArrayList<>();

    private String firstIndicatorName;

    public AddNewCardSpinnerAdapter(Context context, List<Integer> arrayData, String firstIndicatorName) {
        // Layout resource 0 is passed because both view methods inflate their own layouts.
        super(context, 0, arrayData);
        this.lstItems.addAll(arrayData);
        this.firstIndicatorName = firstIndicatorName;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView = convertView;
        if (itemView == null) {
            itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_dialog_spinner, parent, false);
        }
        Integer currentItem = lstItems.get(position);
        // Example: items [0, 5, 10] with the label "Select" show "Select", "5", "10". With a null
        // label the first item shows "0". A null element fails when it is unboxed for this
        // comparison.
        if (currentItem == 0 && firstIndicatorName != null){
            ((CustomTextView) itemView).setText(firstIndicatorName);
        }else {
            ((CustomTextView) itemView).setText(String.valueOf(currentItem));
        }
        return itemView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View itemView = convertView;
        if (itemView == null) {
            itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_dialog_dropdown_spinner, parent, false);
        }
        Integer currentItem = lstItems.get(position);
        // Same rule as the closed view, so the dropdown and the selected value read alike.
        if (currentItem == 0 && firstIndicatorName != null){
            ((CustomTextView) itemView).setText(firstIndicatorName);
        }else {
            ((CustomTextView) itemView).setText(String.valueOf(currentItem));
        }
        return itemView;
    }

}
