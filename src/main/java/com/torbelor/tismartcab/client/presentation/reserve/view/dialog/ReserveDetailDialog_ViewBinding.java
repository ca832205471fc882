/*
 * Connects the reservation detail layout to ReserveDetailDialog. The constructor finds each
 * required view by id and stores the seven detail text views, the OK button and the version label
 * in the dialog's fields. It also attaches debouncing click listeners that call onOkClick and
 * onCancelClick. The OK button and the cancel view are kept here so that unbind can remove their
 * listeners. unbind clears every field it set and drops its own references, and it throws on a
 * second call because target is then null.
 */
package com.torbelor.tismartcab.client.presentation.reserve.view.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbelor.tismartcab.client.R;
import com.torbelor.tsmviews.views.CustomButton;
import com.torbelor.tsmviews.views.CustomTextView;

public class ReserveDetailDialog_ViewBinding implements Unbinder {
  private ReserveDetailDialog target;

  private View btReserveDetailOkView;

  private View tvReserveDetailCancelView;

  @UiThread
  public ReserveDetailDialog_ViewBinding(ReserveDetailDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the field name in its message if the id is missing or the view is
    // not a CustomTextView, so the layout must contain every one of these views.
    target.tvReserveDetailDate = Utils.findRequiredViewAsType(source, R.id.tvReserveDetailDate, "field 'tvReserveDetailDate'", CustomTextView.class);
    target.tvReserveDetailTime = Utils.findRequiredViewAsType(source, R.id.tvReserveDetailTime, "field 'tvReserveDetailTime'", CustomTextView.class);
    target.tvReserveDetailOriginAddress = Utils.findRequiredViewAsType(source, R.id.tvReserveDetailOriginAddress, "field 'tvReserveDetailOriginAddress'", CustomTextView.class);
    target.tvReserveDetailDestinationAddress = Utils.findRequiredViewAsType(source, R.id.tvReserveDetailDestinationAddress, "field 'tvReserveDetailDestinationAddress'", CustomTextView.class);
    target.tvReserveDetailServiceType = Utils.findRequiredViewAsType(source, R.id.tvReserveDetailServiceType, "field 'tvReserveDetailServiceType'", CustomTextView.class);
    target.tvReserveDetailCarType = Utils.findRequiredViewAsType(source, R.id.tvReserveDetailCarType, "field 'tvReserveDetailCarType'", CustomTextView.class);
    target.tvReserveDetailPaymentType = Utils.findRequiredViewAsType(source, R.id.tvReserveDetailPaymentType, "field 'tvReserveDetailPaymentType'", CustomTextView.class);
    // OK is both a field and a click target, so it is found once, cast to CustomButton and kept
    // for unbind.
    view = Utils.findRequiredView(source, R.id.btReserveDetailOk, "field 'btReserveDetailOk' and method 'onOkClick'");
    target.btReserveDetailOk = Utils.castView(view, R.id.btReserveDetailOk, "field 'btReserveDetailOk'", CustomButton.class);
    btReserveDetailOkView = view;
    // Debouncing drops rapid repeat taps, so a double tap runs onOkClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOkClick();
      }
    });
    target.tvVersionApp = Utils.findRequiredViewAsType(source, R.id.tvVersionApp, "field 'tvVersionApp'", CustomTextView.class);
    // The cancel view has no field; it is only a click target whose handler starts the presenter's
    // cancel request, and it is kept for unbind.
    view = Utils.findRequiredView(source, R.id.tvReserveDetailCancel, "method 'onCancelClick'");
    tvReserveDetailCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReserveDetailDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes any later unbind fail at the check above.
    this.target = null;

    target.tvReserveDetailDate = null;
    target.tvReserveDetailTime = null;
    target.tvReserveDetailOriginAddress = null;
    target.tvReserveDetailDestinationAddress = null;
    target.tvReserveDetailServiceType = null;
    target.tvReserveDetailCarType = null;
    target.tvReserveDetailPaymentType = null;
    target.btReserveDetailOk = null;
    target.tvVersionApp = null;

    // Removing the listeners stops these views from holding a reference to the dialog's handlers.
    btReserveDetailOkView.setOnClickListener(null);
    btReserveDetailOkView = null;
    tvReserveDetailCancelView.setOnClickListener(null);
    tvReserveDetailCancelView = null;
  }
}
