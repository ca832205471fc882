/*
 * Wraps three Google web-service lookups behind GoogleDataStore: travel duration between two
 * points, a reverse-geocoded address reference, and a raw distance matrix. Each method chooses one
 * of two request forms. When the app context exists and the build flag ENABLE_GOOGLE_API_KEY is
 * on, it forces the base URL to https and adds the API key read from string resources; otherwise
 * it calls the stored URL without a key. Coordinates are sent as "lat,lng" strings built by
 * concatenation. Non-200 replies and IOExceptions become GoogleException, while an empty result
 * list yields a fallback value (0 or "") instead of an error.
 */
package com.torbelor.tismartcab.client.data.datasource.rest;

import com.torbelor.tismartcab.client.BuildConfig;
import com.torbelor.tismartcab.client.R;
import com.torbelor.tismartcab.client.data.datasource.factory.interfaces.GoogleDataStore;
import com.torbelor.tismartcab.client.data.datasource.rest.api.GoogleApiClient;
import com.torbelor.tismartcab.client.data.exception.GoogleException;
import com.torbelor.tismartcab.client.data.model.response.google.DistanceMatrixResponse;
import com.torbelor.tismartcab.client.data.model.response.google.DistanceTimeResponse;
import com.torbelor.tismartcab.client.data.model.response.google.ReferenceAddressResponse;
import com.torbelor.tismartcab.client.presentation.ClientApplication;

import java.io.IOException;

import retrofit2.Response;

public class GoogleRestDataStore implements GoogleDataStore {

    /**
     * Base URL fixed for this instance; a client for it is fetched from GoogleApiClient on every
     * call.
     */
    private final String url;

    public GoogleRestDataStore(String url) {
        this.url = url;
    }

    /**
     * Gets the distance time.
     *
     * @param latOrigin
     * @param lngOrigin
     * @param latDestination
     * @param lngDestination
     * @return the distance time
     * @throws GoogleException the google exception
     */
    @Override
    public double getDistanceTime(double latOrigin, double lngOrigin, double latDestination, double lngDestination) throws GoogleException {

        try {
            Response<DistanceTimeResponse> response;

            if (ClientApplication.context != null && BuildConfig.ENABLE_GOOGLE_API_KEY)
                response = GoogleApiClient.getGoogleApiClient(url.replace("https", "http").replace("http", "https")).getDistanceTime(latOrigin + "," + lngOrigin, latDestination + "," + lngDestination,
                        "now", "best_guess", ClientApplication.context.getResources().getString(R.string.google_api_key)).execute();
            else
                response = GoogleApiClient.getGoogleApiClient(url).getDistanceTime(latOrigin + "," + lngOrigin, latDestination + "," + lngDestination,
                        "now", "best_guess").execute();

            if (response.code() == 200) {
                // The result is the duration value of the first leg of the first route. Any
                // further routes or legs are ignored.
                return response.body().getRoutes().get(0).getLegs().get(0).getDuration().getValue();
            } else {
                throw new GoogleException(ClientApplication.context.getString(R.string.error_general) + " : " + response.code());
            }
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
            return 0;
        } catch (IOException e) {
            e.printStackTrace();
            throw new GoogleException("No se ha podido conectar con el servidor. Revise su conexión a Internet.");
        }
    }

    /**
     * Gets the reference address.
     *
     * @param lat
     * @param lng
     * @return the reference address
     * @throws GoogleException the google exception
     */
    @Override
    public String getReferenceAddress(double lat, double lng) throws GoogleException {

        try {
            Response<ReferenceAddressResponse> response;

            // Same key and scheme choice as getDistanceTime, with the single point sent as
            // "lat,lng" and a fixed true flag.
            if (ClientApplication.context != null && BuildConfig.ENABLE_GOOGLE_API_KEY)
                response = GoogleApiClient.getGoogleApiClient(url.replace("https", "http").replace("http", "https")).getReferenceAddres(lat + "," + lng,
                        true,
                        ClientApplication.context.getResources().getString(R.string.google_api_key)).execute();
            else
                response = GoogleApiClient.getGoogleApiClient(url).getReferenceAddres(lat + "," + lng, true).execute();

            if (response.code() == 200) {
                try {
                    // A quota refusal can still arrive with HTTP 200, so the status is checked
                    // before results are read. The GoogleException thrown here is not caught by
                    // the inner handler, which only takes IndexOutOfBoundsException, so it reaches
                    // the caller with "OVER_QUERY_LIMIT" as its message.
                    if (response.body().getStatus().equalsIgnoreCase("OVER_QUERY_LIMIT"))
                        throw new GoogleException("OVER_QUERY_LIMIT");

                    // Only the first result's reference is returned. An empty results list gives
                    // "" rather than an exception.
                    return response.body().getResults().get(0).getReference();
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                    return "";
                }
            } else {
                throw new GoogleException(ClientApplication.context.getString(R.string.error_general) + " : " + response.code());
            }
        } catch (IOException e) {
            e.printStackTrace();
           throw new GoogleException("No se ha podido conectar con el servidor. Revise su conexión a Internet.");
        }
    }

    /**
     * Gets the distance matrix.
     *
     * @param latOrigin
     * @param lngOrigin
     * @param latDestination
     * @param lngDestination
     * @return the distance matrix
     * @throws GoogleException the google exception
     */
    @Override
    public DistanceMatrixResponse getDistanceMatrix(double latOrigin, double lngOrigin, final double latDestination, final double lngDestination)
            throws GoogleException {

        try {
            Response<DistanceMatrixResponse> response;

            // Besides the two "lat,lng" points, every call passes the fixed strings "metric",
            // "auto" and the language tag "es-ES".
            if (ClientApplication.context != null && BuildConfig.ENABLE_GOOGLE_API_KEY)
                response = GoogleApiClient.getGoogleApiClient(url.replace("https", "http").replace("http", "https")).getDistanceMatrix(latOrigin + "," + lngOrigin, latDestination + "," + lngDestination,
                        "metric", "auto", "es-ES", ClientApplication.context.getResources().getString(R.string.google_api_key)).execute();
            else
                response = GoogleApiClient.getGoogleApiClient(url).getDistanceMatrix(latOrigin + "," + lngOrigin, latDestination + "," + lngDestination,
                        "metric", "auto", "es-ES").execute();

            if (response.code() == 200) {
                try {
                    // The whole body is returned without inspection, so callers must handle empty
                    // rows or elements themselves.
                    DistanceMatrixResponse mMatrix = response.body();
                    return mMatrix;
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                    return null;
                }
            } else {
                throw new GoogleException(ClientApplication.context.getString(R.string.error_general) + " : " + response.code());
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw new GoogleException("No se ha podido conectar con el servidor. Revise su conexión a Internet.");
        }
    }

}
