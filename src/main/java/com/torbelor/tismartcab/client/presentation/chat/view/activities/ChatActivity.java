/*
 * Shows the chat with one driver and sends text and recorded audio to it. onCreate binds the
 * views, sets up the list, registers for messages that TsmXMPPService broadcasts locally, and asks
 * ChatPresenterImpl for the stored history, which comes back through historyChat. Sent text,
 * finished recordings and retries go to the presenter. Incoming messages arrive through the
 * receiver and are appended to the adapter. A static flag set in onResume and cleared in onPause
 * tells the service whether the screen is showing, and onDestroy releases the recorder, receiver,
 * player, presenter and bindings.
 */
package com.torbelor.tismartcab.client.presentation.chat.view.activities;

import android.Manifest;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.quavelix.tsmxmpplib.utils.audio.AudioRecorder;
import com.torbelor.tismartcab.client.R;
import com.torbelor.tismartcab.client.data.datasource.services.TsmXMPPService;
import com.torbelor.tismartcab.client.domain.entities.DriverEntity;
import com.torbelor.tismartcab.client.domain.entities.MessageEntity;
import com.torbelor.tismartcab.client.presentation.chat.presenter.ChatPresenter;
import com.torbelor.tismartcab.client.presentation.chat.presenter.implementations.ChatPresenterImpl;
import com.torbelor.tismartcab.client.presentation.chat.view.adapters.RVChatAdapter;
import com.torbelor.tismartcab.client.presentation.chat.view.interfaces.IChatView;

import java.io.File;
import java.util.List;
import java.util.UUID;

public class ChatActivity extends AppCompatActivity implements IChatView, RVChatAdapter.OnRetryDiscardListener {

    /**
     * Key under which newIntent stores the driver. onCreate reads it back with getParcelableExtra,
     * so both sides must use this key.
     */
    public static final String EXTRA_DRIVER = "driver";
    /**
     * After the permission prompt, recording starts only on the user's next tap, because
     * onClickRecordAudio returns right after asking.
     */
    private static final int REQUEST_RECORD_AUDIO = 10;

    /*** true while the chat is on screen: TsmXMPPService then shows no notification ***/
    private static boolean visible;

    @BindView(R.id.toolbar)
    protected Toolbar toolbar;
    @BindView(R.id.rvChat)
    protected RecyclerView rvChat;
    @BindView(R.id.etMessage)
    protected EditText etMessage;
    @BindView(R.id.ivRecordAudio)
    protected ImageView ivRecordAudio;

    private Unbinder unbinder;
    private ChatPresenter mChatPresenter;
    private RVChatAdapter mRVChatAdapter;
    /**
     * Non-null exactly while a recording is running. It is the file being written, the toggle
     * state of the record button, and the sign onDestroy uses to stop the recorder.
     */
    private File audioFile;

