/*
 * Connects a GenericConfirmationDialog to its inflated layout. The constructor looks up each
 * required view by id and stores it in the dialog's fields. It also attaches debounced click
 * listeners that call onPositiveClicked and onNegativeClicked. unbind reverses this by nulling the
 * fields and removing the listeners; the dialog's onDestroy reaches it through the Unbinder
 * returned by ButterKnife.bind.
 */
package com.torbelor.tismartcab.client.presentation.utils.dialogs.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbelor.tismartcab.client.R;
import com.torbelor.tsmviews.views.CustomButton;
import com.torbelor.tsmviews.views.CustomTextView;

public class GenericConfirmationDialog_ViewBinding implements Unbinder {
  private GenericConfirmationDialog target;

  /**
   * Positive button, kept so unbind can detach the click listener set on it.
   */
  private View view2131296321;

  /**
   * Negative button, kept for the same reason.
   */
  private View view2131296320;

  public GenericConfirmationDialog_ViewBinding(GenericConfirmationDialog target, View source) {
    this.target = target;

    View view;
    // The lookup fails at bind time if the id is missing from the layout or the view has another
    // type, rather than leaving a null field.
    target.ivGenericConfirmationImage = Utils.findRequiredViewAsType(source, R.id.ivGenericConfirmationImage, "field 'ivGenericConfirmationImage'", ImageView.class);
    target.tvGenericConfirmationText = Utils.findRequiredViewAsType(source, R.id.tvGenericConfirmationText, "field 'tvGenericConfirmationText'", CustomTextView.class);
    view = Utils.findRequiredView(source, R.id.btGenericConfirmationPositive, "field 'btGenericConfirmationPositive' and method 'onPositiveClicked'");
    target.btGenericConfirmationPositive = Utils.castView(view, R.id.btGenericConfirmationPositive, "field 'btGenericConfirmationPositive'", CustomButton.class);
    view2131296321 = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // rapid double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onPositiveClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btGenericConfirmationNegative, "field 'btGenericConfirmationNegative' and method 'onNegativeClicked'");
    target.btGenericConfirmationNegative = Utils.castView(view, R.id.btGenericConfirmationNegative, "field 'btGenericConfirmationNegative'", CustomButton.class);
    view2131296320 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onNegativeClicked();
      }
    });
    target.tvVersionApp = Utils.findRequiredViewAsType(source, R.id.tvVersionApp, "field 'tvVersionApp'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    GenericConfirmationDialog target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of clearing things
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGenericConfirmationImage = null;
    target.tvGenericConfirmationText = null;
    target.btGenericConfirmationPositive = null;
    target.btGenericConfirmationNegative = null;
    target.tvVersionApp = null;

    view2131296321.setOnClickListener(null);
    view2131296321 = null;
    view2131296320.setOnClickListener(null);
    view2131296320 = null;
  }
}
