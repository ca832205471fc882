/*
 * Connects the service summary dialog's layout to the dialog's fields. The constructor looks up
 * each view by id under a given root, requires it to exist with the expected class and writes it
 * to the dialog. The views are labels paired with value labels for a price breakdown, row
 * containers, a rating bar, a comment field, a finish button and the version label. Only the
 * finish button also gets a click handler, which calls onFinishPressed. unbind reverses all of
 * this once, clearing every field and that listener, and throws if called again.
 */
package com.torbelor.tismartcab.client.presentation.service.view.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbelor.tismartcab.client.R;
import com.torbelor.tsmviews.views.CustomButton;
import com.torbelor.tsmviews.views.CustomEditText;
import com.torbelor.tsmviews.views.CustomTextView;

public class ServiceSummaryDialog_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null state is what makes a second unbind throw.
   */
  private ServiceSummaryDialog target;

  /**
   * Kept apart from the dialog's button field because unbind nulls that field but still needs the
   * view to remove its listener.
   */
  private View btServiceSummaryFinishView;

  /**
   * The caller supplies the root view that must contain every id below; there is no form that
   * searches a window.
   */
  public ServiceSummaryDialog_ViewBinding(final ServiceSummaryDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, with a message quoting the field description, when the id is missing
    // under the root or the view's class does not match.
    target.tvServiceSummaryBaseRate = Utils.findRequiredViewAsType(source, R.id.tvServiceSummaryBaseRate, "field 'tvServiceSummaryBaseRate'", CustomTextView.class);
    target.tvServiceSummaryToll = Utils.findRequiredViewAsType(source, R.id.tvServiceSummaryToll, "field 'tvServiceSummaryToll'", CustomTextView.class);
    target.tvServiceSummarySubTotal = Utils.findRequiredViewAsType(source, R.id.tvServiceSummarySubTotal, "field 'tvServiceSummarySubTotal'", CustomTextView.class);
    target.tvServiceSummaryTotal = Utils.findRequiredViewAsType(source, R.id.tvServiceSummaryTotal, "field 'tvServiceSummaryTotal'", CustomTextView.class);
    target.tvServiceSummaryDiscount = Utils.findRequiredViewAsType(source, R.id.tvServiceSummaryDiscount, "field 'tvServiceSummaryDiscount'", CustomTextView.class);
    target.tvServiceSummaryWaitingTime = Utils.findRequiredViewAsType(source, R.id.tvServiceSummaryWaitingTime, "field 'tvServiceSummaryWaitingTime'", CustomTextView.class);
    target.tvServiceSummaryParkings = Utils.findRequiredViewAsType(source, R.id.tvServiceSummaryParkings, "field 'tvServiceSummaryParkings'", CustomTextView.class);
    target.tvServiceSummaryDiscountValue = Utils.findRequiredViewAsType(source, R.id.tvServiceSummaryDiscountValue, "field 'tvServiceSummaryDiscountValue'", CustomTextView.class);
    // These container ids use underscores while the fields use camel case, and the pairing is
    // fixed here. Renaming a layout id means updating the matching line.
    target.rlMontoDataPenalidad = Utils.findRequiredViewAsType(source, R.id.rl_monto_data_penalidad, "field 'rlMontoDataPenalidad'", RelativeLayout.class);
    target.rlViewMontoPenalidad = Utils.findRequiredViewAsType(source, R.id.rl_view_monto_penalidad, "field 'rlViewMontoPenalidad'", RelativeLayout.class);
    target.rlDiscountTaximetro = Utils.findRequiredViewAsType(source, R.id.rl_discount_taximetro, "field 'rlDiscountTaximetro'", RelativeLayout.class);
    target.rlInsuranceDelivery = Utils.findRequiredViewAsType(source, R.id.rl_insurance_delivery, "field 'rlInsuranceDelivery'", RelativeLayout.class);
    target.tvDescriptionDiscountTaximetro = Utils.findRequiredViewAsType(source, R.id.tvDescriptionDiscountTaximetro, "field 'tvDescriptionDiscountTaximetro'", CustomTextView.class);
    target.tvDescriptionDiscountTaximetroValue = Utils.findRequiredViewAsType(source, R.id.tvDescriptionDiscountTaximetroValue, "field 'tvDescriptionDiscountTaximetroValue'", CustomTextView.class);
    target.tvServiceSummaryBaseRateValue = Utils.findRequiredViewAsType(source, R.id.tvServiceSummaryBaseRateValue, "field 'tvServiceSummaryBaseRateValue'", CustomTextView.class);
    target.tvServiceSummarySubTotalValue = Utils.findRequiredViewAsType(source, R.id.tvServiceSummarySubTotalValue, "field 'tvServiceSummarySubTotalValue'", CustomTextView.class);
    target.tvServiceSummaryTotalValue = Utils.findRequiredViewAsType(source, R.id.tvServiceSummaryTotalValue, "field 'tvServiceSummaryTotalValue'", CustomTextView.class);
    target.tvServiceSummaryTollValue = Utils.findRequiredViewAsType(source, R.id.tvServiceSummaryTollValue, "field 'tvServiceSummaryTollValue'", CustomTextView.class);
    target.tvServiceSummaryWaitingTimeValue = Utils.findRequiredViewAsType(source, R.id.tvServiceSummaryWaitingTimeValue, "field 'tvServiceSummaryWaitingTimeValue'", CustomTextView.class);
    target.tvServiceSummaryParkingsValue = Utils.findRequiredViewAsType(source, R.id.tvServiceSummaryParkingsValue, "field 'tvServiceSummaryParkingsValue'", CustomTextView.class);
    target.tvServiceSummaryInsuranceDeliveryValue = Utils.findRequiredViewAsType(source, R.id.tvServiceSummaryInsuranceDeliveryValue, "field 'tvServiceSummaryInsuranceDeliveryValue'", CustomTextView.class);
    target.tvServiceSummaryMontoPenalidadValue = Utils.findRequiredViewAsType(source, R.id.tvServiceSummaryMontoPenalidadValue, "field 'tvServiceSummaryMontoPenalidadValue'", CustomTextView.class);
    target.tvServiceSummaryCardNumberValue = Utils.findRequiredViewAsType(source, R.id.tvServiceSummaryCardNumberValue, "field 'tvServiceSummaryCardNumberValue'", CustomTextView.class);
    target.tvServiceSummaryCardNumber = Utils.findRequiredViewAsType(source, R.id.tvServiceSummaryCardNumber, "field 'tvServiceSummaryCardNumber'", CustomTextView.class);
    // The rating bar and comment field are bound like the labels; reading what the user entered is
    // left to the dialog.
    target.rbServiceSummaryRating = Utils.findRequiredViewAsType(source, R.id.rbServiceSummaryRating, "field 'rbServiceSummaryRating'", RatingBar.class);
    target.etServiceSummaryComment = Utils.findRequiredViewAsType(source, R.id.etServiceSummaryComment, "field 'etServiceSummaryComment'", CustomEditText.class);
    // The finish button is both a field and a click target, so it is found once and the same view
    // object serves both roles.
    view = Utils.findRequiredView(source, R.id.btServiceSummaryFinish, "field 'btServiceSummaryFinish' and method 'onFinishPressed'");
    // castView throws, quoting the field description, if the view found is not a CustomButton.
    target.btServiceSummaryFinish = Utils.castView(view, R.id.btServiceSummaryFinish, "field 'btServiceSummaryFinish'", CustomButton.class);
    btServiceSummaryFinishView = view;
    // ButterKnife's debouncing listener ignores clicks that arrive right after a handled one, so a
    // quick double tap calls onFinishPressed once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFinishPressed();
      }
    });
    // Lookups continue after the listener is attached. If a later id is missing, the constructor
    // throws with the finish listener already set on the button.
    target.tvEncomiendaTitle = Utils.findRequiredViewAsType(source, R.id.tv_encomienda_title, "field 'tvEncomiendaTitle'", CustomTextView.class);
    target.tvEncomiendaSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_encomienda_subtitle, "field 'tvEncomiendaSubtitle'", CustomTextView.class);
    target.llServiceSummaryPlaceholder = Utils.findRequiredViewAsType(source, R.id.llServiceSummaryPlaceholder, "field 'llServiceSummaryPlaceholder'", LinearLayout.class);
    target.llServiceSummaryInfo = Utils.findRequiredViewAsType(source, R.id.llServiceSummaryInfo, "field 'llServiceSummaryInfo'", LinearLayout.class);
    target.tvVersionApp = Utils.findRequiredViewAsType(source, R.id.tvVersionApp, "field 'tvVersionApp'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    ServiceSummaryDialog target = this.target;
    // The target is captured and nulled before clearing, so a repeated unbind throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the dialog's fields drops its references to the views; dialog code that runs after
    // unbind will see nulls.
    target.tvServiceSummaryBaseRate = null;
    target.tvServiceSummaryToll = null;
    target.tvServiceSummarySubTotal = null;
    target.tvServiceSummaryTotal = null;
    target.tvServiceSummaryDiscount = null;
    target.tvServiceSummaryWaitingTime = null;
    target.tvServiceSummaryParkings = null;
    target.tvServiceSummaryDiscountValue = null;
    target.rlMontoDataPenalidad = null;
    target.rlViewMontoPenalidad = null;
    target.rlDiscountTaximetro = null;
    target.rlInsuranceDelivery = null;
    target.tvDescriptionDiscountTaximetro = null;
    target.tvDescriptionDiscountTaximetroValue = null;
    target.tvServiceSummaryBaseRateValue = null;
    target.tvServiceSummarySubTotalValue = null;
    target.tvServiceSummaryTotalValue = null;
    target.tvServiceSummaryTollValue = null;
    target.tvServiceSummaryWaitingTimeValue = null;
    target.tvServiceSummaryParkingsValue = null;
    target.tvServiceSummaryInsuranceDeliveryValue = null;
    target.tvServiceSummaryMontoPenalidadValue = null;
    target.tvServiceSummaryCardNumberValue = null;
    target.tvServiceSummaryCardNumber = null;
    target.rbServiceSummaryRating = null;
    target.etServiceSummaryComment = null;
    target.btServiceSummaryFinish = null;
    target.tvEncomiendaTitle = null;
    target.tvEncomiendaSubtitle = null;
    target.llServiceSummaryPlaceholder = null;
    target.llServiceSummaryInfo = null;
    target.tvVersionApp = null;

    // The listener is removed through the saved view, because the dialog's own button field was
    // already nulled above.
    btServiceSummaryFinishView.setOnClickListener(null);
    btServiceSummaryFinishView = null;
  }
}
