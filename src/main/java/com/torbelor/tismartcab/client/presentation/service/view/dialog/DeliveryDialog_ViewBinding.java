/*
 * Connects DeliveryDialog's annotated fields and click methods to the views of its inflated
 * layout, as ButterKnife.bind does when the dialog calls it in onCreateView. The constructor looks
 * up each required view in source and writes it straight into the dialog's package-private fields.
 * It also installs debouncing click listeners that forward to click, onSendEncomienda,
 * sendRequestDelivery and cancelDelivery. unbind, called from the dialog's onDestroy, reverses
 * this once: it nulls the fields, detaches the listeners and throws if called again.
 */
package com.torbelor.tismartcab.client.presentation.service.view.dialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbelor.tismartcab.client.R;
import com.torbelor.tsmviews.views.CustomEditText;
import com.torbelor.tsmviews.views.CustomTextView;

public class DeliveryDialog_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target marks the binding as already released.
   */
  private DeliveryDialog target;

  /**
   * Kept only so unbind can detach their listeners. The three buttons have no field in the dialog,
   * so these references are the only handle on them.
   */
  private View tvSobreView;
  private View tvPackageView;
  private View btSendView;
  private View btRequestDeliveryView;
  private View btCancelView;

  public DeliveryDialog_ViewBinding(final DeliveryDialog target, View source) {
    this.target = target;

    // A reused holder for each view that receives a click listener.
    View view;
    // findRequiredViewAsType throws IllegalStateException, quoting the description string, when
    // the ID is missing from the layout or the view has another type. A layout without any of
    // these IDs therefore fails at bind time rather than later.
    target.etSenderName = Utils.findRequiredViewAsType(source, R.id.et_sender_name, "field 'etSenderName'", CustomEditText.class);
    target.etSenderPhone = Utils.findRequiredViewAsType(source, R.id.et_sender_phone, "field 'etSenderPhone'", CustomEditText.class);
    target.etReceiverName = Utils.findRequiredViewAsType(source, R.id.et_receiver_name, "field 'etReceiverName'", CustomEditText.class);
    target.etReceiverEmail = Utils.findRequiredViewAsType(source, R.id.et_receiver_email, "field 'etReceiverEmail'", CustomEditText.class);
    target.etReceiverPhone = Utils.findRequiredViewAsType(source, R.id.et_receiver_phone, "field 'etReceiverPhone'", CustomEditText.class);
    target.etReceiverDni = Utils.findRequiredViewAsType(source, R.id.et_receiver_dni, "field 'etReceiverDni'", CustomEditText.class);
    target.cbDeliveryFragile = Utils.findRequiredViewAsType(source, R.id.cb_delivery_fragile, "field 'cbDeliveryFragile'", CheckBox.class);
    target.cbDeliveryDangerous = Utils.findRequiredViewAsType(source, R.id.cb_delivery_dangerous, "field 'cbDeliveryDangerous'", CheckBox.class);
    target.etDeliveryItemCount = Utils.findRequiredViewAsType(source, R.id.et_delivery_itemcount, "field 'etDeliveryItemCount'", CustomEditText.class);
    target.etDeliveryItemValue =  Utils.findRequiredViewAsType(source, R.id.et_delivery_itemvalue, "field 'etDeliveryItemValue'", CustomEditText.class);
    target.cbDeliveryInsurance = Utils.findRequiredViewAsType(source, R.id.cb_delivery_insurance, "field 'cbDeliveryInsurance'", CheckBox.class);
    target.tvDeliveryInsurance = Utils.findRequiredViewAsType(source, R.id.tv_delivery_insurance, "field 'tvDeliveryInsurance'", CustomTextView.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", CustomEditText.class);
    target.rgOption = Utils.findRequiredViewAsType(source, R.id.rg_option, "field 'rgOption'", RadioGroup.class);
    // tv_sobre is both a field and a click target, so it is found once as a plain View, cast for
    // the field, and kept for its listener.
    view = Utils.findRequiredView(source, R.id.tv_sobre, "field 'tvSobre' and method 'click'");
    target.tvSobre = Utils.castView(view, R.id.tv_sobre, "field 'tvSobre'", CustomTextView.class);
    tvSobreView = view;
    // DebouncingOnClickListener ignores clicks that arrive before a runnable it posts to the main
    // thread has re-enabled it, so a quick double tap calls the target once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // Shares the click handler with tv_sobre; click tells the two apart by switching on the view
    // ID.
    view = Utils.findRequiredView(source, R.id.tv_package, "field 'tvPackage' and method 'click'");
    target.tvPackage = Utils.castView(view, R.id.tv_package, "field 'tvPackage'", CustomTextView.class);
    tvPackageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.rbOption1 = Utils.findRequiredViewAsType(source, R.id.rb_option1, "field 'rbOption1'", RadioButton.class);
    target.rbOption2 = Utils.findRequiredViewAsType(source, R.id.rb_option2, "field 'rbOption2'", RadioButton.class);
    target.rbOption3 = Utils.findRequiredViewAsType(source, R.id.rb_option3, "field 'rbOption3'", RadioButton.class);
    target.tvCodeSecurity = Utils.findRequiredViewAsType(source, R.id.tv_code_security, "field 'tvCodeSecurity'", CustomTextView.class);
    target.labelMessageEncomienda = Utils.findRequiredViewAsType(source, R.id.label_message_encomienda, "field 'labelMessageEncomienda'", CustomTextView.class);
      target.svContentEncomienda = Utils.findRequiredViewAsType(source, R.id.sv_content_encomienda, "field 'svContentEncomienda'", ScrollView.class);
      target.rlContentCode = Utils.findRequiredViewAsType(source, R.id.rl_content_code, "field 'rlContentCode'", LinearLayout.class);
    target.llViewCde = Utils.findRequiredViewAsType(source, R.id.ll_view_cde, "field 'llViewCde'", LinearLayout.class);
    target.llAmountPackages = Utils.findRequiredViewAsType(source, R.id.ll_amount_packages, "field 'llAmountPackages'", LinearLayout.class);
    target.llProductValue = Utils.findRequiredViewAsType(source, R.id.ll_product_value, "field 'llProductValue'", LinearLayout.class);
    // The action buttons are only click targets, so they need no cast.
    view = Utils.findRequiredView(source, R.id.bt_send, "method 'onSendEncomienda'");
    btSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSendEncomienda();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_request_delivery, "method 'sendRequestDelivery'");
    btRequestDeliveryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sendRequestDelivery();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_cancel, "method 'cancelDelivery'");
    btCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancelDelivery();
      }
    });
  }

  @Override
  public void unbind() {
    DeliveryDialog target = this.target;
    // Guards against a second unbind; the dialog calls it once, in onDestroy.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the dialog's references to the view tree; any dialog code that runs
    // after this sees null views.
    target.etSenderName = null;
    target.etSenderPhone = null;
    target.etReceiverName = null;
    target.etReceiverEmail = null;
    target.etReceiverPhone = null;
    target.etReceiverDni = null;
    target.cbDeliveryFragile = null;
    target.cbDeliveryDangerous = null;
    target.etDeliveryItemCount = null;
    target.etDeliveryItemValue = null;
    target.cbDeliveryInsurance = null;
    target.tvDeliveryInsurance = null;
    target.etComment = null;
    target.rgOption = null;
    target.tvSobre = null;
    target.tvPackage = null;
    target.rbOption1 = null;
    target.rbOption2 = null;
    target.rbOption3 = null;
    target.tvCodeSecurity = null;
    target.labelMessageEncomienda = null;
      target.svContentEncomienda = null;
      target.rlContentCode = null;
    target.llViewCde = null;
    target.llAmountPackages = null;
    target.llProductValue = null;

    // The listeners capture target, so they are removed to stop the views from calling back into
    // the dialog.
    tvSobreView.setOnClickListener(null);
    tvSobreView = null;
    tvPackageView.setOnClickListener(null);
    tvPackageView = null;
    btSendView.setOnClickListener(null);
    btSendView = null;
    btRequestDeliveryView.setOnClickListener(null);
    btRequestDeliveryView = null;
    btCancelView.setOnClickListener(null);
    btCancelView = null;
  }
}
