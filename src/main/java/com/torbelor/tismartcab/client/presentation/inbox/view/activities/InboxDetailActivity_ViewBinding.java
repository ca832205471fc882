/*
 * Looks up the five @BindView fields of InboxDetailActivity in a source view when constructed, and
 * sets them back to null in unbind. It is the Unbinder that ButterKnife.bind(this) returns in
 * onCreate, which onDestroy releases after the presenter has been detached.
 */
package com.torbelor.tismartcab.client.presentation.inbox.view.activities;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelor.tismartcab.client.R;
import com.torbelor.tsmviews.views.CustomTextView;

public class InboxDetailActivity_ViewBinding implements Unbinder {
  private InboxDetailActivity target;

  public InboxDetailActivity_ViewBinding(InboxDetailActivity target) {
    // The decor view spans the whole window, so the layout from setContentView must be in place
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public InboxDetailActivity_ViewBinding(InboxDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent from the layout or resolves to a different view
    // class, and the quoted text names the field. A missing view therefore fails at bind time
    // rather than at first use.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvVersionApp = Utils.findRequiredViewAsType(source, R.id.tvVersionApp, "field 'tvVersionApp'", CustomTextView.class);
    target.tvInboxDetailTitle = Utils.findRequiredViewAsType(source, R.id.tvInboxDetailTitle, "field 'tvInboxDetailTitle'", CustomTextView.class);
    target.tvInboxDetailBody = Utils.findRequiredViewAsType(source, R.id.tvInboxDetailBody, "field 'tvInboxDetailBody'", CustomTextView.class);
    target.tvInboxDetailDate = Utils.findRequiredViewAsType(source, R.id.tvInboxDetailDate, "field 'tvInboxDetailDate'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    InboxDetailActivity target = this.target;
    // target is cleared on the first call, so a repeated unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, code reading these fields sees null, which is why the activity detaches its
    // presenter before calling unbind.
    target.toolbar = null;
    target.tvVersionApp = null;
    target.tvInboxDetailTitle = null;
    target.tvInboxDetailBody = null;
    target.tvInboxDetailDate = null;
  }
}
