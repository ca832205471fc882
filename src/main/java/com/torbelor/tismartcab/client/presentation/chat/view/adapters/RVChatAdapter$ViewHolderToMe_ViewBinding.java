/*
 * Binds the views of a received-message row to its holder the same way as the sent-row binding,
 * but without the status icon and failure text. Play-button clicks are debounced and routed to the
 * holder's onClickPlayAudio. unbind may run once; a second call throws IllegalStateException.
 */
package com.torbelor.tismartcab.client.presentation.chat.view.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbelor.tismartcab.client.R;

public class RVChatAdapter$ViewHolderToMe_ViewBinding implements Unbinder {
  private RVChatAdapter.ViewHolderToMe target;

  /**
   * Held so unbind can remove the click listener it installed here.
   */
  private View btnPlayAudioView;

  public RVChatAdapter$ViewHolderToMe_ViewBinding(final RVChatAdapter.ViewHolderToMe target,
      View source) {
    this.target = target;

    View view;
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tvText, "field 'tvText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnPlayAudio, "field 'btnPlayAudio' and method 'onClickPlayAudio'");
    target.btnPlayAudio = Utils.castView(view, R.id.btnPlayAudio, "field 'btnPlayAudio'", ImageView.class);
    btnPlayAudioView = view;
    // The debouncing listener ignores repeat clicks that arrive before the first one is handled,
    // so a quick double tap does not toggle playback twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPlayAudio();
      }
    });
    target.sbAudio = Utils.findRequiredViewAsType(source, R.id.sbAudio, "field 'sbAudio'", ProgressBar.class);
    target.clAudio = Utils.findRequiredViewAsType(source, R.id.clAudio, "field 'clAudio'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    RVChatAdapter.ViewHolderToMe target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvText = null;
    target.btnPlayAudio = null;
    target.sbAudio = null;
    target.clAudio = null;

    // The listener is removed before the reference is dropped, so afterwards the view no longer
    // calls into the holder.
    btnPlayAudioView.setOnClickListener(null);
    btnPlayAudioView = null;
  }
}
