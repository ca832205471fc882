/*
 * Spinner adapter that shows each Country by its name. It uses one layout for the closed spinner
 * and another for the open drop-down list. Passing 0 as the resource to super leaves all view
 * creation to the two overrides.
 */
package com.torbelor.tismartcab.client.presentation.service.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.torbelor.tismartcab.client.R;
import com.torbelor.tismartcab.client.presentation.service.view.model.Country;
import com.torbelor.tsmviews.views.CustomTextView;

import java.util.List;

public class CountrySpinnerAdapter extends ArrayAdapter<Country> {

    public CountrySpinnerAdapter(Context context, List<Country> countries) {
        super(context, 0, countries);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView = convertView;
        // A recycled row is reused when the list provides one. Otherwise a new row is inflated
        // with attachToRoot false, so the parent attaches it.
        if (itemView == null) {
            itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_dialog_spinner, parent, false);
        }
        ((CustomTextView) itemView).setText(getItem(position).getName());
        return itemView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View itemView = convertView;
        if (itemView == null) {
            itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_dialog_dropdown_spinner, parent, false);
        }
        ((CustomTextView) itemView).setText(getItem(position).getName());
        return itemView;
    }

}
