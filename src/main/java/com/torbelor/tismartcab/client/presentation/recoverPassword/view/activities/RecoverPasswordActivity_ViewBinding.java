/*
 * ButterKnife binding for RecoverPasswordActivity. The constructor finds the toolbar, version
 * label and email field in the given view tree, assigns them to the activity's fields, and
 * connects the sign-in button to onRecoverPasswordClicked. unbind clears those fields and the
 * click listener, and it can be called only once.
 */
package com.torbelor.tismartcab.client.presentation.recoverPassword.view.activities;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbelor.tismartcab.client.R;
import com.torbelor.tsmviews.views.CustomEditText;
import com.torbelor.tsmviews.views.CustomTextView;

public class RecoverPasswordActivity_ViewBinding implements Unbinder {
  private RecoverPasswordActivity target;

  private View btSignIn;

  public RecoverPasswordActivity_ViewBinding(RecoverPasswordActivity target) {
    // With no source view, the lookups start at the window's decor view, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  public RecoverPasswordActivity_ViewBinding(final RecoverPasswordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if an id is missing or has another type, and the quoted field
    // name appears in the message.
    target.etRecoverPasswordEmail = Utils.findRequiredViewAsType(source, R.id.etRecoverPasswordEmail, "field 'etRecoverPasswordEmail'", CustomEditText.class);
    target.tvVersionApp = Utils.findRequiredViewAsType(source, R.id.tvVersionApp, "field 'tvVersionApp'", CustomTextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_item, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.btSignIn, "method 'onRecoverPasswordClicked'");
    btSignIn = view;
    // DebouncingOnClickListener drops clicks that arrive too soon after a previous one, so a
    // double tap sends a single request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRecoverPasswordClicked();
      }
    });
  }

  @Override
  public void unbind() {
    RecoverPasswordActivity target = this.target;
    // A second call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etRecoverPasswordEmail = null;
    target.tvVersionApp = null;
    target.toolbar = null;

    btSignIn.setOnClickListener(null);
    btSignIn = null;
  }
}
