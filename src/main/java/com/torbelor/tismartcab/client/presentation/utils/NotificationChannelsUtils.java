/*
 * Registers notification channels with the system notification manager, one channel per method:
 * general at default importance, services and chat at high importance. The public channel ids let
 * notification builders post to these same channels. NotificationChannel exists only from API 26,
 * so these methods need a device at that level or above.
 */
package com.torbelor.tismartcab.client.presentation.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import com.torbelor.tismartcab.client.R;

public class NotificationChannelsUtils {
    /**
     * These ids must stay stable: the system keys each channel by its id, so changing one creates
     * a new channel and leaves the old one registered.
     */
    public static final String CHANNEL_GENERAL = "channel-general";
    public static final String CHANNEL_SERVICES = "channel-services";
    public static final String CHANNEL_CHAT = "channel-chat";

    public static void createChannelGeneral(Context context) {
        int importance = NotificationManager.IMPORTANCE_DEFAULT;
        NotificationChannel channel = new NotificationChannel(CHANNEL_GENERAL, context.getString(R.string.notification_channel_general_name), importance);
        channel.setDescription(context.getString(R.string.notification_channel_general_description));
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // A null manager skips registration silently. Registering an id that already exists does
        // not add a duplicate channel.
        if (notificationManager != null) notificationManager.createNotificationChannel(channel);
    }

    public static void createChannelServices(Context context) {
        // High importance lets service notifications make a sound and appear as heads-up alerts.
        int importance = NotificationManager.IMPORTANCE_HIGH;
        NotificationChannel channel = new NotificationChannel(CHANNEL_SERVICES, context.getString(R.string.notification_channel_services_name), importance);
        channel.setDescription(context.getString(R.string.notification_channel_services_description));
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) notificationManager.createNotificationChannel(channel);
    }

    public static void createChannelChat(Context context) {
        int importance = NotificationManager.IMPORTANCE_HIGH;
        NotificationChannel channel = new NotificationChannel(CHANNEL_CHAT, context.getString(R.string.notification_channel_chat_name), importance);
        channel.setDescription(context.getString(R.string.notification_channel_chat_description));
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) notificationManager.createNotificationChannel(channel);
    }
}
