/*
 * Connects the calendar dialog's layout to its fields and click handlers. The constructor finds
 * each required view by id, assigns it to the dialog's field, and attaches debouncing click
 * listeners that call onAcceptClicked and onCancelClicked. The two clickable views are kept so
 * that unbind can detach their listeners. unbind then clears the dialog's fields and this
 * binding's references, and a second call throws.
 */
package com.torbelor.tismartcab.client.presentation.reserve.view.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbelor.tismartcab.client.R;
import com.torbelor.tismartcab.client.presentation.utils.customviews.CustomTimePicker;
import com.torbelor.tsmviews.views.CustomButton;
import com.torbelor.tsmviews.views.CustomCalendarView;
import com.torbelor.tsmviews.views.CustomTextView;

public class CustomCalendarDialog_ViewBinding implements Unbinder {
  private CustomCalendarDialog target;

  private View btAcceptView;

  private View cancelView;

  @UiThread
  public CustomCalendarDialog_ViewBinding(CustomCalendarDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the field name in its message if the id is missing or the
    // view has another type.
    target.customCalendar = Utils.findRequiredViewAsType(source, R.id.custom_calendar, "field 'customCalendar'", CustomCalendarView.class);
    target.customTimePicker = Utils.findRequiredViewAsType(source, R.id.custom_time_picker, "field 'customTimePicker'", CustomTimePicker.class);
    // The accept button is both a field and a click target, so it is found once, cast to
    // CustomButton and kept for unbind.
    view = Utils.findRequiredView(source, R.id.bt_accept, "field 'btAccept' and method 'onAcceptClicked'");
    target.btAccept = Utils.castView(view, R.id.bt_accept, "field 'btAccept'", CustomButton.class);
    btAcceptView = view;
    // The debouncing listener drops taps that arrive while a click is still pending, so a quick
    // double tap calls onAcceptClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAcceptClicked();
      }
    });
    target.tvVersionApp = Utils.findRequiredViewAsType(source, R.id.tvVersionApp, "field 'tvVersionApp'", CustomTextView.class);
    // The cancel button has no field, only a click handler.
    view = Utils.findRequiredView(source, R.id.bt_cancel, "method 'onCancelClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomCalendarDialog target = this.target;
    // target also marks whether the binding is active; it becomes null after the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customCalendar = null;
    target.customTimePicker = null;
    target.btAccept = null;
    target.tvVersionApp = null;

    btAcceptView.setOnClickListener(null);
    btAcceptView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
