/*
 * Fetches the app configuration from the REST API with one synchronous Retrofit call and returns
 * the configuration result when the body's error code maps to SUCCESS. A 404 status, an empty
 * body, any other error code and a network failure each become a ConfigurationException. The
 * message is "404" for the not-found case and the general error string or a connection message
 * otherwise.
 */
package com.torbelor.tismartcab.client.data.datasource.rest;

import android.util.Log;

import com.torbelor.tismartcab.client.R;
import com.torbelor.tismartcab.client.data.datasource.ErrorCodeEnum;
import com.torbelor.tismartcab.client.data.datasource.factory.interfaces.ConfigurationDataStore;
import com.torbelor.tismartcab.client.data.datasource.rest.api.ApiClient;
import com.torbelor.tismartcab.client.data.exception.ConfigurationException;
import com.torbelor.tismartcab.client.data.model.response.configuration.ConfigurationResponse;
import com.torbelor.tismartcab.client.data.model.response.configuration.data.ConfigurationResultData;
import com.torbelor.tismartcab.client.presentation.ClientApplication;

import java.io.IOException;

import retrofit2.Response;

public class ConfigurationRestDataStore implements ConfigurationDataStore {

    private final static String TAG = ConfigurationRestDataStore.class.getName();

    @Override
    public ConfigurationResultData getConfiguration() throws ConfigurationException {
        Log.d(TAG, "getConfiguration");

        try {
            Response<ConfigurationResponse> response =
                    ApiClient.getApiClient().getConfigurationApp().execute();
            // This check comes before the null-body test because Retrofit leaves body() null for
            // non-2xx responses. In the other order, a 404 would be reported with the general
            // message instead of "404".
            if (response.code() == 404) {
                throw new ConfigurationException("404");
            }
            if (response.body() == null) {
                throw new ConfigurationException(ClientApplication.context.getString(R.string.error_general));
            }

            switch (ErrorCodeEnum.getError(response.body().getConfigurationResultData().getErrorCode())) {
                case SUCCESS:
                    return response.body().getConfigurationResultData().getResult();
                default:
                    throw new ConfigurationException(ClientApplication.context.getString(R.string.error_general));
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw new ConfigurationException("No se ha podido conectar con el servidor. Revise su conexión a Internet.");
        }
    }

}
