/*
 * Assigns and clears the @BindView fields of InboxActivity. The constructor looks up each id in a
 * source view and stores the result in the activity's field, and unbind sets them back to null
 * once. ButterKnife.bind(this) in onCreate yields this Unbinder.
 */
package com.torbelor.tismartcab.client.presentation.inbox.view.activities;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelor.tismartcab.client.R;
import com.torbelor.tsmviews.views.CustomTextView;

public class InboxActivity_ViewBinding implements Unbinder {
  private InboxActivity target;

  public InboxActivity_ViewBinding(InboxActivity target) {
    // With no explicit source, the lookups run against the window's decor view, so setContentView
    // must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public InboxActivity_ViewBinding(InboxActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has another class. The quoted
    // text names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvVersionApp = Utils.findRequiredViewAsType(source, R.id.tvVersionApp, "field 'tvVersionApp'", CustomTextView.class);
    target.rvInbox = Utils.findRequiredViewAsType(source, R.id.rvInbox, "field 'rvInbox'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    InboxActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvVersionApp = null;
    target.rvInbox = null;
  }
}
