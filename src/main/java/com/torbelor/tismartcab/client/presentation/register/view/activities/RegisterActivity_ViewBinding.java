/*
 * Connects RegisterActivity's layout to the activity's fields and click handlers. The constructor
 * looks up each view by id, requires it to exist with the expected type and stores it in the
 * activity's protected fields. It also attaches click listeners to the terms text and the register
 * button. Those two views are kept here so unbind can detach their listeners. unbind clears every
 * field and listener and can run only once; a second call throws.
 */
package com.torbelor.tismartcab.client.presentation.register.view.activities;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbelor.tismartcab.client.R;
import com.torbelor.tsmviews.views.CustomEditText;
import com.torbelor.tsmviews.views.CustomTextView;

public class RegisterActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; that null state is how a repeated unbind is detected.
     */
    private RegisterActivity target;

    private View tvRegisterTerms;

    private View btRegister;

    @UiThread
    public RegisterActivity_ViewBinding(RegisterActivity target) {
        // The one-argument form uses the window's decor view as the root, so lookups search the
        // whole activity content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws, with a message quoting the field description, if the id is missing
        // or the view has a different class.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvVersionApp = Utils.findRequiredViewAsType(source, R.id.tvVersionApp, "field 'tvVersionApp'", CustomTextView.class);
        target.etRegisterFirstName = Utils.findRequiredViewAsType(source, R.id.etRegisterFirstName, "field 'etRegisterFirstName'", CustomEditText.class);
        target.etRegisterLastName = Utils.findRequiredViewAsType(source, R.id.etRegisterLastName, "field 'etRegisterLastName'", CustomEditText.class);
        target.etRegisterEmail = Utils.findRequiredViewAsType(source, R.id.etRegisterEmail, "field 'etRegisterEmail'", CustomEditText.class);
        target.etRegisterPhone = Utils.findRequiredViewAsType(source, R.id.etRegisterPhone, "field 'etRegisterPhone'", CustomEditText.class);
        target.llRegisterPassword = Utils.findRequiredViewAsType(source, R.id.llRegisterPassword, "field 'llRegisterPassword'", LinearLayout.class);
        target.etRegisterPassword = Utils.findRequiredViewAsType(source, R.id.etRegisterPassword, "field 'etRegisterPassword'", CustomEditText.class);
        target.etRegisterConfirmPassword = Utils.findRequiredViewAsType(source, R.id.etRegisterConfirmPassword, "field 'etRegisterConfirmPassword'", CustomEditText.class);
        target.cbRegisterTerms = Utils.findRequiredViewAsType(source, R.id.cbRegisterTerms, "field 'cbRegisterTerms'", CheckBox.class);
        // The description names the handler method rather than a field, because only the click is
        // bound for this id.
        view = Utils.findRequiredView(source, R.id.tvRegisterTerms, "method 'onTermsClicked'");
        tvRegisterTerms = view;
        // ButterKnife's debouncing listener ignores clicks that arrive right after a handled one,
        // so a quick double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTermsClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.btRegister, "method 'onRegisterClicked'");
        btRegister = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRegisterClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is read and nulled before any clearing, so a second unbind throws instead of
        // clearing again.
        RegisterActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields drops its references to the views; activity code that runs
        // after unbind will see nulls.
        target.toolbar = null;
        target.tvVersionApp = null;
        target.etRegisterFirstName = null;
        target.etRegisterLastName = null;
        target.etRegisterEmail = null;
        target.etRegisterPhone = null;
        target.llRegisterPassword = null;
        target.etRegisterPassword = null;
        target.etRegisterConfirmPassword = null;
        target.cbRegisterTerms = null;

        // The listeners are removed before the view references are dropped, so the views no longer
        // hold the activity through the anonymous listeners.
        tvRegisterTerms.setOnClickListener(null);
        tvRegisterTerms = null;
        btRegister.setOnClickListener(null);
        btRegister = null;
    }
}
