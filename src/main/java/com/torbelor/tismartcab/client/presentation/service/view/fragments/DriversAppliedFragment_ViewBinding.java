/*
 * Connects DriversAppliedFragment's annotated view fields to the views of an inflated layout and
 * wires the cancel icon to cancelRequest. The constructor looks up each id under the source view
 * and assigns it to the fragment. unbind reverses this by clearing the fields and the listener,
 * and it may run only once.
 */
package com.torbelor.tismartcab.client.presentation.service.view.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbelor.tismartcab.client.R;
import com.torbelor.tsmviews.views.CustomTextView;

public class DriversAppliedFragment_ViewBinding implements Unbinder {
    private DriversAppliedFragment target;

    /**
     * The cancel view is kept here so unbind can remove its listener.
     */
    private View ivDriversAppliedCancelView;

    public DriversAppliedFragment_ViewBinding(final DriversAppliedFragment target, View source) {
        this.target = target;

        target.tvChooseDriver = Utils.findRequiredViewAsType(source, R.id.tvChooseDriver, "field 'tvChooseDriver'", CustomTextView.class);
        target.rvDriversApplied = Utils.findRequiredViewAsType(source, R.id.rvDriversApplied, "field 'rvDriversApplied'", RecyclerView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.ivDriversAppliedCancel, "field 'ivDriversAppliedCancel' and method 'cancelRequest'");
        target.ivDriversAppliedCancel = Utils.castView(view, R.id.ivDriversAppliedCancel, "field 'ivDriversAppliedCancel'", ImageView.class);
        ivDriversAppliedCancelView = view;
        // A debouncing listener ignores taps that follow one it has just handled, so a quick
        // double tap calls cancelRequest once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cancelRequest();
            }
        });
        target.pgb = Utils.findRequiredViewAsType(source, R.id.pgb, "field 'pgb'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        DriversAppliedFragment target = this.target;
        // target is nulled on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvChooseDriver = null;
        target.rvDriversApplied = null;
        target.ivDriversAppliedCancel = null;
        target.pgb = null;

        // Removing the listener stops the view from holding the fragment through the anonymous
        // class.
        ivDriversAppliedCancelView.setOnClickListener(null);
        ivDriversAppliedCancelView = null;
    }
}
