/*
 * Handles incoming Firebase Cloud Messaging data messages for the client app. When an account is
 * stored, the numeric IdPush field selects an FCMEnum case. That case's handler builds an intent
 * whose action is the package name, a dot and a string resource, and it may show a notification or
 * change local state. The returned intent is then broadcast only inside this package. Status
 * notifications go to the tray only while ShareAppPreferences reports the app is in the
 * background; in the foreground a sound may play instead.
 */
package com.torbelor.tismartcab.client.data.datasource.services;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;
import androidx.core.content.ContextCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.torbelor.tismartcab.client.R;
import com.torbelor.tismartcab.client.data.datasource.FCMEnum;
import com.torbelor.tismartcab.client.data.datasource.account.AccountAccountDataStore;
import com.torbelor.tismartcab.client.data.datasource.factory.ConfigurationDataStoreFactory;
import com.torbelor.tismartcab.client.data.datasource.preferences.ShareAppPreferences;
import com.torbelor.tismartcab.client.data.exception.AccountException;
import com.torbelor.tismartcab.client.data.exception.ConfigurationException;
import com.torbelor.tismartcab.client.data.mapper.ConfigurationDataMapper;
import com.torbelor.tismartcab.client.data.repositories.ConfigurationDataRepository;
import com.torbelor.tismartcab.client.presentation.ClientApplication;
import com.torbelor.tismartcab.client.presentation.inbox.view.activities.InboxActivity;
import com.torbelor.tismartcab.client.presentation.inbox.view.activities.InboxDetailActivity;
import com.torbelor.tismartcab.client.presentation.main.view.activities.MainActivity;
import com.torbelor.tismartcab.client.presentation.utils.CurrencyUtils;
import com.torbelor.tismartcab.client.presentation.utils.SoundUtil;

import java.util.Map;
import java.util.Random;

public class FirebaseService extends MyFirebaseInstanceIDService {

