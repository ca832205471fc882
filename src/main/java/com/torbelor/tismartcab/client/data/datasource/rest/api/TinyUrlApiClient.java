/*
 * Lazily creates and caches an ITinyUrlApiClient against the tinyurl.url system property or the
 * public TinyURL base, using Retrofit's default OkHttp client.
 */
package com.torbelor.tismartcab.client.data.datasource.rest.api;

import com.torbelor.tismartcab.client.data.datasource.rest.api.interfaces.ITinyUrlApiClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class TinyUrlApiClient {

    private static ITinyUrlApiClient tinyUrlApiClient;

    public static ITinyUrlApiClient getTinyUrlApiClient() {
        if (tinyUrlApiClient == null) {
            // Scalars is added first because Retrofit uses the first factory that accepts a type,
            // so plain-text String replies skip Gson.
            tinyUrlApiClient = new Retrofit.Builder()
                    .baseUrl(System.getProperty("tinyurl.url", "https://tinyurl.com/"))
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build().create(ITinyUrlApiClient.class);
        }
        return tinyUrlApiClient;
    }
}
