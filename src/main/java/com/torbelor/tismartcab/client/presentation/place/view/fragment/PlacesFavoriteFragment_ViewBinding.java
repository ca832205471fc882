/*
 * Fills the three view fields of PlacesFavoriteFragment from the inflated layout and nulls them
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

public class PlacesFavoriteFragment_ViewBinding implements Unbinder {
  private PlacesFavoriteFragment target;

  public PlacesFavoriteFragment_ViewBinding(PlacesFavoriteFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent from the layout or has another type, so a
    // layout mismatch shows up at bind time.
    target.rvPlacesFavorite = Utils.findRequiredViewAsType(source, R.id.rvPlacesFavorite, "field 'rvPlacesFavorite'", RecyclerView.class);
    target.tvPlacesFavorite = Utils.findRequiredViewAsType(source, R.id.tvPlacesFavorite, "field 'tvPlacesFavorite'", CustomTextView.class);
    target.pgb = Utils.findRequiredViewAsType(source, R.id.pgbPlacesFavorite, "field 'pgb'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    PlacesFavoriteFragment target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPlacesFavorite = null;
    target.tvPlacesFavorite = null;
    target.pgb = null;
  }
}
