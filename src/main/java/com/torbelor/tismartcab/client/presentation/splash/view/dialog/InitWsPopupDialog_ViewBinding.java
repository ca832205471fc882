/*
 * Connects InitWsPopupDialog's code field to its layout and routes accept-button clicks to
 * onAcceptClicked. unbind clears the field and detaches the click listener.
 */
package com.torbelor.tismartcab.client.presentation.splash.view.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbelor.tismartcab.client.R;
import com.torbelor.tsmviews.views.CustomEditText;

public class InitWsPopupDialog_ViewBinding implements Unbinder {
    private InitWsPopupDialog target;

    private View btInitWsPopupAccept;

    @UiThread
    public InitWsPopupDialog_ViewBinding(InitWsPopupDialog target, View source) {
        this.target = target;

        target.etInitWsPopupCode = Utils.findRequiredViewAsType(source, R.id.etInitWsPopupCode, "field 'etInitWsPopupCode'", CustomEditText.class);
        View view = Utils.findRequiredView(source, R.id.btInitWsPopupAccept, "method 'onAcceptClicked'");
        btInitWsPopupAccept = view;
        // DebouncingOnClickListener drops rapid repeat taps, so one burst of taps triggers
        // onAcceptClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAcceptClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        InitWsPopupDialog target = this.target;
        // Unbinding twice throws because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etInitWsPopupCode = null;

        // The button reference is kept only so its click listener can be removed here.
        btInitWsPopupAccept.setOnClickListener(null);
        btInitWsPopupAccept = null;
    }
}
