/*
 * Builds a Retrofit implementation of IGoogleApiClient for a base URL the caller passes in, with
 * 180-second timeouts, a silent logging interceptor and a Chuck interceptor. It builds a new
 * OkHttp client and Retrofit instance on every call and overwrites the static field, so each call
 * can use a different URL.
 */
package com.torbelor.tismartcab.client.data.datasource.rest.api;

import com.readystatesoftware.chuck.ChuckInterceptor;
import com.torbelor.tismartcab.client.data.datasource.rest.api.interfaces.IGoogleApiClient;
import com.torbelor.tismartcab.client.presentation.ClientApplication;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class GoogleApiClient {

    private static IGoogleApiClient googleApiClient;

    public static IGoogleApiClient getGoogleApiClient(String googleUrl) {

        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

        OkHttpClient okHttpClient = new OkHttpClient().newBuilder()
                .connectTimeout(180, TimeUnit.SECONDS)
                .readTimeout(180, TimeUnit.SECONDS)
                .writeTimeout(180, TimeUnit.SECONDS)
                .addInterceptor(httpLoggingInterceptor)
                .addInterceptor(new ChuckInterceptor(ClientApplication.context))
                .build();

        // With google.url unset, the replacement is $0, the whole match, so the URL is unchanged.
        // A set value replaces only a leading http(s) maps.googleapis.com scheme and host, where $
        // and backslash act as regex replacement syntax.
        googleApiClient = new Retrofit.Builder()
                .baseUrl(googleUrl.replaceFirst("^https?://maps\\.googleapis\\.com", System.getProperty("google.url", "$0"))) // google.url replaces scheme and host
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(IGoogleApiClient.class);

        return googleApiClient;
    }
}
