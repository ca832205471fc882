/*
 * Binds the trace activity's toolbar and version text view from a view tree into the activity's
 * own fields, and clears them again on unbind. Each lookup is required, so a missing id or a view
 * of the wrong type throws while binding.
 */
package com.torbelor.tismartcab.client.presentation.historic.view.activities;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelor.tismartcab.client.R;
import com.torbelor.tsmviews.views.CustomTextView;

public class HistoricTraceActivity_ViewBinding implements Unbinder {
	private HistoricTraceActivity target;

	public HistoricTraceActivity_ViewBinding(HistoricTraceActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	public HistoricTraceActivity_ViewBinding(HistoricTraceActivity target, View source) {
		this.target = target;

		target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
		target.tvVersionApp = Utils.findRequiredViewAsType(source, R.id.tvVersionApp, "field 'tvVersionApp'", CustomTextView.class);
	}

	@Override
	public void unbind() {
		HistoricTraceActivity target = this.target;
		// A second unbind throws, because the first call sets target to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.toolbar = null;
		target.tvVersionApp = null;
	}
}
