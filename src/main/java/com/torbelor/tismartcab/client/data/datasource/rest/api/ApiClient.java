/*
 * Builds and caches one Retrofit implementation of IApiClient for the main backend. On first use,
 * getApiClient calls getRetrofit, which puts an OkHttp client behind a base URL taken from the
 * api.url system property or the built-in default. The instance stays in the static field until
 * removeApiClient clears it, so the next getApiClient call rebuilds it and reads the property and
 * application context again.
 */
package com.torbelor.tismartcab.client.data.datasource.rest.api;

import com.readystatesoftware.chuck.ChuckInterceptor;
import com.torbelor.tismartcab.client.data.datasource.rest.api.interfaces.IApiClient;
import com.torbelor.tismartcab.client.presentation.ClientApplication;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    private static final String URL = "http://api.backend.example/WSCompanyVIP/Contratos/";
    private static final String URL_SHARE_ROUTE = "http://api.backend.example/CompanyVipRuta/compartir/";

    private static IApiClient apiClient;

    public static IApiClient getApiClient() {
        if (apiClient == null) {
            apiClient = getRetrofit().create(IApiClient.class);
        }
        return apiClient;
    }

    private static Retrofit getRetrofit() {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        // Level NONE makes this interceptor write nothing.
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

        Interceptor methodInterceptor = new Interceptor() {

            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                String method = request.method();
                RequestBody requestBody = request.body();
                // Copies the original method and body into a rebuilt request and passes it on down
                // the chain.
                return chain.proceed(request.newBuilder()
                        .method(method, requestBody)
                        .build());
            }
        };

        // All three timeouts are 180 seconds, and interceptors run in the order added: the method
        // copy first, then logging, then Chuck with the context current at build time.
        OkHttpClient okHttpClient = new OkHttpClient().newBuilder()
                .connectTimeout(180, TimeUnit.SECONDS)
                .readTimeout(180, TimeUnit.SECONDS)
                .writeTimeout(180, TimeUnit.SECONDS)
                .addInterceptor(methodInterceptor)
                .addInterceptor(httpLoggingInterceptor)
                .addInterceptor(new ChuckInterceptor(ClientApplication.context))
                .build();

        return new Retrofit.Builder()
                .baseUrl(System.getProperty("api.url", URL))
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();
    }

    public static void removeApiClient() {
        apiClient = null;
    }

    /**
     * Returns the fixed share-route base, which, unlike the API base, has no system property
     * override.
     */
    public static String getUrlShareRoute() {
        return URL_SHARE_ROUTE;
    }
}
