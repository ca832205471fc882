/*
 * Binds DialogFragmentRadius's radio group and connects its accept and cancel buttons to
 * onClickAccept and onClickCancel, keeping each button so unbind can remove its listener.
 */
package com.torbelor.tismartcab.client.presentation.main.view.dialog;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbelor.tismartcab.client.R;

public class DialogFragmentRadius_ViewBinding implements Unbinder {
  private DialogFragmentRadius target;

  private View view2131296355;

  private View view2131296356;

  @UiThread
  public DialogFragmentRadius_ViewBinding(final DialogFragmentRadius target, View source) {
    this.target = target;

    View view;
    // If the layout lacks the id, the required lookup throws an exception whose message names the
    // field or method.
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.btn_radius_accept, "method 'onClickAccept'");
    view2131296355 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, which limits duplicate accept requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAccept();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_radius_cancel, "method 'onClickCancel'");
    view2131296356 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogFragmentRadius target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioGroup = null;

    // Listeners are removed so the buttons stop holding references to the fragment.
    view2131296355.setOnClickListener(null);
    view2131296355 = null;
    view2131296356.setOnClickListener(null);
    view2131296356 = null;
  }
}