    private static final String ID_PUSH = "IdPush";
    private static final String TAG = "FirebaseService";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Messages that arrive when no account is stored are logged but otherwise dropped,
        // including log-out and configuration pushes.
        super.onMessageReceived(remoteMessage);
        Log.d("FCM_CLIENT ", remoteMessage.getData().toString());
        AccountAccountDataStore accountDataStore = new AccountAccountDataStore(this);
        try {
            if (accountDataStore.isAccountExist()) {
                Intent intent = parceDataFromFcm(remoteMessage.getData());
                intent.setPackage(getPackageName());
                sendBroadcast(intent);
            }
        } catch (AccountException ae) {
            ae.printStackTrace();
        }
    }

    private Intent parceDataFromFcm(Map<String, String> data) {
        // A missing IdPush gives code 0. A non-numeric one makes Integer.valueOf throw
        // NumberFormatException, which neither this method nor onMessageReceived catches.
        int code = data.containsKey(ID_PUSH) ? Integer.valueOf(data.get(ID_PUSH)) : 0;
        FCMEnum fcmEnum = FCMEnum.getFCMEnum(code);
        switch (fcmEnum) {
            case DRIVER_CANCEL_SERVICE:
                return onDriverCancelService(data);

            case DRIVER_ARRIVED:
                return onDriverArrived(data);

            case CLIENT_ONBOARD:
                return onClientOnboard(data);

            case END_ROUTE:
                return onEndRoute(data);

            case LOG_OUT:
                return onLogOut(data);

            case CANCEL_RESERVE:
                return onCancelReserve(data);

            case DRIVER_UNASSIGNED:
                return onDriverUnassigned(data);

            case DRIVER_REASSIGNED:
                return onDriverReassigned(data);

            case NEW_CONFIGURATION:
                return onNewConfiguration(data);

            case WAITING_COSTS:
                return onWaitingCost(data);

            // Inbox and unknown codes return an intent with no action, so the broadcast sent
            // afterwards gives receivers nothing to match.
            case INBOX:
                createInboxNotification(data);
                return new Intent();

            default:
                return new Intent();
        }
    }

    /**
     * Takes the IdMessage, Push and Message fields of the payload as the target message, the title
     * and the text.
     */
    private void createInboxNotification(Map<String, String> data) {

        Uri sound = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.tismartburbuja01);
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        Intent intent = InboxDetailActivity.newInstance(this, data.get("IdMessage"));
        // Places the parent activities declared for InboxActivity and InboxDetailActivity behind
        // the detail intent in the task stack that the notification opens.
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        stackBuilder.addParentStack(InboxActivity.class);
        stackBuilder.addParentStack(InboxDetailActivity.class);
        stackBuilder.addNextIntent(intent);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for matching intents
        // and replaces its extras with those of the latest message.
        PendingIntent pending = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);

        // On Android 8 and later the notification appears only if a channel with this id exists.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "channel-general")
                .setContentTitle(data.get("Push"))
                .setContentText(data.get("Message"))
                .setAutoCancel(true)
                .setSound(sound);

        builder.setContentIntent(pending);

        // The white icon is used from KitKat onward and the coloured one below it.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            builder.setSmallIcon(R.mipmap.ic_noti_cliente_blanco);
        } else {
            builder.setSmallIcon(R.mipmap.ic_noti_cliente);
        }

        // A random id from 1 to 1000 keeps successive inbox messages as separate notifications,
        // but two messages can get the same id and replace each other.
        int id = new Random().nextInt(1000) + 1;
        notificationManager.notify(id, builder.build());

        Log.d("Inbox", data.toString());

    }

    /**
     * id is the push code, so a newer notification of the same kind replaces the older one. The
     * version check below overrides the small icon set in the builder chain.
     */
    private void sendNotification(int id, String message, boolean autoCancel, boolean playSound) {
        Uri sound = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.tismartburbuja01);
        // A tray notification that opens MainActivity is built only while the app is in the
        // background. Otherwise the user is in the app, and at most a sound plays through
        // SoundUtil.
        if (ShareAppPreferences.getInstance(getApplicationContext()).isInBackground()) {
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            PendingIntent pending = PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), "channel-general")
                    .setSmallIcon(R.mipmap.ic_noti_cliente)
                    .setContentTitle(getApplicationContext().getString(R.string.app_name))
                    .setContentText(message)
                    .setAutoCancel(autoCancel)
                    .setContentIntent(pending)
                    .setColor(ContextCompat.getColor(this, R.color.colorAccent));

            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                builder.setSmallIcon(R.mipmap.ic_noti_cliente_blanco);
            } else {
                builder.setSmallIcon(R.mipmap.ic_noti_cliente);
            }
            if (playSound) {
                builder.setSound(sound);
            }
            NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(NOTIFICATION_SERVICE);
            notificationManager.notify(id, builder.build());
        } else {
            if (playSound) {
                SoundUtil.play();
            }
        }
    }


    @NonNull
    private Intent onDriverCancelService(Map<String, String> data) {
        Intent intent = new Intent();
        // Each handler stores the push code as an int extra and parses it again for the
        // notification id. Receivers match on the action built from the package name and a string
        // resource.
        intent.putExtra(ID_PUSH, Integer.parseInt(data.get(ID_PUSH)));
        intent.setAction(this.getPackageName() + "." + getString(R.string.br_fcm_driver_cancel_service_action));
        sendNotification(Integer.parseInt(data.get(ID_PUSH)),
                getApplicationContext().getString(R.string.push_dialog_drivercancelservice_message),
                true, true);
        return intent;
    }

    @NonNull
    private Intent onDriverArrived(Map<String, String> data) {
        Intent intent = new Intent();
        intent.putExtra(ID_PUSH, Integer.parseInt(data.get(ID_PUSH)));
        intent.setAction(this.getPackageName() + "." + getString(R.string.br_fcm_driver_arrived_action));
        // The driver-arrived notice is shown without sound, unlike the notices for cancellation,
        // log-out, reserve cancellation and driver assignment changes.
        sendNotification(Integer.parseInt(data.get(ID_PUSH)),
                getApplicationContext().getString(R.string.push_dialog_driverarrived_message),
                true, false);
        return intent;
    }

    /**
     * Client onboard, end of route and waiting costs only broadcast; they raise no notification.
     */
    @NonNull
    private Intent onClientOnboard(Map<String, String> data) {
        Intent intent = new Intent();
        intent.putExtra(ID_PUSH, Integer.parseInt(data.get(ID_PUSH)));
        intent.setAction(this.getPackageName() + "." + getString(R.string.br_fcm_client_onboard_action));
        return intent;
    }

    @NonNull
    private Intent onEndRoute(Map<String, String> data) {
        Intent intent = new Intent();
        intent.putExtra(ID_PUSH, Integer.parseInt(data.get(ID_PUSH)));
        intent.setAction(this.getPackageName() + "." + getString(R.string.br_fcm_end_route_action));
        return intent;
    }

    /**
     * Local log-out work runs before the intent is built. Account removal and the cleanup of the
     * chat service, chat history and notification 12321 sit in separate try blocks, so the cleanup
     * still runs if account removal fails.
     */
    @NonNull
    private Intent onLogOut(Map<String, String> data) {
        try {
            AccountAccountDataStore accountDataStore = new AccountAccountDataStore(getApplicationContext());
            accountDataStore.removerAccount();
        } catch (AccountException ae) {
            ae.printStackTrace();
        }
        try {
            stopService(new Intent(this, TsmXMPPService.class));
            ShareAppPreferences.getInstance(this).setChatHistory("");
            NotificationManager ntManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            ntManager.cancel(12321);
        } catch (Exception e){
            Log.e(TAG, e.getMessage());
        }

        Intent intent = new Intent();
        intent.putExtra(ID_PUSH, Integer.parseInt(data.get(ID_PUSH)));
        intent.setAction(this.getPackageName() + "." + getString(R.string.br_fcm_log_out_action));
        sendNotification(Integer.parseInt(data.get(ID_PUSH)),
                getApplicationContext().getString(R.string.push_dialog_logout_message),
                true, true);
        return intent;
    }

    @NonNull
    private Intent onCancelReserve(Map<String, String> data) {
        Intent intent = new Intent();
        intent.putExtra(ID_PUSH, Integer.parseInt(data.get(ID_PUSH)));
        intent.setAction(this.getPackageName() + "." + getString(R.string.br_fcm_cancel_reserve_action));
        sendNotification(Integer.parseInt(data.get(ID_PUSH)),
                getApplicationContext().getString(R.string.push_dialog_cancelreserve_message),
                true, true);
        return intent;
    }

    @NonNull
    private Intent onDriverUnassigned(Map<String, String> data) {
        Intent intent = new Intent();
        intent.putExtra(ID_PUSH, Integer.parseInt(data.get(ID_PUSH)));
        intent.setAction(this.getPackageName() + "." + getString(R.string.br_fcm_driver_unassigned_action));
        sendNotification(Integer.parseInt(data.get(ID_PUSH)),
                getApplicationContext().getString(R.string.push_dialog_driverunassigned_message),
                true, true);
        return intent;
    }

    @NonNull
    private Intent onDriverReassigned(Map<String, String> data) {
        Intent intent = new Intent();
        intent.putExtra(ID_PUSH, Integer.parseInt(data.get(ID_PUSH)));
        intent.setAction(this.getPackageName() + "." + getString(R.string.br_fcm_driver_reassigned_action));
        sendNotification(Integer.parseInt(data.get(ID_PUSH)),
                getApplicationContext().getString(R.string.push_dialog_driverreassigned_message),
                true, true);
        return intent;
    }

    /**
     * Reloads the configuration into the shared static ClientApplication.configuration, which
     * CourtesyTimeService reads for its courtesy minutes. It then reloads currency settings from
     * that new list. On ConfigurationException the previous configuration stays in place.
     */
    @NonNull
    private Intent onNewConfiguration(Map<String, String> data) {
        Intent intent = new Intent();
        intent.putExtra(ID_PUSH, Integer.parseInt(data.get(ID_PUSH)));
        intent.setAction(this.getPackageName() + "." + getString(R.string.br_fcm_new_configuration_action));
        try {
            ConfigurationDataRepository repository =
                    new ConfigurationDataRepository(new ConfigurationDataStoreFactory(), new ConfigurationDataMapper());
            ClientApplication.configuration = repository.getConfiguration();

            CurrencyUtils.loadCurrencyConfiguration(ClientApplication.configuration);
        } catch (ConfigurationException ce) {
            ce.printStackTrace();
        }
        return intent;
    }

    @NonNull
    private Intent onWaitingCost(Map<String, String> data) {
        Intent intent = new Intent();
        intent.putExtra(ID_PUSH, Integer.parseInt(data.get(ID_PUSH)));
        intent.setAction(this.getPackageName() + "." + getString(R.string.br_fcm_waiting_costs_action));
        return intent;
    }
}
