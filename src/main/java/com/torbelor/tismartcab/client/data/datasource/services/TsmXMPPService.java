/*
 * Started and bound Android service that drives the app-wide XMPP client and passes chat events to
 * the UI. onStartCommand registers this service as the connection, incoming-message and
 * outgoing-message listener and turns on auto-reconnect. It then logs in as the current account on
 * a separate thread. Each message callback maps the library Message to a MessageEntity, sets a
 * status and sends it as a local broadcast. Sent and received messages are also appended to a JSON
 * chat history kept in ShareAppPreferences. Incoming messages additionally send a new-message
 * alert and, while the chat screen is hidden, post a system notification.
 */
package com.torbelor.tismartcab.client.data.datasource.services;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torbelor.tismartcab.client.R;
import com.torbelor.tismartcab.client.data.datasource.preferences.ShareAppPreferences;
import com.torbelor.tismartcab.client.data.mapper.ChatDataMapper;
import com.torbelor.tismartcab.client.domain.entities.DriverEntity;
import com.torbelor.tismartcab.client.domain.entities.MessageEntity;
import com.torbelor.tismartcab.client.domain.entities.enums.MessageStatus;
import com.torbelor.tismartcab.client.presentation.ClientApplication;
import com.torbelor.tismartcab.client.presentation.chat.view.activities.ChatActivity;
import com.quavelix.tsmxmpplib.client.interfaces.ConnectionListener;
import com.quavelix.tsmxmpplib.client.interfaces.IncomingMessageListener;
import com.quavelix.tsmxmpplib.client.interfaces.OutgoingMessageListener;
import com.quavelix.tsmxmpplib.client.models.Message;

import java.util.ArrayList;
import java.util.List;

public class TsmXMPPService extends Service implements IncomingMessageListener, OutgoingMessageListener, ConnectionListener {

    /**
     * Both broadcast kinds use this one action, so receivers must tell them apart by which extra
     * is present, BUNDLE_MESSAGE or BUNDLE_NEW_MESSAGE_ALERT.
     */
    public static final String BROADCAST_RECIVER = "recive_data";
    public static final String BUNDLE_NEW_MESSAGE_ALERT = "alert_new_message";
    public static final String BUNDLE_MESSAGE = "message";
    /**
     * Fixed text shown in the chat notification; the notification never shows the message body.
     */
    public static final String MESSAGE_DEFAULT_NOTIFICATION = "Tienes un nuevo mensaje";
    private static final String PASSWORD_XMPP = "<XMPP_PASSWORD>";
    /**
     * Every chat notification uses this single id, so a new one replaces the previous one instead
     * of stacking.
     */
    public static final int ID_NOTIFATION_CHAT = 12321;
    /**
     * Bound clients receive this binder and call getService to reach this same service instance.
     */
    private IBinder mTsmXmppServiceBinder = new TsmXMPPServiceBinder();
    private ChatDataMapper chatDataMapper;

    @Override
    public IBinder onBind(Intent intent) {
        return mTsmXmppServiceBinder;
    }


    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * Creates the mapper on first use and reuses the same instance for every later callback.
     */
    private ChatDataMapper chatDataMapper() {
        if (chatDataMapper == null) {
            chatDataMapper = new ChatDataMapper();
        }
        return chatDataMapper;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        initTsmXMPP();
        // START_STICKY makes the system restart the service after it is killed, which runs
        // onStartCommand and so initTsmXMPP again.
        return START_STICKY;
    }

