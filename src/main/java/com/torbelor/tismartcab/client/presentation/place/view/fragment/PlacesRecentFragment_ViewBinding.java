/*
 * Fills the three view fields of PlacesRecentFragment from the inflated layout and nulls them
 * again on unbind. The constructor runs when ButterKnife.bind is called, and unbind runs from the
 * fragment's onDestroyView.
 */
package com.torbelor.tismartcab.client.presentation.place.view.fragment;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelor.tismartcab.client.R;
import com.torbelor.tsmviews.views.CustomTextView;

public class PlacesRecentFragment_ViewBinding implements Unbinder {
  private PlacesRecentFragment target;

  public PlacesRecentFragment_ViewBinding(PlacesRecentFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing from the layout or has another view
    // type.
    target.rvPlacesRecent = Utils.findRequiredViewAsType(source, R.id.rvPlacesRecent, "field 'rvPlacesRecent'", RecyclerView.class);
    target.tvPlacesRecent = Utils.findRequiredViewAsType(source, R.id.tvPlacesRecent, "field 'tvPlacesRecent'", CustomTextView.class);
    target.pgb = Utils.findRequiredViewAsType(source, R.id.pgbPlacesRecent, "field 'pgb'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    PlacesRecentFragment target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPlacesRecent = null;
    target.tvPlacesRecent = null;
    target.pgb = null;
  }
}
