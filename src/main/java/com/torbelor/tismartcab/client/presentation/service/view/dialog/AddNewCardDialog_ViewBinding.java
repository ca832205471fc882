/*
 * Connects an AddNewCardDialog to its inflated layout. The constructor finds each required child
 * view by id, casts it to the expected widget type and stores it in the matching dialog field. It
 * also wires the Visa, Master and Amex labels and the add-card button to the dialog's handlers
 * through debouncing click listeners. The clicked views are kept in this object as well, so unbind
 * can detach their listeners later. unbind works once after binding and throws if it is called
 * again.
 */
package com.torbelor.tismartcab.client.presentation.service.view.dialog;

import android.view.View;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbelor.tismartcab.client.R;
import com.torbelor.tsmviews.views.CustomEditText;
import com.torbelor.tsmviews.views.CustomTextView;

public class AddNewCardDialog_ViewBinding implements Unbinder {
  /**
   * The dialog being bound. unbind sets it to null, and that null is also the marker that the
   * bindings were already cleared.
   */
  private AddNewCardDialog target;

  /**
   * This field and the three View fields below hold the views that received click listeners. They
   * are kept only so unbind can remove those listeners without looking the views up again.
   */
  private View view2131296313;

  private View view2131296772;

  private View view2131296771;

  private View view2131296770;

  public AddNewCardDialog_ViewBinding(final AddNewCardDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception that names the quoted field if source lacks the id or the
    // view has another type, so the layout and the dialog's fields must stay in step.
    target.etAddNewCardOwner = Utils.findRequiredViewAsType(source, R.id.etAddNewCardOwner, "field 'etAddNewCardOwner'", CustomEditText.class);
    target.etAddNewCardDNI = Utils.findRequiredViewAsType(source, R.id.etAddNewCardDNI, "field 'etAddNewCardDNI'", CustomEditText.class);
    target.etAddNewCardCardNumber = Utils.findRequiredViewAsType(source, R.id.etAddNewCardCardNumber, "field 'etAddNewCardCardNumber'", CustomEditText.class);
    target.etAddNewCardCVV = Utils.findRequiredViewAsType(source, R.id.etAddNewCardCVV, "field 'etAddNewCardCVV'", CustomEditText.class);
    target.spAddNewCardMonth = Utils.findRequiredViewAsType(source, R.id.spAddNewCardMonth, "field 'spAddNewCardMonth'", Spinner.class);
    target.spAddNewCardYear = Utils.findRequiredViewAsType(source, R.id.spAddNewCardYear, "field 'spAddNewCardYear'", Spinner.class);
    // A view that is both a field and a click target is first found as a plain View, then cast
    // separately. The description string names both the field and the handler for the error
    // message.
    view = Utils.findRequiredView(source, R.id.tvAddNewCardVisa, "field 'tvAddNewCardVisa' and method 'onVisaClicked'");
    target.tvAddNewCardVisa = Utils.castView(view, R.id.tvAddNewCardVisa, "field 'tvAddNewCardVisa'", CustomTextView.class);
    view2131296772 = view;
    // DebouncingOnClickListener drops clicks that arrive right after another debounced click, so a
    // quick double tap calls onVisaClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVisaClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAddNewCardMaster, "field 'tvAddNewCardMaster' and method 'onMasterClicked'");
    target.tvAddNewCardMaster = Utils.castView(view, R.id.tvAddNewCardMaster, "field 'tvAddNewCardMaster'", CustomTextView.class);
    view2131296771 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMasterClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAddNewCardAmex, "field 'tvAddNewCardAmex' and method 'onAmexClicked'");
    target.tvAddNewCardAmex = Utils.castView(view, R.id.tvAddNewCardAmex, "field 'tvAddNewCardAmex'", CustomTextView.class);
    view2131296770 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAmexClicked();
      }
    });
    target.tvVersionApp = Utils.findRequiredViewAsType(source, R.id.tvVersionApp, "field 'tvVersionApp'", CustomTextView.class);
    target.spAddNewCardCountry = Utils.findRequiredViewAsType(source, R.id.spAddNewCardCountry, "field 'spAddNewCardCountry'", Spinner.class);
    target.etAddNewCardCity = Utils.findRequiredViewAsType(source, R.id.etAddNewCardCity, "field 'etAddNewCardCity'", CustomEditText.class);
    target.etAddNewCardAddress = Utils.findRequiredViewAsType(source, R.id.etAddNewCardAddress, "field 'etAddNewCardAddress'", CustomEditText.class);
    // The add button is looked up only for its click. The dialog has no field for it, so only the
    // local variable and view2131296313 refer to it.
    view = Utils.findRequiredView(source, R.id.btAddNewCardAddCard, "method 'onAddCardClicked'");
    view2131296313 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddCardClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AddNewCardDialog target = this.target;
    // Copying target to a local and nulling the field first makes a second unbind call throw
    // instead of clearing everything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields stops the dialog from holding views of a layout that is being torn
    // down.
    target.etAddNewCardOwner = null;
    target.etAddNewCardDNI = null;
    target.etAddNewCardCardNumber = null;
    target.etAddNewCardCVV = null;
    target.spAddNewCardMonth = null;
    target.spAddNewCardYear = null;
    target.tvAddNewCardVisa = null;
    target.tvAddNewCardMaster = null;
    target.tvAddNewCardAmex = null;
    target.tvVersionApp = null;
    target.spAddNewCardCountry = null;
    target.etAddNewCardCity = null;
    target.etAddNewCardAddress = null;

    // Each anonymous listener captures target, so removing the listeners cuts the path from the
    // views back to the dialog.
    view2131296772.setOnClickListener(null);
    view2131296772 = null;
    view2131296771.setOnClickListener(null);
    view2131296771 = null;
    view2131296770.setOnClickListener(null);
    view2131296770 = null;
    view2131296313.setOnClickListener(null);
    view2131296313 = null;
  }
}
