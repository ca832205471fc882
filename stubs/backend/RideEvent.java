// Part of the stand-in for the company backend (see BackendServer): one event of a request or a ride, as the
// backend would publish it to the app over MQTT (topics request/{idRequest}, service/{idService},
// geolocation/{idDriver}). RideListeners registered on the server get every event, in order, on one thread.
package backend;

public final class RideEvent {

    public enum Type {
        /** A driver applied to a request (idRequest, idDriver). */
        DRIVER_APPLIED,
        /** A driver's application ended before the client chose him (idRequest, idDriver). */
        DRIVER_WITHDRAWN,
        /** A ride changed state (idService, idDriver, status: 16, 17, 18, 19, 301 or Store.Ride's end codes). */
        SERVICE_STATUS,
        /** A driver moved (idDriver, latitude, longitude, rotation; idService when on a ride). */
        DRIVER_POSITION
    }

    public final Type type;
    public final int idClient;
    public final int idRequest;
    public final int idService;
    public final int idDriver;
    public final int status;
    public final double latitude;
    public final double longitude;
    public final int rotation;

    RideEvent(Type type, int idClient, int idRequest, int idService, int idDriver, int status,
              double latitude, double longitude, int rotation) {
        this.type = type;
        this.idClient = idClient;
        this.idRequest = idRequest;
        this.idService = idService;
        this.idDriver = idDriver;
        this.status = status;
        this.latitude = latitude;
        this.longitude = longitude;
        this.rotation = rotation;
    }

    @Override
    public String toString() {
        return type + "{client=" + idClient + ", request=" + idRequest + ", service=" + idService + ", driver=" + idDriver
                + ", status=" + status + ", at=" + latitude + "," + longitude + ", rotation=" + rotation + "}";
    }
}
