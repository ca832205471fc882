/*
 * onCreate builds one client and starts connect(), which reposts itself every RETRY_CONNECT_MS
 * until the broker accepts. The topics set is the wanted subscription list: onStartCommand edits
 * it and forwards the change only while connected, and connectComplete replays the whole set after
 * every connect, because the clean session leaves nothing on the broker between sessions.
 * onStartCommand runs on the main thread and connectComplete on the client's callback thread, so
 * both touch the set only while holding its lock.
 */
package com.torbelor.tismartcab.client.data.datasource.services;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.torbelor.tismartcab.client.BuildConfig;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

/**
 * Keeps one connection to the MQTT broker (BuildConfig.MQTT_URL, or the system property "mqtt.url"), subscribes to
 * the topics it is started with (ACTION_SUBSCRIBE / ACTION_UNSUBSCRIBE, EXTRA_TOPICS) and hands every message it gets
 * to the app as a local broadcast BROADCAST_MESSAGE (EXTRA_TOPIC, EXTRA_PAYLOAD). Topics:
 * geolocation/{idDriver}, request/{idRequest}, service/{idService}.
 */
public class MqttService extends Service implements MqttCallbackExtended {

    private static final String TAG = MqttService.class.getSimpleName();

    public static final String ACTION_SUBSCRIBE = "com.torbelor.tismartcab.client.mqtt.SUBSCRIBE";
    public static final String ACTION_UNSUBSCRIBE = "com.torbelor.tismartcab.client.mqtt.UNSUBSCRIBE";
    public static final String EXTRA_TOPICS = "mqtt_topics";

    public static final String BROADCAST_MESSAGE = "com.torbelor.tismartcab.client.mqtt.MESSAGE";
    public static final String EXTRA_TOPIC = "mqtt_topic";
    public static final String EXTRA_PAYLOAD = "mqtt_payload";

    public static final String TOPIC_GEOLOCATION = "geolocation/";
    public static final String TOPIC_REQUEST = "request/";
    public static final String TOPIC_SERVICE = "service/";

    /**
     * At-least-once delivery: a message can reach messageArrived, and so the broadcast, more than
     * once.
     */
    private static final int QOS = 1;
    private static final long RETRY_CONNECT_MS = 5000;

    /**
     * A set, so subscribing the same topic twice keeps one entry and a single unsubscribe removes
     * it.
     */
    private final Set<String> topics = new HashSet<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MqttAsyncClient client;

    /**
     * One shared instance, so that onDestroy's removeCallbacks can cancel a retry that is still
     * waiting.
     */
    private final Runnable connect = new Runnable() {
        @Override
        public void run() {
            connect();
        }
    };

    public MqttService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            // The system property, when set, wins over BuildConfig.MQTT_URL. The id is "client-"
            // plus the first 8 characters of a random UUID, e.g. client-1a2b3c4d, so each created
            // service gets its own id.
            client = new MqttAsyncClient(System.getProperty("mqtt.url", BuildConfig.MQTT_URL),
                    "client-" + UUID.randomUUID().toString().substring(0, 8), new MemoryPersistence());
            // The callback is set before the first connect so that connectComplete fires for it
            // too.
            client.setCallback(this);
            connect();
        } catch (MqttException e) {
            // If creation fails, client stays null: onStartCommand then ignores every intent and
            // onDestroy skips cleanup.
            Log.e(TAG, "MQTT client", e);
        }
    }

    private void connect() {
        MqttConnectOptions options = new MqttConnectOptions();
        // The broker keeps no subscriptions across sessions, which is why connectComplete
        // resubscribes; automatic reconnect handles lost connections, while a failed connect is
        // retried below.
        options.setCleanSession(true);
        options.setAutomaticReconnect(true);
        try {
            client.connect(options, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    Log.e(TAG, "MQTT connect", exception);
                    // Retried on the main looper after 5 s, again and again until a connect
                    // succeeds or onDestroy removes the pending runnable.
                    handler.postDelayed(connect, RETRY_CONNECT_MS);
                }
            });
        } catch (MqttException e) {
            Log.e(TAG, "MQTT connect", e);
            // A connect call that throws straight away is retried the same way as one that fails
            // later.
            handler.postDelayed(connect, RETRY_CONNECT_MS);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky restart delivers a null intent; nothing changes and the service stays sticky.
        if (intent == null || intent.getAction() == null || client == null) {
            return START_STICKY;
        }

        String[] changed = intent.getStringArrayExtra(EXTRA_TOPICS);
        if (changed == null || changed.length == 0) {
            return START_STICKY;
        }

        synchronized (topics) {
            try {
                // The set changes even while disconnected, so connectComplete sends these topics
                // later.
                if (ACTION_SUBSCRIBE.equals(intent.getAction())) {
                    for (String topic : changed) {
                        topics.add(topic);
                    }
                    if (client.isConnected()) {
                        // One QoS per topic, e.g. two topics give [1, 1].
                        client.subscribe(changed, qos(changed.length));
                    }
                } else if (ACTION_UNSUBSCRIBE.equals(intent.getAction())) {
                    for (String topic : changed) {
                        topics.remove(topic);
                    }
                    // While disconnected, removal from the set is enough: the broker holds nothing
                    // and the next replay leaves the topic out.
                    if (client.isConnected()) {
                        client.unsubscribe(changed);
                    }
                }
            } catch (MqttException e) {
                // Set changes made before the exception stay, so the next connectComplete sends
                // the set as it now is.
                Log.e(TAG, "MQTT " + intent.getAction(), e);
            }
        }
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(connect);
        if (client != null) {
            try {
                if (client.isConnected()) {
                    // No quiesce time; waits at most 1000 ms for the disconnect to finish.
                    client.disconnectForcibly(0, 1000);
                }
            } catch (MqttException e) {
                Log.e(TAG, "MQTT disconnect", e);
            }
            try {
                // Closed with force, so the close does not depend on the disconnect above having
                // succeeded.
                client.close(true);
            } catch (MqttException e) {
                Log.e(TAG, "MQTT close", e);
            }
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void connectComplete(boolean reconnect, String serverURI) {
        synchronized (topics) {
            if (topics.isEmpty()) {
                return;
            }
            String[] all = topics.toArray(new String[0]);
            try {
                client.subscribe(all, qos(all.length));
            } catch (MqttException e) {
                Log.e(TAG, "MQTT subscribe", e);
            }
        }
    }

    @Override
    public void connectionLost(Throwable cause) {
        // Only logged; reconnecting is left to the client's automatic reconnect.
        Log.d(TAG, "MQTT connection lost");
    }

    @Override
    public void messageArrived(String topic, MqttMessage message) {
        Intent intent = new Intent(BROADCAST_MESSAGE);
        intent.putExtra(EXTRA_TOPIC, topic);
        intent.putExtra(EXTRA_PAYLOAD, new String(message.getPayload(), StandardCharsets.UTF_8));
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    @Override
    public void deliveryComplete(IMqttDeliveryToken token) {
    }

    /**
     * Builds the QoS array that accompanies a topic array, every entry QOS; e.g. count 3 gives [1,
     * 1, 1].
     */
    private static int[] qos(int count) {
        int[] qos = new int[count];
        for (int i = 0; i < count; i++) {
            qos[i] = QOS;
        }
        return qos;
    }
}
