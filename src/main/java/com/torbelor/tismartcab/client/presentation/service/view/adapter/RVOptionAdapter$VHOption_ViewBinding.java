/*
 * Wires the ivOption field of an option row holder to the view with id tvOption, and clears it on
 * unbind. That view must exist and be a CustomTextView.
 */
package com.torbelor.tismartcab.client.presentation.service.view.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelor.tismartcab.client.R;
import com.torbelor.tsmviews.views.CustomTextView;

public class RVOptionAdapter$VHOption_ViewBinding implements Unbinder {
  private RVOptionAdapter.VHOption target;

  public RVOptionAdapter$VHOption_ViewBinding(RVOptionAdapter.VHOption target, View source) {
    this.target = target;

    target.ivOption = Utils.findRequiredViewAsType(source, R.id.tvOption, "field 'ivOption'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    RVOptionAdapter.VHOption target = this.target;
    // Only one unbind is allowed. After the first, target is null and any further call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivOption = null;
  }
}
