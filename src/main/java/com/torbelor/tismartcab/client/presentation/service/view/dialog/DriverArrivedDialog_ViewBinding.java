/*
 * Connects a DriverArrivedDialog to its inflated layout. The constructor stores the version label
 * in the dialog's field and routes OK taps to okPressed, and unbind undoes both. unbind may run
 * only once.
 */
package com.torbelor.tismartcab.client.presentation.service.view.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbelor.tismartcab.client.R;
import com.torbelor.tsmviews.views.CustomTextView;

public class DriverArrivedDialog_ViewBinding implements Unbinder {
  private DriverArrivedDialog target;

  private View btDriverArrivedOkView;

  public DriverArrivedDialog_ViewBinding(final DriverArrivedDialog target, View source) {
    this.target = target;

    View view;
    target.tvVersionApp = Utils.findRequiredViewAsType(source, R.id.tvVersionApp, "field 'tvVersionApp'", CustomTextView.class);
    view = Utils.findRequiredView(source, R.id.btDriverArrivedOk, "method 'okPressed'");
    btDriverArrivedOkView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap calls okPressed
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.okPressed();
      }
    });
  }

  @Override
  public void unbind() {
    final DriverArrivedDialog target = this.target;
    // Nulling target marks the binding as spent, so a second unbind fails here instead of touching
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVersionApp = null;

    btDriverArrivedOkView.setOnClickListener(null);
    btDriverArrivedOkView = null;
  }
}
