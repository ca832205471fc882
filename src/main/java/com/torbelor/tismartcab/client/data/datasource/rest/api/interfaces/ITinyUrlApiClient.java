/*
 * Retrofit call that sends one URL as the url query of api-create.php and returns the response
 * body as a String.
 */
package com.torbelor.tismartcab.client.data.datasource.rest.api.interfaces;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ITinyUrlApiClient {
    @GET("api-create.php")
    Call<String> getTinyUrl(@Query(value = "url") String url);
}
