/*
 * Connects LoginPhoneActivity's phone field and version label to its layout and routes sign-in
 * button clicks to onSignInClicked through a debouncing listener; unbind clears all of this once.
 */
package com.torbelor.tismartcab.client.presentation.login.view.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbelor.tismartcab.client.R;
import com.torbelor.tsmviews.views.CustomEditText;
import com.torbelor.tsmviews.views.CustomTextView;

public class LoginPhoneActivity_ViewBinding implements Unbinder {
    private LoginPhoneActivity target;

    private View btLoginPhoneSignIn;

    @UiThread
    public LoginPhoneActivity_ViewBinding(LoginPhoneActivity target) {
        // By default the activity's decor view is the root for the lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginPhoneActivity_ViewBinding(final LoginPhoneActivity target, View source) {
        this.target = target;

        View view;
        // A lookup throws when an id is absent or points to a different view type.
        target.etLoginPhone = Utils.findRequiredViewAsType(source, R.id.etLoginPhone, "field 'etLoginPhone'", CustomEditText.class);
        target.tvVersionApp = Utils.findRequiredViewAsType(source, R.id.tvVersionApp, "field 'tvVersionApp'", CustomTextView.class);
        view = Utils.findRequiredView(source, R.id.btLoginPhoneSignIn, "method 'onSignInClicked'");
        btLoginPhoneSignIn = view;
        // Debouncing drops a repeat tap that arrives before the first has been handled, so one
        // press yields one validation request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSignInClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginPhoneActivity target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etLoginPhone = null;
        target.tvVersionApp = null;

        btLoginPhoneSignIn.setOnClickListener(null);
        btLoginPhoneSignIn = null;
    }
}
