/*
 * Connects SplashActivity's annotated fields to views in its layout and clears them again on
 * unbind. A missing required view makes the lookup throw, while the progress bar is looked up as
 * optional and may stay null.
 */
package com.torbelor.tismartcab.client.presentation.splash.view.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelor.tismartcab.client.R;
import com.torbelor.tsmviews.views.CustomTextView;

public class SplashActivity_ViewBinding implements Unbinder {
    private SplashActivity target;

    @UiThread
    public SplashActivity_ViewBinding(SplashActivity target) {
        // With no explicit root, the activity window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SplashActivity_ViewBinding(SplashActivity target, View source) {
        this.target = target;

        target.ivSplash = Utils.findRequiredViewAsType(source, R.id.ivSplash, "field 'ivSplash'", ImageView.class);
        // Optional lookup: if pb_splash_charge is absent, the field is left null rather than
        // failing, which is why SplashActivity null-checks it.
        target.pbSplashCharge = Utils.findOptionalViewAsType(source, R.id.pb_splash_charge, "field 'pbSplashCharge'", ProgressBar.class);
        target.rlSplashContainer = Utils.findRequiredViewAsType(source, R.id.rlSplashContainer, "field 'rlSplashContainer'", RelativeLayout.class);
        target.tvVersionApp = Utils.findRequiredViewAsType(source, R.id.tvVersionApp, "field 'tvVersionApp'", CustomTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SplashActivity target = this.target;
        // A second unbind is rejected because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivSplash = null;
        target.pbSplashCharge = null;
        target.rlSplashContainer = null;
        target.tvVersionApp = null;
    }
}
