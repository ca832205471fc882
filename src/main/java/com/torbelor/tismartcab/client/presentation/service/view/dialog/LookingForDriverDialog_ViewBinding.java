/*
 * Binds a LookingForDriverDialog to its layout. The constructor fills the animation image and
 * version label and routes taps on the cancel image to cancelDriverSearch, and unbind clears them
 * all.
 */
package com.torbelor.tismartcab.client.presentation.service.view.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbelor.tismartcab.client.R;
import com.torbelor.tsmviews.views.CustomTextView;

public class LookingForDriverDialog_ViewBinding implements Unbinder {
  private LookingForDriverDialog target;

  private View ivLookingForDriverCancelView;

  public LookingForDriverDialog_ViewBinding(final LookingForDriverDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws unless this id is an ImageView, before LookingForDriverDialog
    // casts its background.
    target.ivLookingForDriverMainAnimation = Utils.findRequiredViewAsType(source, R.id.ivLookingForDriverMainAnimation, "field 'ivLookingForDriverMainAnimation'", ImageView.class);
    target.tvVersionApp = Utils.findRequiredViewAsType(source, R.id.tvVersionApp, "field 'tvVersionApp'", CustomTextView.class);
    view = Utils.findRequiredView(source, R.id.ivLookingForDriverCancel, "method 'cancelDriverSearch'");
    ivLookingForDriverCancelView = view;
    // The debouncing listener drops rapid repeat taps, so one burst of taps cancels only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelDriverSearch();
      }
    });
  }

  @Override
  public void unbind() {
    final LookingForDriverDialog target = this.target;
    // Guards against a second unbind after target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLookingForDriverMainAnimation = null;
    target.tvVersionApp = null;

    ivLookingForDriverCancelView.setOnClickListener(null);
    ivLookingForDriverCancelView = null;
  }
}
