/*
 * Binds FragmentHeaderDestiny's autocomplete field, cancel icon and origin icon. The field's
 * clicks and focus changes go to the two onCursorActive overloads, and the origin icon's click
 * goes to goToOrigin.
 */
package com.torbelor.tismartcab.client.presentation.main.view.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbelor.tismartcab.client.R;
import com.torbelor.tismartcab.client.presentation.utils.view.PlacesAutocomplete;

public class FragmentHeaderDestiny_ViewBinding implements Unbinder {
  private FragmentHeaderDestiny target;

  private View view2131296624;

  private View view2131296522;

  @UiThread
  public FragmentHeaderDestiny_ViewBinding(final FragmentHeaderDestiny target, View source) {
    this.target = target;

    View view;
    // One lookup serves the field and both of its listeners; the description names all three, so
    // the error for a missing view lists every binding that needed it.
    view = Utils.findRequiredView(source, R.id.placesAutocompleteDestiny, "field 'placesAutocompleteDestiny', method 'onCursorActive', and method 'onCursorActive'");
    target.placesAutocompleteDestiny = Utils.castView(view, R.id.placesAutocompleteDestiny, "field 'placesAutocompleteDestiny'", PlacesAutocomplete.class);
    view2131296624 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCursorActive();
      }
    });
    // Focus changes pass the view and focus flag straight through; only clicks are debounced.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onCursorActive(p0, p1);
      }
    });
    // ivCancel is bound as a field only; the fragment sets up its click handling through
    // setCancelView.
    target.ivCancel = Utils.findRequiredViewAsType(source, R.id.ivCancel, "field 'ivCancel'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ivOrigin, "field 'ivOrigin' and method 'goToOrigin'");
    target.ivOrigin = Utils.castView(view, R.id.ivOrigin, "field 'ivOrigin'", ImageView.class);
    view2131296522 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToOrigin();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentHeaderDestiny target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.placesAutocompleteDestiny = null;
    target.ivCancel = null;
    target.ivOrigin = null;

    // Clears both the click and focus listeners on the field, then the origin icon's click
    // listener, so the views stop referencing the fragment.
    view2131296624.setOnClickListener(null);
    view2131296624.setOnFocusChangeListener(null);
    view2131296624 = null;
    view2131296522.setOnClickListener(null);
    view2131296522 = null;
  }
}
