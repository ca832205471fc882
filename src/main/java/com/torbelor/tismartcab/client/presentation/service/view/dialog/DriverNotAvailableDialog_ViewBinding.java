/*
 * Binds a DriverNotAvailableDialog to its layout. The constructor fills the version and message
 * labels and wires the Cancel and Retry buttons to cancelDriverSearch and retryDriverSearch, and
 * unbind clears those fields and listeners. The button views are kept in fields only so unbind can
 * detach their listeners.
 */
package com.torbelor.tismartcab.client.presentation.service.view.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbelor.tismartcab.client.R;
import com.torbelor.tsmviews.views.CustomTextView;

public class DriverNotAvailableDialog_ViewBinding implements Unbinder {
  private DriverNotAvailableDialog target;

  private View btDriverNotAvailableCancelView;

  private View btDriverNotAvailableRetryView;

  public DriverNotAvailableDialog_ViewBinding(final DriverNotAvailableDialog target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing from source or has the wrong type, naming the field
    // or method in the message.
    target.tvVersionApp = Utils.findRequiredViewAsType(source, R.id.tvVersionApp, "field 'tvVersionApp'", CustomTextView.class);
    target.tvDriverNoAvailable = Utils.findRequiredViewAsType(source, R.id.tvDriverNoAvailable, "field 'tvDriverNoAvailable'", CustomTextView.class);
    view = Utils.findRequiredView(source, R.id.btDriverNotAvailableCancel, "method 'cancelDriverSearch'");
    btDriverNotAvailableCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelDriverSearch();
      }
    });
    // The local variable is reused for the second button, since the first button's view is already
    // saved in its own field.
    view = Utils.findRequiredView(source, R.id.btDriverNotAvailableRetry, "method 'retryDriverSearch'");
    btDriverNotAvailableRetryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retryDriverSearch();
      }
    });
  }

  @Override
  public void unbind() {
    final DriverNotAvailableDialog target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVersionApp = null;
    target.tvDriverNoAvailable = null;

    btDriverNotAvailableCancelView.setOnClickListener(null);
    btDriverNotAvailableCancelView = null;
    btDriverNotAvailableRetryView.setOnClickListener(null);
    btDriverNotAvailableRetryView = null;
  }
}
