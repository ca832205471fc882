/*
 * Connects ChatActivity's annotated fields and click handlers to the views of its layout. The
 * constructor looks up each view by id, stores it on the activity, and routes clicks on the record
 * and send buttons to the matching activity methods. unbind reverses all of this exactly once. The
 * activity keeps the Unbinder it gets from ButterKnife.bind and calls unbind in onDestroy.
 */
package com.torbelor.tismartcab.client.presentation.chat.view.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbelor.tismartcab.client.R;

public class ChatActivity_ViewBinding implements Unbinder {
  private ChatActivity target;

  private View ivSendMessageView;

  private View ivRecordAudioView;

  public ChatActivity_ViewBinding(ChatActivity target) {
    // When no root is given, views are searched in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ChatActivity_ViewBinding(final ChatActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing or the view has another type, so a layout
    // mismatch shows up at bind time.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvChat = Utils.findRequiredViewAsType(source, R.id.rvChat, "field 'rvChat'", RecyclerView.class);
    target.etMessage = Utils.findRequiredViewAsType(source, R.id.etMessage, "field 'etMessage'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivRecordAudio, "field 'ivRecordAudio' and method 'onClickRecordAudio'");
    target.ivRecordAudio = Utils.castView(view, R.id.ivRecordAudio, "field 'ivRecordAudio'", ImageView.class);
    ivRecordAudioView = view;
    // The debouncing listener ignores a repeat click that arrives before the previous one has been
    // handled, so a quick double tap does not start and then stop a recording.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRecordAudio();
      }
    });
    // The send button has no field, so only its view is kept here, for removing the listener
    // later.
    view = Utils.findRequiredView(source, R.id.ivSendMessage, "method 'onClickSendMessage'");
    ivSendMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSendMessage();
      }
    });
  }

  @Override
  public void unbind() {
    ChatActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rvChat = null;
    target.etMessage = null;
    target.ivRecordAudio = null;

    // Clearing the listeners drops the views' references to the anonymous listeners, which hold
    // the activity.
    ivRecordAudioView.setOnClickListener(null);
    ivRecordAudioView = null;
    ivSendMessageView.setOnClickListener(null);
    ivSendMessageView = null;
  }
}
