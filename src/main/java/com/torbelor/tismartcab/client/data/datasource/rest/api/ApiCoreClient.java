/*
 * Lazily builds and caches the Retrofit implementation of IApiCoreClient for the person inbox
 * service, with 180-second timeouts and a logging interceptor that writes nothing. The base URL
 * comes from the apicore.url system property when it is set, else from the built-in default.
 * removeApiClient drops the cached instance, so the next call rebuilds it and reads that property
 * again.
 */
package com.torbelor.tismartcab.client.data.datasource.rest.api;

import com.torbelor.tismartcab.client.data.datasource.rest.api.interfaces.IApiCoreClient;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiCoreClient {

    private static final String URL = "http://203.0.113.10/wscore/api/person/";

    private static IApiCoreClient apiCoreClient;

    public static IApiCoreClient getApiCoreClient() {
        if (apiCoreClient == null) {
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

            OkHttpClient okHttpClient = new OkHttpClient().newBuilder()
                    .connectTimeout(180, TimeUnit.SECONDS)
                    .readTimeout(180, TimeUnit.SECONDS)
                    .writeTimeout(180, TimeUnit.SECONDS)
                    .addInterceptor(loggingInterceptor)
                    .build();

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("apicore.url", URL))
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            apiCoreClient = retrofit.create(IApiCoreClient.class);
        }
        return apiCoreClient;
    }

    public static void removeApiClient() {
        apiCoreClient = null;
    }
}
