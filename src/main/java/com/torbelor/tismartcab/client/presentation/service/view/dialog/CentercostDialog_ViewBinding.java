/*
 * Connects a CentercostDialog to its layout. Each required child view is found by id, cast to its
 * widget type and stored in the dialog's field. The code field and the request, validate, cancel
 * and edit views also get debouncing click listeners that call the matching dialog handlers. Those
 * five views are held here too, so unbind can detach their listeners as well as clear every field.
 * unbind works once and throws if it is called again.
 */
package com.torbelor.tismartcab.client.presentation.service.view.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbelor.tismartcab.client.R;
import com.torbelor.tsmviews.views.CustomButton;
import com.torbelor.tsmviews.views.CustomEditText;
import com.torbelor.tsmviews.views.CustomTextView;

public class CentercostDialog_ViewBinding implements Unbinder {
  /**
   * The dialog being bound. Once unbind nulls it, a later unbind call can tell the bindings were
   * already cleared.
   */
  private CentercostDialog target;

  /**
   * This field and the four View fields below keep the clicked views only so unbind can remove
   * their listeners.
   */
  private View view2131296446;

  private View view2131296357;

  private View view2131296918;

  private View view2131296353;

  private View view2131296354;

  public CentercostDialog_ViewBinding(final CentercostDialog target, View source) {
    this.target = target;

    View view;
    // If the id is missing or the view has a different type, the lookup throws an exception that
    // names the quoted field and handler.
    view = Utils.findRequiredView(source, R.id.et_centercost_code, "field 'etCentercostCode' and method 'onClickEtCenterCost'");
    target.etCentercostCode = Utils.castView(view, R.id.et_centercost_code, "field 'etCentercostCode'", CustomEditText.class);
    view2131296446 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEtCenterCost();
      }
    });
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", CustomTextView.class);
    target.areCenterCost = Utils.findRequiredViewAsType(source, R.id.tv_area_centercost, "field 'areCenterCost'", CustomTextView.class);
    target.tvMessageInsertCenterCost = Utils.findRequiredViewAsType(source, R.id.tv_message_insert_center_cost, "field 'tvMessageInsertCenterCost'", CustomTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_request, "field 'btnRequest' and method 'onClickRequest'");
    target.btnRequest = Utils.castView(view, R.id.btn_request, "field 'btnRequest'", CustomButton.class);
    view2131296357 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Only the request handler gets the clicked view, because onClickRequest is the one
        // handler that takes a View parameter.
        target.onClickRequest(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_validate, "field 'tvValidate' and method 'handleValidateClick'");
    target.tvValidate = Utils.castView(view, R.id.tv_validate, "field 'tvValidate'", CustomTextView.class);
    view2131296918 = view;
    // Debouncing collapses quick repeated taps on validate into a single validation request to the
    // presenter.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleValidateClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'handleRequestCancelClick'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", CustomButton.class);
    view2131296353 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleRequestCancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit, "field 'btnEdit' and method 'handleEditClick'");
    target.btnEdit = Utils.castView(view, R.id.btn_edit, "field 'btnEdit'", ImageView.class);
    view2131296354 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleEditClick();
      }
    });
    // The progress overlay is bound without a listener. The dialog only toggles its visibility.
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    CentercostDialog target = this.target;
    // A second unbind call fails here instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the dialog from holding views of a layout that has been torn down.
    target.etCentercostCode = null;
    target.tvMessage = null;
    target.areCenterCost = null;
    target.tvMessageInsertCenterCost = null;
    target.btnRequest = null;
    target.tvValidate = null;
    target.btnCancel = null;
    target.btnEdit = null;
    target.progress = null;

    // Each listener captures target, so clearing them cuts the path from these views back to the
    // dialog.
    view2131296446.setOnClickListener(null);
    view2131296446 = null;
    view2131296357.setOnClickListener(null);
    view2131296357 = null;
    view2131296918.setOnClickListener(null);
    view2131296918 = null;
    view2131296353.setOnClickListener(null);
    view2131296353 = null;
    view2131296354.setOnClickListener(null);
    view2131296354 = null;
  }
}
