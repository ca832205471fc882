/*
 * Shows a chat as a RecyclerView list with two row layouts, chosen by whether the message is from
 * the user, and drives one shared AudioPlayer for voice messages. The adapter owns the message
 * list and playIndexLastItem, the position of the row whose first file was last started. Play
 * buttons in both holders change that file's status and progress, then ask for rebinds. The
 * player's completion, duration and progress callbacks write back into the same row. addAll and
 * remove keep playIndexLastItem on the same message, or stop playback and reset it to 0. Outgoing
 * rows also show a send-status icon and, on failure, clickable retry and discard words that are
 * forwarded to OnRetryDiscardListener.
 */
package com.torbelor.tismartcab.client.presentation.chat.view.adapters;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torbelor.tismartcab.client.R;
import com.torbelor.tismartcab.client.domain.entities.MessageEntity;
import com.torbelor.tismartcab.client.domain.entities.MessageFileEntity;
import com.torbelor.tismartcab.client.domain.entities.enums.FileStatus;
import com.torbelor.tismartcab.client.presentation.chat.model.ChatViewTypesEnum;
import com.quavelix.tsmxmpplib.utils.audio.AudioListener;
import com.quavelix.tsmxmpplib.utils.audio.AudioPlayer;

import java.util.ArrayList;
import java.util.List;

public class RVChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements AudioListener {

    /**
     * 0 is both the start value and the reset value, so with nothing playing it still points at
     * the first row. Every reader either checks it against the list size or runs inside a try
     * block.
     */
    private int playIndexLastItem = 0;

    /**
     * One player serves every row, so only one message plays at a time; the constructor registers
     * this adapter as its listener.
     */
    private AudioPlayer audioPlayer;

    /**
     * Optional; while it is null, taps on retry or discard do nothing.
     */
    private OnRetryDiscardListener retryDiscardListener;
    private List<MessageEntity> messageEntityList;

    public void setRetryDiscardListener(OnRetryDiscardListener retryDiscardListener) {
        this.retryDiscardListener = retryDiscardListener;
    }

    /**
     * Each callback receives the message at the tapped row's current adapter position.
     */
    public interface OnRetryDiscardListener {
        void onRetryListener(MessageEntity messageEntity);

        void onDiscardListener(MessageEntity messageEntity);
    }

    public RVChatAdapter() {
        messageEntityList = new ArrayList<>();
        audioPlayer = new AudioPlayer();
        audioPlayer.setCompletionListener(this);
    }

    /**
     * Replaces the list while trying to keep playback tied to the same message, matched through
     * indexOf and so through equals. Example: the playing message sits at index 2 and appears at
     * index 5 in the new list, so playIndexLastItem becomes 5 and playback goes on. If the message
     * is absent, stopPlayingItem pauses the player and resets the index to 0.
     */
    public void addAll(List<MessageEntity> messageEntityList) {
        // The bounds check covers an empty list, where no message can be looked up.
        MessageEntity played = playIndexLastItem < this.messageEntityList.size() ? this.messageEntityList.get(playIndexLastItem) : null;
        int playedIndex = played != null ? messageEntityList.indexOf(played) : -1;
        if (playedIndex < 0) stopPlayingItem();
        else playIndexLastItem = playedIndex;
        // The clear comes after the lookup because the lookup reads the old contents.
        this.messageEntityList.clear();
        if (!messageEntityList.isEmpty()) this.messageEntityList.addAll(messageEntityList);
        // A full rebind, since any position may have moved.
        notifyDataSetChanged();
    }

    /**
     * Upsert: an equal message already in the list is replaced in place and rebound, otherwise it
     * is appended. Appending never shifts existing positions, so playIndexLastItem stays valid.
     * Null is ignored.
     */
    public void add(MessageEntity messageEntity) {
        if (messageEntity != null) {
            int index = messageEntityList.indexOf(messageEntity);
            if (index >= 0) {
                messageEntityList.set(index, messageEntity);
                notifyItemChanged(index);
            } else {
                messageEntityList.add(messageEntity);
                notifyItemInserted(messageEntityList.size() - 1);
            }
        }
    }

    public void remove(MessageEntity messageEntity) {
        if (messageEntity != null) {
            int index = messageEntityList.indexOf(messageEntity);
            if (index >= 0) {
                // Removing an earlier row moves the playing row up by one, so the index follows
                // it. Example: playing at 4, removing 1 gives 3. Removing the playing row itself
                // stops playback instead.
                if (index < playIndexLastItem) playIndexLastItem--;
                else if (index == playIndexLastItem) stopPlayingItem();
                // Runs after stopPlayingItem, which still has to read the row at this index.
                messageEntityList.remove(index);
                notifyItemRemoved(index);
            }
        }
    }

