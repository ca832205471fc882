// Part of the stand-in for the company backend (see BackendServer): the hook through which the backend's
// real-time messages leave it (the MQTT publisher plugs in here).
package backend;

public interface RideListener {

    void onRideEvent(RideEvent event);
}
