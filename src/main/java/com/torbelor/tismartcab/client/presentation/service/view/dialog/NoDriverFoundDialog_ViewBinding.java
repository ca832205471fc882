/*
 * Binds a NoDriverFoundDialog to its layout. The constructor stores the version label in
 * tvVersionApp and sends Cancel and Retry taps to cancelDriverSearch and retryDriverSearch, and
 * unbind reverses this. The button views are kept here because unbind must detach their listeners.
 */
package com.torbelor.tismartcab.client.presentation.service.view.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbelor.tismartcab.client.R;
import com.torbelor.tsmviews.views.CustomTextView;

public class NoDriverFoundDialog_ViewBinding implements Unbinder {
  private NoDriverFoundDialog target;

  private View btNoDriverFoundCancelView;

  private View btNoDriverFoundRetryView;

  public NoDriverFoundDialog_ViewBinding(final NoDriverFoundDialog target, View source) {
    this.target = target;

    View view;
    target.tvVersionApp = Utils.findRequiredViewAsType(source, R.id.tvVersionApp, "field 'tvVersionApp'", CustomTextView.class);
    // Throws during binding if the layout lacks this id, with the message naming the
    // cancelDriverSearch method.
    view = Utils.findRequiredView(source, R.id.btNoDriverFoundCancel, "method 'cancelDriverSearch'");
    btNoDriverFoundCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelDriverSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.btNoDriverFoundRetry, "method 'retryDriverSearch'");
    btNoDriverFoundRetryView = view;
    // Debouncing drops rapid repeat taps, so a quick double tap on Retry calls retryDriverSearch
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retryDriverSearch();
      }
    });
  }

  @Override
  public void unbind() {
    final NoDriverFoundDialog target = this.target;
    // target doubles as the "still bound" flag, and null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVersionApp = null;

    btNoDriverFoundCancelView.setOnClickListener(null);
    btNoDriverFoundCancelView = null;
    btNoDriverFoundRetryView.setOnClickListener(null);
    btNoDriverFoundRetryView = null;
  }
}
