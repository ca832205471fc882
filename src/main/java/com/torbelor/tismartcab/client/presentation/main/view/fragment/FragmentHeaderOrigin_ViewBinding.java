/*
 * Binds the fragment's fields and handlers to views in an inflated layout, and undoes that on
 * unbind. The constructor finds each required view, casts it to the field's type, and attaches
 * click and focus listeners that forward to the fragment's methods. The two view fields keep the
 * views that carry listeners so unbind can detach them. unbind nulls the target first, so a second
 * call throws.
 */
package com.torbelor.tismartcab.client.presentation.main.view.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbelor.tismartcab.client.R;
import com.torbelor.tismartcab.client.presentation.utils.view.PlacesAutocomplete;

public class FragmentHeaderOrigin_ViewBinding implements Unbinder {
  private FragmentHeaderOrigin target;

  private View view7f090171;

  private View view7f0900fb;

  public FragmentHeaderOrigin_ViewBinding(final FragmentHeaderOrigin target, View source) {
    this.target = target;

    View view;
    // The description string goes into the error raised when the layout lacks this view.
    view = Utils.findRequiredView(source, R.id.placesAutocompleteOrigin, "field 'placesAutocompleteOrigin', method 'onCursorActive', and method 'onCursorActive'");
    target.placesAutocompleteOrigin = Utils.castView(view, R.id.placesAutocompleteOrigin, "field 'placesAutocompleteOrigin'", PlacesAutocomplete.class);
    view7f090171 = view;
    // Repeated clicks that arrive close together are dropped, so one tap calls onCursorActive
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCursorActive();
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onCursorActive(p0, p1);
      }
    });
    // ivCancel gets no listener here, so unbind has nothing to detach from it.
    target.ivCancel = Utils.findRequiredViewAsType(source, R.id.ivCancel, "field 'ivCancel'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ivDestiny, "field 'ivDestiny' and method 'goToDestiny'");
    target.ivDestiny = Utils.castView(view, R.id.ivDestiny, "field 'ivDestiny'", ImageView.class);
    view7f0900fb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToDestiny();
      }
    });
  }

  @Override
  public void unbind() {
    FragmentHeaderOrigin target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.placesAutocompleteOrigin = null;
    target.ivCancel = null;
    target.ivDestiny = null;

    // Removing the listeners from the views themselves stops them calling back into the fragment
    // after unbind.
    view7f090171.setOnClickListener(null);
    view7f090171.setOnFocusChangeListener(null);
    view7f090171 = null;
    view7f0900fb.setOnClickListener(null);
    view7f0900fb = null;
  }
}
