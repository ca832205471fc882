/*
 * Connects the dialog's annotated fields and click handlers to the inflated layout. The
 * constructor looks up every required view by id, stores it in the matching field of the dialog
 * and attaches a debouncing click listener. Those listeners forward the home, work, other and
 * radio clicks to onClickTextView and the two buttons to onClickButton. unbind reverses this: it
 * nulls the fields, removes the listeners and can run only once.
 */
package com.torbelor.tismartcab.client.presentation.place.view.dialog;

import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbelor.tismartcab.client.R;
import com.torbelor.tsmviews.views.CustomButton;
import com.torbelor.tsmviews.views.CustomEditText;
import com.torbelor.tsmviews.views.CustomTextView;

/**
 * One instance exists per bind call; the dialog stores it and calls unbind in onDestroyView.
 */
public class PlacesFavoriteDialogFragment_ViewBinding implements Unbinder {
  /**
   * Also serves as the bound flag: unbind sets it to null.
   */
  private PlacesFavoriteDialogFragment target;

  /**
   * The six clickable views are kept so their listeners can be removed in unbind.
   */
  private View homeClickView;
  private View workClickView;
  private View otherClickView;
  private View otherRadioClickView;
  private View positiveClickView;
  private View negativeClickView;

  public PlacesFavoriteDialogFragment_ViewBinding(final PlacesFavoriteDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // A missing or wrongly typed view makes the lookup throw, so the layout must contain every id
    // used here.
    target.tvPlacesFavoriteRecentAddress = Utils.findRequiredViewAsType(source, R.id.tvPlacesFavoriteRecentAddress, "field 'tvPlacesFavoriteRecentAddress'", CustomTextView.class);
    // The same view is both assigned to a field and used as a click source, so it is looked up
    // once and then cast.
    view = Utils.findRequiredView(source, R.id.tvPlacesFavoriteRecentHome, "field 'tvPlacesFavoriteRecentHome' and method 'onClickTextView'");
    target.tvPlacesFavoriteRecentHome = Utils.castView(view, R.id.tvPlacesFavoriteRecentHome, "field 'tvPlacesFavoriteRecentHome'", CustomTextView.class);
    homeClickView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap on a button does not start
    // two saves.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickTextView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPlacesFavoriteRecentWork, "field 'tvPlacesFavoriteRecentWork' and method 'onClickTextView'");
    target.tvPlacesFavoriteRecentWork = Utils.castView(view, R.id.tvPlacesFavoriteRecentWork, "field 'tvPlacesFavoriteRecentWork'", CustomTextView.class);
    workClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickTextView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPlacesFavoriteRecentOther, "field 'tvPlacesFavoriteRecentOther' and method 'onClickTextView'");
    target.tvPlacesFavoriteRecentOther = Utils.castView(view, R.id.tvPlacesFavoriteRecentOther, "field 'tvPlacesFavoriteRecentOther'", CustomTextView.class);
    otherClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickTextView(v);
      }
    });
    // The address text, the edit field and the version label get no listener, as they only show or
    // take data.
    target.etPlacesFavoriteRecentOther = Utils.findRequiredViewAsType(source, R.id.etPlacesFavoriteRecentOther, "field 'etPlacesFavoriteRecentOther'", CustomEditText.class);
    view = Utils.findRequiredView(source, R.id.rbPlacesFavoriteRecentOther, "field 'rbPlacesFavoriteRecentOther' and method 'onClickTextView'");
    target.rbPlacesFavoriteRecentOther = Utils.castView(view, R.id.rbPlacesFavoriteRecentOther, "field 'rbPlacesFavoriteRecentOther'", RadioButton.class);
    otherRadioClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickTextView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btPlacesFavoriteRecentPositive, "field 'btPlacesFavoriteRecentPositive' and method 'onClickButton'");
    target.btPlacesFavoriteRecentPositive = Utils.castView(view, R.id.btPlacesFavoriteRecentPositive, "field 'btPlacesFavoriteRecentPositive'", CustomButton.class);
    positiveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickButton(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btPlacesFavoriteRecentNegative, "field 'btPlacesFavoriteRecentNegative' and method 'onClickButton'");
    target.btPlacesFavoriteRecentNegative = Utils.castView(view, R.id.btPlacesFavoriteRecentNegative, "field 'btPlacesFavoriteRecentNegative'", CustomButton.class);
    negativeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickButton(v);
      }
    });
    // Set last because it is used only in onStart, to show the version.
    target.tvVersionApp = Utils.findRequiredViewAsType(source, R.id.tvVersionApp, "field 'tvVersionApp'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    PlacesFavoriteDialogFragment target = this.target;
    // A second unbind fails fast instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a reentrant call hits the check above.
    this.target = null;

    // Nulling the dialog's fields lets the released view tree be collected while the fragment
    // itself lives on.
    target.tvPlacesFavoriteRecentAddress = null;
    target.tvPlacesFavoriteRecentHome = null;
    target.tvPlacesFavoriteRecentWork = null;
    target.tvPlacesFavoriteRecentOther = null;
    target.etPlacesFavoriteRecentOther = null;
    target.rbPlacesFavoriteRecentOther = null;
    target.btPlacesFavoriteRecentPositive = null;
    target.btPlacesFavoriteRecentNegative = null;
    target.tvVersionApp = null;

    // Removing each listener breaks the reference from the views back to the dialog.
    homeClickView.setOnClickListener(null);
    homeClickView = null;
    workClickView.setOnClickListener(null);
    workClickView = null;
    otherClickView.setOnClickListener(null);
    otherClickView = null;
    otherRadioClickView.setOnClickListener(null);
    otherRadioClickView = null;
    positiveClickView.setOnClickListener(null);
    positiveClickView = null;
    negativeClickView.setOnClickListener(null);
    negativeClickView = null;
  }
}
