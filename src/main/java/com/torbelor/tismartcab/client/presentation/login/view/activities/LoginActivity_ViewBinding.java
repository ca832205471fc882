/*
 * Connects LoginActivity's three bound fields and four click handlers to its layout. The
 * constructor resolves each view by id and assigns the fields. It then attaches debouncing
 * listeners that call sign-in, Facebook login, register and password recovery on the activity. The
 * clickable views are kept so that unbind can remove their listeners.
 */
package com.torbelor.tismartcab.client.presentation.login.view.activities;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbelor.tismartcab.client.R;
import com.torbelor.tsmviews.views.CustomEditText;
import com.torbelor.tsmviews.views.CustomTextView;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    private View btLoginSignIn;

    private View btLoginFacebook;

    private View tvLoginRegister;

    private View tvLoginRecoverPassword;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // When only the activity is given, its decor view is the root that is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // A missing id or a wrong view type throws at bind time; the text fields must be
        // CustomEditText and the version label must be CustomTextView.
        target.etLoginEmail = Utils.findRequiredViewAsType(source, R.id.etLoginEmail, "field 'etLoginEmail'", CustomEditText.class);
        target.etLoginPassword = Utils.findRequiredViewAsType(source, R.id.etLoginPassword, "field 'etLoginPassword'", CustomEditText.class);
        target.tvVersionApp = Utils.findRequiredViewAsType(source, R.id.tvVersionApp, "field 'tvVersionApp'", CustomTextView.class);
        // The sign-in button is looked up only for its click, since the activity has no field for
        // it.
        view = Utils.findRequiredView(source, R.id.btLoginSignIn, "method 'onSignInClicked'");
        btLoginSignIn = view;
        // Each debouncing listener ignores a repeat click that arrives before the previous one has
        // been handled, so a double tap does not send two login requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSignInClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.btLoginFacebook, "method 'onFacebookClicked'");
        btLoginFacebook = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFacebookClicked();
            }
        });
        // The register and recovery links open other screens, and debouncing stops a quick double
        // tap from stacking two copies of them.
        view = Utils.findRequiredView(source, R.id.tvLoginRegister, "method 'onRegisterClicked'");
        tvLoginRegister = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRegisterClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvLoginRecoverPassword, "method 'onRecoverPasswordClicked'");
        tvLoginRecoverPassword = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRecoverPasswordClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        // Unbinding twice throws, so a second call is reported rather than hidden.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields and listeners lets the activity be released even if its views outlive
        // it.
        target.etLoginEmail = null;
        target.etLoginPassword = null;
        target.tvVersionApp = null;

        btLoginSignIn.setOnClickListener(null);
        btLoginSignIn = null;
        btLoginFacebook.setOnClickListener(null);
        btLoginFacebook = null;
        tvLoginRegister.setOnClickListener(null);
        tvLoginRegister = null;
        tvLoginRecoverPassword.setOnClickListener(null);
        tvLoginRecoverPassword = null;
    }
}
