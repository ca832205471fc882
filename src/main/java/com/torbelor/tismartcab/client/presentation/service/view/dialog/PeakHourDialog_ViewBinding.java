/*
 * Binds a PeakHourDialog to its layout. The constructor fills the version and percentage labels
 * and routes the accept button to handleAcceptClick and the cancel button to handleAcceptCancel.
 * unbind clears those fields and listeners. The protected handlers are reachable here because both
 * classes share a package.
 */
package com.torbelor.tismartcab.client.presentation.service.view.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbelor.tismartcab.client.R;
import com.torbelor.tsmviews.views.CustomTextView;

public class PeakHourDialog_ViewBinding implements Unbinder {
  private PeakHourDialog target;

  private View btDialogPeakHourAcceptView;

  private View btDialogPeakHourCancelView;

  public PeakHourDialog_ViewBinding(final PeakHourDialog target, View source) {
    this.target = target;

    View view;
    target.tvVersionApp = Utils.findRequiredViewAsType(source, R.id.tvVersionApp, "field 'tvVersionApp'", CustomTextView.class);
    // Throws at binding time if the percentage label is missing or not a CustomTextView, before
    // onViewCreated writes to it.
    target.tvPercentage = Utils.findRequiredViewAsType(source, R.id.tv_dialog_peak_hour_percentage, "field 'tvPercentage'", CustomTextView.class);
    view = Utils.findRequiredView(source, R.id.bt_dialog_peak_hour_accept, "method 'handleAcceptClick'");
    btDialogPeakHourAcceptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleAcceptClick();
      }
    });
    // The cancel button's handler is handleAcceptCancel, which calls the listener's onCancel.
    view = Utils.findRequiredView(source, R.id.bt_dialog_peak_hour_cancel, "method 'handleAcceptCancel'");
    btDialogPeakHourCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleAcceptCancel();
      }
    });
  }

  @Override
  public void unbind() {
    final PeakHourDialog target = this.target;
    // A second unbind fails here, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVersionApp = null;
    target.tvPercentage = null;

    btDialogPeakHourAcceptView.setOnClickListener(null);
    btDialogPeakHourAcceptView = null;
    btDialogPeakHourCancelView.setOnClickListener(null);
    btDialogPeakHourCancelView = null;
  }
}
