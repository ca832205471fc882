/*
 * Binds every view field of the history detail dialog from the view passed in, wires the
 * show-route button to showRoute, and undoes all of this in unbind. Each lookup is required, so a
 * missing id or a view of the wrong type throws while binding. The dialog keeps the returned
 * Unbinder from onCreateView and calls unbind in onDestroy.
 */
package com.torbelor.tismartcab.client.presentation.historic.view.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbelor.tismartcab.client.R;
import com.torbelor.tsmviews.views.CustomButton;
import com.torbelor.tsmviews.views.CustomTextView;
import com.torbelor.tsmviews.views.RoundedImageView;

public class HistoricDetailDialog_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a second unbind finds it null and throws.
   */
  private HistoricDetailDialog target;

  /**
   * Keeps the button so that unbind can remove the click listener set on it.
   */
  private View view7f090042;

  /**
   * source must be the root of dialog_historic_detail, the view inflated in the dialog's
   * onCreateView.
   */
  public HistoricDetailDialog_ViewBinding(final HistoricDetailDialog target, View source) {
    this.target = target;

    View view;
    target.tvHistoricDetailDate = Utils.findRequiredViewAsType(source, R.id.tvHistoricDetailDate, "field 'tvHistoricDetailDate'", CustomTextView.class);
    target.tvHistoricDetailTime = Utils.findRequiredViewAsType(source, R.id.tvHistoricDetailTime, "field 'tvHistoricDetailTime'", CustomTextView.class);
    target.tvHistoricDetailOriginAddress = Utils.findRequiredViewAsType(source, R.id.tvHistoricDetailOriginAddress, "field 'tvHistoricDetailOriginAddress'", CustomTextView.class);
    target.tvHistoricDetailDestinationAddress = Utils.findRequiredViewAsType(source, R.id.tvHistoricDetailDestinationAddress, "field 'tvHistoricDetailDestinationAddress'", CustomTextView.class);
    target.tvHistoricDetailServiceType = Utils.findRequiredViewAsType(source, R.id.tvHistoricDetailServiceType, "field 'tvHistoricDetailServiceType'", CustomTextView.class);
    target.tvHistoricDetailCarType = Utils.findRequiredViewAsType(source, R.id.tvHistoricDetailCarType, "field 'tvHistoricDetailCarType'", CustomTextView.class);
    target.tvHistoricDetailPaymentType = Utils.findRequiredViewAsType(source, R.id.tvHistoricDetailPaymentType, "field 'tvHistoricDetailPaymentType'", CustomTextView.class);
    target.tvHistoricDetailTotal = Utils.findRequiredViewAsType(source, R.id.tvHistoricDetailTotal, "field 'tvHistoricDetailTotal'", CustomTextView.class);
    target.tvHistoricDetailDriverName = Utils.findRequiredViewAsType(source, R.id.tvHistoricDetailDriverName, "field 'tvHistoricDetailDriverName'", CustomTextView.class);
    target.tvHistoricDetailCarDetail = Utils.findRequiredViewAsType(source, R.id.tvHistoricDetailCarDetail, "field 'tvHistoricDetailCarDetail'", CustomTextView.class);
    target.tvHistoricDetailPlate = Utils.findRequiredViewAsType(source, R.id.tvHistoricDetailPlate, "field 'tvHistoricDetailPlate'", CustomTextView.class);
    target.ivHistoricDetailDriver = Utils.findRequiredViewAsType(source, R.id.ivHistoricDetailDriver, "field 'ivHistoricDetailDriver'", RoundedImageView.class);
    target.ivHistoricDetailRate = Utils.findRequiredViewAsType(source, R.id.ivHistoricDetailRate, "field 'ivHistoricDetailRate'", ImageView.class);
    // The button is found once as a plain View, so the same reference can be cast into the field,
    // kept for unbind and given the click listener. The description names both the field and the
    // method for error messages.
    view = Utils.findRequiredView(source, R.id.btHistoricDetailShowRoute, "field 'btHistoricDetailShowRoute' and method 'showRoute'");
    target.btHistoricDetailShowRoute = Utils.castView(view, R.id.btHistoricDetailShowRoute, "field 'btHistoricDetailShowRoute'", CustomButton.class);
    view7f090042 = view;
    // DebouncingOnClickListener drops clicks that follow one already being handled, so a quick
    // double tap does not start the trace activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showRoute();
      }
    });
    target.tvVersionApp = Utils.findRequiredViewAsType(source, R.id.tvVersionApp, "field 'tvVersionApp'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    HistoricDetailDialog target = this.target;
    // The check runs before anything is cleared, so a repeated call changes nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the dialog drop its views once its view tree is destroyed.
    target.tvHistoricDetailDate = null;
    target.tvHistoricDetailTime = null;
    target.tvHistoricDetailOriginAddress = null;
    target.tvHistoricDetailDestinationAddress = null;
    target.tvHistoricDetailServiceType = null;
    target.tvHistoricDetailCarType = null;
    target.tvHistoricDetailPaymentType = null;
    target.tvHistoricDetailTotal = null;
    target.tvHistoricDetailDriverName = null;
    target.tvHistoricDetailCarDetail = null;
    target.tvHistoricDetailPlate = null;
    target.ivHistoricDetailDriver = null;
    target.ivHistoricDetailRate = null;
    target.btHistoricDetailShowRoute = null;
    target.tvVersionApp = null;

    // Removing the listener drops its reference to the dialog, and then the kept button is
    // released.
    view7f090042.setOnClickListener(null);
    view7f090042 = null;
  }
}