    public void releasePlayer() {
        audioPlayer.release();
    }

    /**
     * Pauses only if the tracked row's first file is marked PLAYING, then resets the index to 0
     * either way. The file's own status is left unchanged.
     */
    private void stopPlayingItem() {
        if (playIndexLastItem < messageEntityList.size()
                && !messageEntityList.get(playIndexLastItem).getListFile().isEmpty()
                && messageEntityList.get(playIndexLastItem).getListFile().get(0).getFileStatus() == FileStatus.PLAYING) {
            audioPlayer.pause();
        }
        playIndexLastItem = 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // The view type is the enum ordinal from getItemViewType; any other value gets the
        // incoming layout.
        if (viewType == ChatViewTypesEnum.TYPE_FROM_ME.ordinal()) {
            return new ViewHolderFromMe(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_chat_from_me, viewGroup, false));
        }
        return new ViewHolderToMe(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_chat_for_me, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof ViewHolderToMe) {
            ((ViewHolderToMe) viewHolder).bindView(this.messageEntityList.get(i));
        } else if (viewHolder instanceof ViewHolderFromMe) {
            ((ViewHolderFromMe) viewHolder).bindView(this.messageEntityList.get(i));
        }
    }

    @Override
    public int getItemViewType(int position) {
        return (messageEntityList.get(position).isFromMe() ? ChatViewTypesEnum.TYPE_FROM_ME : ChatViewTypesEnum.TYPE_TO_ME).ordinal();
    }

    @Override
    public int getItemCount() {
        return messageEntityList.size();
    }

    /**
     * Outgoing message row: the same text or audio content, plus a delivery status icon and a
     * failure notice with retry and discard links.
     */
    class ViewHolderFromMe extends RecyclerView.ViewHolder {

        @BindView(R.id.tvText)
        TextView tvText;
        @BindView(R.id.btnPlayAudio)
        ImageView btnPlayAudio;
        @BindView(R.id.sbAudio)
        ProgressBar sbAudio;
        @BindView(R.id.ivStatusMessage)
        ImageView ivStatusMessage;
        @BindView(R.id.clAudio)
        ConstraintLayout clAudio;
        @BindView(R.id.tvMessageSendFail)
        TextView tvMessageSendFail;

        ViewHolderFromMe(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            setupSpannable(itemView);
        }

        /**
         * A message with at least one file is shown as a player for its first file only, with its
         * text hidden. A message without files shows its text and hides the player.
         */
        void bindView(MessageEntity messageEntity) {
            tvText.setText(messageEntity.getTextMessage());

            if (!messageEntity.getListFile().isEmpty()) {
                tvText.setVisibility(View.GONE);
                clAudio.setVisibility(View.VISIBLE);

                MessageFileEntity messageFileEntity = messageEntity.getListFile().get(0);
                // Until onAudioDuration stores a duration the max stays 0, and the bar keeps
                // whatever max it already had.
                if (messageFileEntity.getMaxProgress() != 0) {
                    sbAudio.setMax(messageFileEntity.getMaxProgress());
                }
                switch (messageFileEntity.getFileStatus()) {
                    case STOPED:
                        btnPlayAudio.setImageResource(R.drawable.ic_play);
                        sbAudio.setProgress(0);

                        btnPlayAudio.setImageResource(R.drawable.ic_play);
                        sbAudio.setProgress(messageFileEntity.getProgress());
                        break;
                    case PLAYING:
                        btnPlayAudio.setImageResource(R.drawable.ic_pause);
                        sbAudio.setProgress(messageFileEntity.getProgress());
                        break;
                    default:
                        btnPlayAudio.setImageResource(R.drawable.ic_play);
                        sbAudio.setProgress(messageFileEntity.getProgress());
                        break;
                }
            } else {
                tvText.setVisibility(View.VISIBLE);
                clAudio.setVisibility(View.GONE);
            }

            // Hidden first, so a recycled view that last showed a failed message drops the notice;
            // only FAILED shows it again. Statuses outside the four cases leave the icon as it was
            // last bound.
            tvMessageSendFail.setVisibility(View.GONE);
            switch (messageEntity.getStatus()) {
                case SENDING:
                    ivStatusMessage.setImageResource(R.drawable.ic_sending);
                    break;
                case SENT:
                case RECEIVED:
                    ivStatusMessage.setImageResource(R.drawable.ic_sent);
                    break;
                case FAILED: {
                    tvMessageSendFail.setVisibility(View.VISIBLE);
                    ivStatusMessage.setImageResource(R.drawable.ic_error);
                }
            }
        }

        /**
         * STOPED restarts from progress 0, PLAYING pauses, and PAUSED resumes by playing the same
         * url again. Any other status changes nothing here but still leads to rebinds.
         */
        @OnClick(R.id.btnPlayAudio)
        protected void onClickPlayAudio() {
            try {
                if (messageEntityList.get(getAdapterPosition()).getListFile().isEmpty()) return;

                MessageFileEntity messageFileEntity = messageEntityList.get(getAdapterPosition()).getListFile().get(0);
                switch (messageFileEntity.getFileStatus()) {
                    case STOPED:
                        messageFileEntity.setProgress(0);
                        audioPlayer.play(messageFileEntity.getUrl());
                        messageFileEntity.setFileStatus(FileStatus.PLAYING);
                        break;
                    case PLAYING:
                        audioPlayer.pause();
                        messageFileEntity.setFileStatus(FileStatus.PAUSED);
                        break;
                    case PAUSED:
                        audioPlayer.play(messageFileEntity.getUrl());
                        messageFileEntity.setFileStatus(FileStatus.PLAYING);
                        break;
                }

                // When another row was tracked, its first file is set to STOPED and rebound, so
                // only one row shows a pause icon; then this row becomes the tracked one. Example:
                // tapping row 3 while row 1 is tracked rebinds rows 1 and 3 and sets the index to
                // 3.
                if (playIndexLastItem == getAdapterPosition()) {
                    notifyItemChanged(getAdapterPosition());
                } else {
                    if (!messageEntityList.get(playIndexLastItem).getListFile().isEmpty()) {
                        messageEntityList.get(playIndexLastItem).getListFile().get(0).setFileStatus(FileStatus.STOPED);
                        notifyItemChanged(playIndexLastItem);
                    }
                    notifyItemChanged(getAdapterPosition());
                    playIndexLastItem = getAdapterPosition();
                }
            } catch (Exception e) {
                // Exceptions are swallowed here, such as a list lookup with NO_POSITION (-1) while
                // the holder is detached.
                e.printStackTrace();
            }
        }

        /**
         * Runs once per holder. LinkMovementMethod is needed so that taps on the ClickableSpans
         * reach their onClick.
         */
        private void setupSpannable(View v) {
            MovementMethod m = LinkMovementMethod.getInstance();
            tvMessageSendFail.setMovementMethod(m);

            String messageSendFail = v.getContext().getString(R.string.message_send_failed);
            String retry = v.getContext().getString(R.string.message_span_retry);
            String discard = v.getContext().getString(R.string.message_span_discard);

            // Both link words must occur in the failure string: indexOf returns -1 otherwise, and
            // setSpan would throw. Example: retry found at 10 with length 5 gives spans over 10 to
            // 15.
            int retryIndex = messageSendFail.indexOf(retry);
            int discardIndex = messageSendFail.indexOf(discard);
            SpannableString spanString = new SpannableString(messageSendFail);

            ClickableSpan clickableSpanRetry = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    // The message is looked up at click time through getAdapterPosition, because
                    // the holder is reused across rows.
                    if (retryDiscardListener != null)
                        retryDiscardListener.onRetryListener(messageEntityList.get(getAdapterPosition()));
                }
            };
            // The clickable, underline and bold spans share one range, so the tappable area
            // matches the styled word.
            spanString.setSpan(clickableSpanRetry, retryIndex, retryIndex + retry.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            spanString.setSpan(new UnderlineSpan(), retryIndex, retryIndex + retry.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            spanString.setSpan(new StyleSpan(Typeface.BOLD), retryIndex, retryIndex + retry.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            ClickableSpan clickableSpanDiscard = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (retryDiscardListener != null)
                        retryDiscardListener.onDiscardListener(messageEntityList.get(getAdapterPosition()));
                }
            };
            spanString.setSpan(clickableSpanDiscard, discardIndex, discardIndex + discard.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            spanString.setSpan(new UnderlineSpan(), discardIndex, discardIndex + discard.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            spanString.setSpan(new StyleSpan(Typeface.BOLD), discardIndex, discardIndex + discard.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            tvMessageSendFail.setText(spanString);
        }
    }

    /**
     * Incoming message row: text or audio only, with no status icon or failure notice.
     */
    class ViewHolderToMe extends RecyclerView.ViewHolder {

        @BindView(R.id.tvText)
        TextView tvText;
        @BindView(R.id.btnPlayAudio)
        ImageView btnPlayAudio;
        @BindView(R.id.sbAudio)
        ProgressBar sbAudio;
        @BindView(R.id.clAudio)
        ConstraintLayout clAudio;

        ViewHolderToMe(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Uses the same rule as the outgoing row: only the first file is played, and a STOPED file
         * shows an empty bar.
         */
        public void bindView(MessageEntity messageEntity) {

            tvText.setText(messageEntity.getTextMessage());

            if (!messageEntity.getListFile().isEmpty()) {
                tvText.setVisibility(View.GONE);
                clAudio.setVisibility(View.VISIBLE);

                MessageFileEntity messageFileEntity = messageEntity.getListFile().get(0);
                if (messageFileEntity.getMaxProgress() != 0) {
                    sbAudio.setMax(messageFileEntity.getMaxProgress());
                }
                switch (messageFileEntity.getFileStatus()) {
                    case STOPED:
                        btnPlayAudio.setImageResource(R.drawable.ic_play);
                        sbAudio.setProgress(0);
                        break;
                    case PLAYING:
                        btnPlayAudio.setImageResource(R.drawable.ic_pause);
                        sbAudio.setProgress(messageFileEntity.getProgress());
                        break;
                    default:
                        btnPlayAudio.setImageResource(R.drawable.ic_play);
                        sbAudio.setProgress(messageFileEntity.getProgress());
                        break;
                }
            } else {
                tvText.setVisibility(View.VISIBLE);
                clAudio.setVisibility(View.GONE);
            }
        }

        /**
         * Follows the same toggle and tracking steps as the outgoing row's handler.
         */
        @OnClick(R.id.btnPlayAudio)
        protected void onClickPlayAudio() {
            try {

                if (messageEntityList.get(getAdapterPosition()).getListFile().isEmpty()) return;

                MessageFileEntity messageFileEntity = messageEntityList.get(getAdapterPosition()).getListFile().get(0);
                switch (messageFileEntity.getFileStatus()) {
                    case STOPED:
                        messageFileEntity.setProgress(0);
                        audioPlayer.play(messageFileEntity.getUrl());
                        messageFileEntity.setFileStatus(FileStatus.PLAYING);
                        break;
                    case PLAYING:
                        audioPlayer.pause();
                        messageFileEntity.setFileStatus(FileStatus.PAUSED);
                        break;
                    case PAUSED:
                        audioPlayer.play(messageFileEntity.getUrl());
                        messageFileEntity.setFileStatus(FileStatus.PLAYING);
                        break;
                }

                if (playIndexLastItem == getAdapterPosition()) {
                    notifyItemChanged(getAdapterPosition());
                } else {
                    // The previously tracked file is also reset to progress 0, so its bar returns
                    // to the start.
                    if (!messageEntityList.get(playIndexLastItem).getListFile().isEmpty()) {
                        messageEntityList.get(playIndexLastItem).getListFile().get(0).setFileStatus(FileStatus.STOPED);
                        messageEntityList.get(playIndexLastItem).getListFile().get(0).setProgress(0);
                        notifyItemChanged(playIndexLastItem);
                    }
                    notifyItemChanged(getAdapterPosition());
                    playIndexLastItem = getAdapterPosition();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Called by the player when playback ends. The tracked file is reset to progress 0 and STOPED,
     * and its row is rebound to show the play icon.
     */
    @Override
    public void onCompleted() {
        Log.d("RVChatAdapter", "onCompleted --- ");
        if (playIndexLastItem < messageEntityList.size() && !messageEntityList.get(playIndexLastItem).getListFile().isEmpty()) {
            messageEntityList.get(playIndexLastItem).getListFile().get(0).setProgress(0);
            messageEntityList.get(playIndexLastItem).getListFile().get(0).setFileStatus(FileStatus.STOPED);
            notifyItemChanged(playIndexLastItem);
        }
    }

    /**
     * The duration is stored as the file's max progress, so the next bind sets the bar's max from
     * it.
     */
    @Override
    public void onAudioDuration(int duration) {
        Log.d("RVChatAdapter", "onAudioDuration: " + duration);
        if (playIndexLastItem < messageEntityList.size() && !messageEntityList.get(playIndexLastItem).getListFile().isEmpty()) {
            messageEntityList.get(playIndexLastItem).getListFile().get(0).setMaxProgress(duration);
            notifyItemChanged(playIndexLastItem);
        }
    }

    /**
     * Each progress tick is written to the tracked file and its row is rebound, so the bar follows
     * playback. The tick is dropped if the tracked row is out of range or has no file.
     */
    @Override
    public void onProgressListener(int progress) {
        if (playIndexLastItem < messageEntityList.size() && !messageEntityList.get(playIndexLastItem).getListFile().isEmpty()) {
            Log.d("AudioPlayer", " onProgressListener: " + progress);
            messageEntityList.get(playIndexLastItem).getListFile().get(0).setProgress(progress);
            notifyItemChanged(playIndexLastItem);
        }
    }
}