    private void initTsmXMPP() {
        try {
            ClientApplication.tsmXMPP().connectionListener(this);
            ClientApplication.tsmXMPP().autoReconnect(true);
            ClientApplication.tsmXMPP().addIncomingMessageListener(this);
            ClientApplication.tsmXMPP().addOutgoingMessageListener(this);
            // Keeps the login call off the main thread, which is where onStartCommand runs.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The user name is the account id turned into text, so id 42 logs in as
                        // "42". A failed login is only printed, and the listeners registered above
                        // stay attached.
                        ClientApplication.tsmXMPP().login("" + ClientApplication.getAccount().getAccountId(), PASSWORD_XMPP);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        ClientApplication.tsmXMPP().disconnect();
        super.onDestroy();
    }

    @Override
    public void onMessageQueued(Message message) {
        // Queued messages are broadcast as SENDING but not saved; only SENT and RECEIVED copies
        // reach the history.
        MessageEntity messageEntity = chatDataMapper().transformMessage(message);
        messageEntity.setStatus(MessageStatus.SENDING);

        messageRegisterBroadcast(messageEntity, false);
    }

    @Override
    public void onMessageReceived(Message message) {
        MessageEntity messageEntity = chatDataMapper().transformMessage(message);
        messageEntity.setStatus(MessageStatus.RECEIVED);
        messageRegisterBroadcast(messageEntity, true);
        sendNewMessageBroadcast();
        // The notification is posted only while ChatActivity reports itself as not visible. The
        // in-app broadcasts above are sent either way.
        if (!ChatActivity.isVisible()) createNotification(MESSAGE_DEFAULT_NOTIFICATION, messageEntity.getUserSender());
    }

    private void createNotification(String msg, String userSender) {
        // the sender is the driver's JID, <idDriver>@domain/resource
        DriverEntity driverEntity = new DriverEntity();
        try {
            // The id is the text before '@', so "17@host/res" gives driver id 17. With no '@' the
            // substring call throws, the driver id keeps its default, and the notification is
            // still built.
            driverEntity.setIdDriver(Integer.parseInt(userSender.substring(0, userSender.indexOf('@'))));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The chat intent is built with its parent stack, so pressing back from the chat goes to
        // the parent screen. Request code 0 together with FLAG_UPDATE_CURRENT replaces the extras
        // of an existing pending intent, so a tap opens the latest sender's chat.
        PendingIntent pending = TaskStackBuilder.create(this)
                .addNextIntentWithParentStack(ChatActivity.newIntent(this, driverEntity))
                .getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // On Android 8 and later, a notification appears only if a channel with this id exists.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "channel-chat")
                .setContentTitle(getString(R.string.app_name))
                .setContentText(msg)
                .setAutoCancel(true)
                .setContentIntent(pending)
                .setSound(defaultSoundUri);
        // KitKat and newer use the white icon; older versions use the other icon.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            notificationBuilder = notificationBuilder.setSmallIcon(R.mipmap.ic_noti_cliente_blanco);
        else
            notificationBuilder = notificationBuilder.setSmallIcon(R.mipmap.ic_noti_cliente);
        try {
            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.notify(ID_NOTIFATION_CHAT, notificationBuilder.build());
        } catch (Exception e) {

        }
    }

    private void sendNewMessageBroadcast() {
        Intent localIntent = new Intent();
        localIntent.setAction(BROADCAST_RECIVER);
        localIntent.putExtra(BUNDLE_NEW_MESSAGE_ALERT, true);
        LocalBroadcastManager.getInstance(getApplicationContext())
                .sendBroadcast(localIntent);
    }

    @Override
    public void onMessageSent(Message message) {
        MessageEntity messageEntity = chatDataMapper().transformMessage(message);
        messageEntity.setStatus(MessageStatus.SENT);
        messageRegisterBroadcast(messageEntity, true);
    }

    /**
     * toHistory decides whether the message is also written to the stored chat history after it is
     * broadcast.
     */
    private void messageRegisterBroadcast(MessageEntity messageEntity, boolean toHistory) {
        Intent localIntent = new Intent();
        localIntent.setAction(BROADCAST_RECIVER);
        localIntent.putExtra(BUNDLE_MESSAGE, messageEntity);
        LocalBroadcastManager.getInstance(getApplicationContext())
                .sendBroadcast(localIntent);
        Log.d("MESSAGE_LISTENER", " " + messageEntity.getUserSender() + "  --text:  " + messageEntity.getTextMessage());
        if (toHistory) addMessageToHistoryChatPreference(messageEntity);

    }

    /**
     * Synchronized on the service so that two callbacks cannot both read the history and then
     * overwrite each other's added message.
     */
    private synchronized void addMessageToHistoryChatPreference(MessageEntity messageEntity) {
        if (messageEntity != null) {
            String chatHistory = ShareAppPreferences.getInstance(this).getChatHistory();
            // A null or empty history starts a new one-element list instead of being parsed.
            if (chatHistory != null && !chatHistory.isEmpty()) {
                Log.d("ShareAppPreferences", " " + chatHistory);
                readJsonAndAddChatToHistory(chatHistory, messageEntity);
            } else {
                List<MessageEntity> messages = new ArrayList<>();
                messages.add(messageEntity);
                ShareAppPreferences.getInstance(this).setChatHistory(new Gson().toJson(messages));
            }
        }

    }

    private synchronized void readJsonAndAddChatToHistory(String chatHistory, MessageEntity messageEntity) {
        try {
            // Duplicates are detected through MessageEntity.equals. If the JSON fails to parse,
            // the error is printed and the stored history is left unchanged.
            List<MessageEntity> messages = new Gson().fromJson(chatHistory, new TypeToken<ArrayList<MessageEntity>>() {
            }.getType());
            if (!messages.contains(messageEntity)) {
                messages.add(messageEntity);
            }
            ShareAppPreferences.getInstance(this).setChatHistory(new Gson().toJson(messages));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onMessageFailed(Message message, Exception e) {
        MessageEntity messageEntity = chatDataMapper().transformMessage(message);
        messageEntity.setStatus(MessageStatus.FAILED);
        // Failed messages are broadcast as FAILED and are not added to the history.
        messageRegisterBroadcast(messageEntity, false);
        e.printStackTrace();
    }

    /**
     * The connection callbacks only write to the log; reconnecting is left to the autoReconnect
     * setting made during start.
     */
    @Override
    public void connected() {
        Log.d(TsmXMPPService.class.getSimpleName(), " CONNECTED");
    }

    @Override
    public void authenticated() {
        Log.d(TsmXMPPService.class.getSimpleName(), " authenticated");
    }

    @Override
    public void connectionClosed() {
        Log.d(TsmXMPPService.class.getSimpleName(), " connectionClosed");
    }

    public class TsmXMPPServiceBinder extends Binder {
        public TsmXMPPService getService() {
            return TsmXMPPService.this;
        }
    }


}
