/*
 * Declares the Retrofit calls for three JSON endpoints relative to the client's base URL: a
 * distance matrix between origins and destinations, an address lookup for a latitude/longitude
 * pair, and a single-route distance and time query with departure time and traffic model. Each
 * call comes in two overloads, and one of them adds a key query parameter. Every method returns a
 * Call that does nothing until the caller executes or enqueues it.
 */
package com.torbelor.tismartcab.client.data.datasource.rest.api.interfaces;

import com.torbelor.tismartcab.client.data.model.response.google.DistanceMatrixResponse;
import com.torbelor.tismartcab.client.data.model.response.google.DistanceTimeResponse;
import com.torbelor.tismartcab.client.data.model.response.google.ReferenceAddressResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface IGoogleApiClient {

    /**
     * The overload without a key sends only the listed query values. Retrofit leaves out any query
     * parameter whose value is null.
     */
    @GET("json")
    Call<DistanceMatrixResponse> getDistanceMatrix(@Query("origins") String origins,
                                                   @Query("destinations") String destinations,
                                                   @Query("units") String units,
                                                   @Query("mode") String mode,
                                                   @Query("language") String language);

    @GET("json")
    Call<DistanceMatrixResponse> getDistanceMatrix(@Query("origins") String origins,
                                                   @Query("destinations") String destinations,
                                                   @Query("units") String units,
                                                   @Query("mode") String mode,
                                                   @Query("language") String language,
                                                   @Query("key") String key);

    /**
     * latlng goes out as one string, and sensor is sent as the text true or false.
     */
    @GET("json")
    Call<ReferenceAddressResponse> getReferenceAddres(@Query("latlng") String latlng,
                                                      @Query("sensor") boolean sensor);

    @GET("json")
    Call<ReferenceAddressResponse> getReferenceAddres(@Query("latlng") String latlng,
                                                      @Query("sensor") boolean sensor,
                                                      @Query("key") String key);

    /**
     * The query annotations decide what is sent, not the Java parameter names: units goes out as
     * departure_time and mode as traffic_model. Unlike the matrix call, this call uses the
     * singular origin and destination.
     */
    @GET("json")
    Call<DistanceTimeResponse> getDistanceTime(@Query("origin") String origins,
                                               @Query("destination") String destinations,
                                               @Query("departure_time") String units,
                                               @Query("traffic_model") String mode);

    @GET("json")
    Call<DistanceTimeResponse> getDistanceTime(@Query("origin") String origins,
                                               @Query("destination") String destinations,
                                               @Query("departure_time") String units,
                                               @Query("traffic_model") String mode,
                                               @Query("key") String key);

}
