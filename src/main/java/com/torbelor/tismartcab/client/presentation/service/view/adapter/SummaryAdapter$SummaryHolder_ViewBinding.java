/*
 * Connects the description and value text fields of a summary row holder to their views by id, and
 * releases both on unbind. Binding fails if either view is missing or is of another type.
 */
package com.torbelor.tismartcab.client.presentation.service.view.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelor.tismartcab.client.R;
import com.torbelor.tsmviews.views.CustomTextView;

public class SummaryAdapter$SummaryHolder_ViewBinding implements Unbinder {
  private SummaryAdapter.SummaryHolder target;

  public SummaryAdapter$SummaryHolder_ViewBinding(SummaryAdapter.SummaryHolder target, View source) {
    this.target = target;

    target.tvSummaryDescription = Utils.findRequiredViewAsType(source, R.id.tv_summary_description, "field 'tvSummaryDescription'", CustomTextView.class);
    target.tvSummaryValue = Utils.findRequiredViewAsType(source, R.id.tv_summary_value, "field 'tvSummaryValue'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    SummaryAdapter.SummaryHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields are cleared, so a repeat call throws instead of clearing
    // twice.
    this.target = null;

    target.tvSummaryDescription = null;
    target.tvSummaryValue = null;
  }
}
