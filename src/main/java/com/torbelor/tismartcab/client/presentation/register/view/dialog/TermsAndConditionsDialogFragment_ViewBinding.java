/*
 * Links the terms dialog's three view fields to views in its inflated layout and routes button
 * clicks to the fragment's onClick. unbind undoes both, and it may run only once.
 */
package com.torbelor.tismartcab.client.presentation.register.view.dialog;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbelor.tismartcab.client.R;
import com.torbelor.tsmviews.views.CustomButton;
import com.torbelor.tsmviews.views.CustomTextView;

public class TermsAndConditionsDialogFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  private TermsAndConditionsDialogFragment target;

  /**
   * Kept so unbind can remove the click listener.
   */
  private View btView;

  public TermsAndConditionsDialogFragment_ViewBinding(final TermsAndConditionsDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // A view that is absent or of another type makes this throw, with the quoted text naming the
    // field.
    target.tvTermsAndConditionsDialog = Utils.findRequiredViewAsType(source, R.id.tvTermsAndConditionsDialog, "field 'tvTermsAndConditionsDialog'", CustomTextView.class);
    target.pgbTermsAndConditionsDialog = Utils.findRequiredViewAsType(source, R.id.pgbTermsAndConditionsDialog, "field 'pgbTermsAndConditionsDialog'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.btTermsAndConditionsDialog, "field 'btTermsAndConditionsDialog' and method 'onClick'");
    target.btTermsAndConditionsDialog = Utils.castView(view, R.id.btTermsAndConditionsDialog, "field 'btTermsAndConditionsDialog'", CustomButton.class);
    btView = view;
    // The debouncing listener drops clicks that come in too quickly after a previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    TermsAndConditionsDialogFragment target = this.target;
    // A second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTermsAndConditionsDialog = null;
    target.pgbTermsAndConditionsDialog = null;
    target.btTermsAndConditionsDialog = null;

    btView.setOnClickListener(null);
    btView = null;
  }
}
