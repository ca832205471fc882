// Part of the stand-in for the company backend (see BackendServer): its MQTT side. Publishes the RideEvents to a
// broker on the topics and with the payloads the app's MqttService/MainActivity read:
//  geolocation/{idDriver}: {"IdDriver", "CurrentLocationLatitude", "CurrentLocationLongitude", "Rotation"}
//  request/{idRequest}:    {"IdRequest", "IdDriver", "Applied"} (false: the driver withdrew)
//  service/{idService}:    {"IdService", "IdStatusService", "IdDriver"}
package backend;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.nio.charset.StandardCharsets;

public final class MqttPublisher implements RideListener, AutoCloseable {

    private final MqttClient client;

    MqttPublisher(String brokerUrl) throws MqttException {
        client = new MqttClient(brokerUrl, "backend-" + System.nanoTime(), new MemoryPersistence());
        client.connect();
    }

    @Override
    public void onRideEvent(RideEvent event) {
        String topic;
        Object payload;
        switch (event.type) {
            case DRIVER_APPLIED:
            case DRIVER_WITHDRAWN:
                topic = "request/" + event.idRequest;
                payload = Json.obj("IdRequest", event.idRequest, "IdDriver", event.idDriver,
                        "Applied", event.type == RideEvent.Type.DRIVER_APPLIED);
                break;
            case SERVICE_STATUS:
                topic = "service/" + event.idService;
                payload = Json.obj("IdService", event.idService, "IdStatusService", event.status, "IdDriver", event.idDriver);
                break;
            default:
                topic = "geolocation/" + event.idDriver;
                payload = Json.obj("IdDriver", event.idDriver, "CurrentLocationLatitude", event.latitude,
                        "CurrentLocationLongitude", event.longitude, "Rotation", event.rotation);
                break;
        }
        try {
            client.publish(topic, payload.toString().getBytes(StandardCharsets.UTF_8), 1, false);
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void close() throws MqttException {
        client.disconnect();
        client.close();
    }
}
