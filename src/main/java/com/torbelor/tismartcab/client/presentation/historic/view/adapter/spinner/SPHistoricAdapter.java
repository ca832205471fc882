/*
 * ArrayAdapter for a spinner that draws the closed spinner with item_spinner and each open entry
 * with item_dropdown_spinner.
 */
package com.torbelor.tismartcab.client.presentation.historic.view.adapter.spinner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.torbelor.tismartcab.client.R;
import com.torbelor.tsmviews.views.CustomTextView;

import java.util.ArrayList;

/**
 * Adapter to set empty spinner(for historic list view).
 */

public class SPHistoricAdapter extends ArrayAdapter<Object> {

	public SPHistoricAdapter(Context context) {

		// Resource id 0 is never used, because both views are inflated by hand.
		super(context, 0, new ArrayList<>());
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A new view is inflated on every call and convertView is ignored; the layout's root must
		// be a CustomTextView for the cast, and each item must be non-null for toString.
		convertView = LayoutInflater.from(getContext()).inflate(
			R.layout.item_spinner,
			parent,
			false);
		((CustomTextView) convertView).setText(getItem(position).toString());

		return convertView;
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {

		convertView = LayoutInflater.from(getContext()).inflate(
			R.layout.item_dropdown_spinner,
			parent,
			false);
		((CustomTextView) convertView).setText(getItem(position).toString());

		return convertView;
	}
}
