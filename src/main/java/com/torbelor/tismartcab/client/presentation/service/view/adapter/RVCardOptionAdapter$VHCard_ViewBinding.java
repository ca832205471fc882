/*
 * Wires the tvCard field of a card row holder to its view by id, and clears it again on unbind. A
 * missing view, or one of another type, fails when the binding is created.
 */
package com.torbelor.tismartcab.client.presentation.service.view.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelor.tismartcab.client.R;
import com.torbelor.tsmviews.views.CustomTextView;

public class RVCardOptionAdapter$VHCard_ViewBinding implements Unbinder {
  private RVCardOptionAdapter.VHCard target;

  public RVCardOptionAdapter$VHCard_ViewBinding(RVCardOptionAdapter.VHCard target, View source) {
    this.target = target;

    target.tvCard = Utils.findRequiredViewAsType(source, R.id.tvCard, "field 'tvCard'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    RVCardOptionAdapter.VHCard target = this.target;
    // unbind may run once. After that, target is null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCard = null;
  }
}
