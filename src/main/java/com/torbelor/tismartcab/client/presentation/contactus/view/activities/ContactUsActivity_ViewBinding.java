/*
 * Connects ContactUsActivity's annotated fields to views in its layout and sends clicks on the
 * email, phone and web labels to the activity's handlers. The one-argument constructor looks views
 * up in the window's decor view, and each lookup fails if a required view is missing or has the
 * wrong type. unbind clears the fields and listeners and may run only once. The clickable views
 * are kept so their listeners can be removed.
 */
package com.torbelor.tismartcab.client.presentation.contactus.view.activities;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbelor.tismartcab.client.R;
import com.torbelor.tsmviews.views.CustomTextView;

public class ContactUsActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which lets a second unbind be detected.
     */
    private ContactUsActivity target;

    /**
     * Kept only so unbind can clear their click listeners.
     */
    private View emailView;
    private View phoneView;
    private View webView;

    public ContactUsActivity_ViewBinding(ContactUsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ContactUsActivity_ViewBinding(final ContactUsActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvVersionApp = Utils.findRequiredViewAsType(source, R.id.tvVersionApp, "field 'tvVersionApp'", CustomTextView.class);
        target.tvContactUsName = Utils.findRequiredViewAsType(source, R.id.tvContactUsName, "field 'tvContactUsName'", CustomTextView.class);
        // One view serves as both field and click source, so it is looked up once and then cast;
        // the description names both for error messages.
        View view = Utils.findRequiredView(source, R.id.tvContactUsEmail, "field 'tvContactUsEmail' and method 'onEmailClicked'");
        target.tvContactUsEmail = Utils.castView(view, R.id.tvContactUsEmail, "field 'tvContactUsEmail'", CustomTextView.class);
        emailView = view;
        // DebouncingOnClickListener ignores rapid repeated clicks, so a double tap does not fire
        // the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onEmailClicked();
            }
        });
        target.tvContactUsAddress = Utils.findRequiredViewAsType(source, R.id.tvContactUsAddress, "field 'tvContactUsAddress'", CustomTextView.class);
        view = Utils.findRequiredView(source, R.id.tvContactUsPhone, "field 'tvContactUsPhone' and method 'onPhoneClicked'");
        target.tvContactUsPhone = Utils.castView(view, R.id.tvContactUsPhone, "field 'tvContactUsPhone'", CustomTextView.class);
        phoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onPhoneClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvContactUsWeb, "field 'tvContactUsWeb' and method 'onWebClicked'");
        target.tvContactUsWeb = Utils.castView(view, R.id.tvContactUsWeb, "field 'tvContactUsWeb'", CustomTextView.class);
        webView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onWebClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ContactUsActivity target = this.target;
        // A second unbind throws instead of silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.tvVersionApp = null;
        target.tvContactUsName = null;
        target.tvContactUsEmail = null;
        target.tvContactUsAddress = null;
        target.tvContactUsPhone = null;
        target.tvContactUsWeb = null;

        // Removing the listeners drops the anonymous classes' hold on the activity.
        emailView.setOnClickListener(null);
        emailView = null;
        phoneView.setOnClickListener(null);
        phoneView = null;
        webView.setOnClickListener(null);
        webView = null;
    }
}