    /**
     * Runs on the main thread for each local broadcast of the service. An intent without the
     * message extra is ignored; otherwise the message is appended and the list scrolls to its last
     * item.
     */
    private final BroadcastReceiver messageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            MessageEntity messageEntity = (MessageEntity) intent.getSerializableExtra(TsmXMPPService.BUNDLE_MESSAGE);
            if (messageEntity != null) {
                mRVChatAdapter.add(messageEntity);
                rvChat.scrollToPosition(mRVChatAdapter.getItemCount() - 1);
            }
        }
    };

    /**
     * Builds the intent that opens the chat for one driver, with the extra that onCreate needs.
     */
    public static Intent newIntent(Context context, DriverEntity driverEntity) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra(EXTRA_DRIVER, driverEntity);
        return intent;
    }

    public static boolean isVisible() {
        return visible;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        unbinder = ButterKnife.bind(this);

        // The driver is read before setupToolbar and the presenter, since both use it.
        DriverEntity driverEntity = getIntent().getParcelableExtra(EXTRA_DRIVER);
        setupToolbar(driverEntity);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // stackFromEnd keeps a short history at the bottom of the list, next to the input field.
        layoutManager.setStackFromEnd(true);
        rvChat.setLayoutManager(layoutManager);
        mRVChatAdapter = new RVChatAdapter();
        mRVChatAdapter.setRetryDiscardListener(this);
        rvChat.setAdapter(mRVChatAdapter);

        // Registered before the history is requested, so a message arriving in between is still
        // shown. It is unregistered in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(messageReceiver, new IntentFilter(TsmXMPPService.BROADCAST_RECIVER));

        // initialize attaches this view before getChatHistory, whose answer comes back through
        // historyChat. deattach in onDestroy ends that link.
        mChatPresenter = new ChatPresenterImpl(driverEntity);
        mChatPresenter.initialize(this);
        mChatPresenter.getChatHistory();
    }

    private void setupToolbar(DriverEntity driverEntity) {
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            // The title is the first name, a space and the last name. A missing last name gives
            // the first name plus a trailing space, for example "Ana ". A missing first name falls
            // back to the generic chat title.
            if (driverEntity.getFirstName() != null) {
                actionBar.setTitle(driverEntity.getFirstName() + " " + (driverEntity.getLastName() != null ? driverEntity.getLastName() : ""));
            } else {
                actionBar.setTitle(R.string.chat_title);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is set before the notification is cancelled. This clears any chat notification
        // posted while the screen was away, and the service stops posting new ones from here on.
        visible = true;
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) notificationManager.cancel(TsmXMPPService.ID_NOTIFATION_CHAT);
    }

    @Override
    protected void onPause() {
        // Cleared before super.onPause, so notifications come back as soon as the chat leaves the
        // screen.
        visible = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // A recording still running when the screen is destroyed is stopped and never sent.
        if (audioFile != null) {
            AudioRecorder.Companion.getAudioRecorder().stopRecording();
            audioFile = null;
        }
        LocalBroadcastManager.getInstance(this).unregisterReceiver(messageReceiver);
        // Frees the adapter's audio player, so a voice note stops when the screen goes.
        mRVChatAdapter.releasePlayer();
        mChatPresenter.deattach();
        unbinder.unbind();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void historyChat(List<MessageEntity> messageEntities) {
        // The history is appended after any message the receiver already added, then the list
        // jumps to the newest item.
        mRVChatAdapter.addAll(messageEntities);
        rvChat.scrollToPosition(mRVChatAdapter.getItemCount() - 1);
    }

    @OnClick(R.id.ivSendMessage)
    protected void onClickSendMessage() {
        String text = etMessage.getText().toString();
        // Text made only of blanks sends nothing and leaves the field as is. Otherwise the
        // untrimmed text goes to the presenter and the field is cleared.
        if (!text.trim().isEmpty()) {
            mChatPresenter.sendMessage(text);
            etMessage.setText("");
        }
    }

    /*** First tap starts recording an audio message, the second one stops it and sends it ***/
    @OnClick(R.id.ivRecordAudio)
    protected void onClickRecordAudio() {
        if (audioFile == null) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_RECORD_AUDIO);
                return;
            }
            try {
                // The random UUID gives each recording its own file. If record throws, audioFile
                // stays null and the icon stays the stop-less mic, so the next tap tries again.
                audioFile = AudioRecorder.Companion.getAudioRecorder().record("Audio_" + UUID.randomUUID() + ".m4a");
                ivRecordAudio.setImageResource(R.drawable.ic_stop);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // The state and icon are reset before stopping. The button therefore returns to idle
            // even if stopRecording or sendAudio throws, in which case that recording is dropped.
            File recorded = audioFile;
            audioFile = null;
            ivRecordAudio.setImageResource(R.drawable.ic_mic);
            try {
                AudioRecorder.Companion.getAudioRecorder().stopRecording();
                mChatPresenter.sendAudio(recorded);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onRetryListener(MessageEntity messageEntity) {
        // The failed message leaves the list and is handed back to the presenter to be sent again.
        mRVChatAdapter.remove(messageEntity);
        mChatPresenter.retryMessage(messageEntity);
    }

    @Override
    public void onDiscardListener(MessageEntity messageEntity) {
        // Discarding only removes the message from the list; the presenter is not told.
        mRVChatAdapter.remove(messageEntity);
    }
}
