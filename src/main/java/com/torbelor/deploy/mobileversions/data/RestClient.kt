/*
 * Sends one blocking GET to the versions API and turns the reply into a Response of VersionUpdate.
 * checkUpdate builds the query from a GetCurrentVersionRequest, runs it on one OkHttp client with
 * five-second timeouts, and parses the JSON with a lenient Gson. Because execute blocks,
 * checkUpdate must be called off the main thread.
 */
package com.torbelor.deploy.mobileversions.data

import android.net.Uri

import com.google.gson.Gson
import com.google.gson.GsonBuilder

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.logging.HttpLoggingInterceptor

class RestClient {

    companion object {
        /**
         * Seconds, used for both the connect and the read timeout.
         */
        private const val TIMEOUT: Long = 5
        // Query parameter names.
        private const val QUERY_PROJECT = "project"
        private const val QUERY_PLATFORM = "platform"
        private const val QUERY_PACKAGE = "package"
        private const val QUERY_ENVIRONMENT = "environment"
        private const val QUERY_STATE = "state"
        private const val QUERY_BUILD = "build"
    }

    private val gson :Gson = GsonBuilder().setLenient().create()
    private val client: OkHttpClient

    init {
        val logging = HttpLoggingInterceptor()
        // Level NONE keeps the interceptor from logging requests or bodies.
        logging.level = HttpLoggingInterceptor.Level.NONE

        client = OkHttpClient.Builder()
                .addInterceptor(logging)
                .connectTimeout(TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT, TimeUnit.SECONDS)
                .build()

    }

    fun checkUpdate(requestParameters: GetCurrentVersionRequest): Response<VersionUpdate?> {
        // The mobileversions.url system property, when set, replaces the default endpoint; the six
        // parameters are appended URL-encoded.
        val url = Uri.parse(System.getProperty("mobileversions.url", "https://api.versions.example/mobileversion/v1/getlastversion")).buildUpon()
                .appendQueryParameter(QUERY_ENVIRONMENT, requestParameters.environment.value)
                .appendQueryParameter(QUERY_PACKAGE, requestParameters.packageName)
                .appendQueryParameter(QUERY_PLATFORM, requestParameters.platform)
                .appendQueryParameter(QUERY_PROJECT, requestParameters.projectName)
                .appendQueryParameter(QUERY_STATE, requestParameters.state.value)
                .appendQueryParameter(QUERY_BUILD, requestParameters.build)
                .build()
        val request = Request.Builder().url(url.toString()).build()
        try {
            val response = client.newCall(request).execute()
            // Starts with a null body, so a non-2xx reply returns isSuccessful false with nothing
            // parsed.
            val wrappedResponse = Response(response.isSuccessful, null as VersionUpdate?)
            if (response.isSuccessful) {
                wrappedResponse.body = gson.getAdapter(VersionUpdate::class.java).fromJson(response.body()!!.string())
            }
            return wrappedResponse
        } catch (ex: Exception) {
            // A timeout, I/O error or unparsable JSON is reported as an unsuccessful Response with
            // a null body.
            return Response(false, null)
        }
    }
}
