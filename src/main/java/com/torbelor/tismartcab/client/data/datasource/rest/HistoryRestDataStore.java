/*
 * Fetches the signed-in client's monthly ride history, one service's details and that service's
 * trace, each through one blocking ApiClient call. Each method builds a parameter map, requires
 * HTTP 200, then maps the body's errorCode through ErrorCodeEnum. SUCCESS returns the result;
 * every other outcome, including EMPTY_DATA, raises a HistoryException, and EMPTY_DATA gets a
 * method-specific message. Unlike the driver and payment lookups, an empty answer is never
 * reported as null or 0 here. Only getRidesHistory reads the account and sends its token header.
 */
package com.torbelor.tismartcab.client.data.datasource.rest;

import android.util.Log;

import com.torbelor.tismartcab.client.R;
import com.torbelor.tismartcab.client.data.datasource.ErrorCodeEnum;
import com.torbelor.tismartcab.client.data.datasource.factory.interfaces.HistoryDataStore;
import com.torbelor.tismartcab.client.data.datasource.rest.api.ApiClient;
import com.torbelor.tismartcab.client.data.exception.HistoryException;
import com.torbelor.tismartcab.client.data.model.response.history.GetRidesHistoryResponse;
import com.torbelor.tismartcab.client.data.model.response.history.GetServiceResponse;
import com.torbelor.tismartcab.client.data.model.response.history.GetServiceTraceResponse;
import com.torbelor.tismartcab.client.data.model.response.history.data.GetRidesHistoryResultData;
import com.torbelor.tismartcab.client.data.model.response.history.data.GetServiceResultData;
import com.torbelor.tismartcab.client.data.model.response.history.data.GetServiceTraceResultData;
import com.torbelor.tismartcab.client.presentation.ClientApplication;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

public class HistoryRestDataStore implements HistoryDataStore {

    /**
     * Log tag, set to the fully qualified class name.
     */
    private static final String TAG = HistoryRestDataStore.class.getName();

    @Override
    public List<GetRidesHistoryResultData> getRidesHistory(int year, int month) throws HistoryException {

        Map<String, Object> parameters = new HashMap<>();
        // idUserType, from and to are constants on every call (1, 0 and 0). Only year and month
        // vary, so a call for March 2023 sends year=2023, month=3.
        parameters.put("idUserType", 1);
        parameters.put("email", ClientApplication.getAccount().getEmail());
        parameters.put("year", year);
        parameters.put("month", month);
        parameters.put("from", 0);
        parameters.put("to", 0);

        Log.d(TAG, "GetRidesHistory -> " + parameters.toString());

        try {
            // The email in the body and the token header both come from the account, so a
            // signed-in account is required.
            Response<GetRidesHistoryResponse> response = ApiClient.getApiClient().getRidesHistory(ClientApplication.getAccount().getTokenHeader(), parameters).execute();
            if (response.code() == 200) {

                switch (ErrorCodeEnum.getError(response.body().getGetRidesHistoryResponse().getErrorCode())) {
                    case SUCCESS:
                        return response.body().getGetRidesHistoryResponse().getResult();
                    case EMPTY_DATA:
                        // A month with no rides is raised as an exception with the no-rides
                        // message, not returned as an empty list.
                        throw new HistoryException(ClientApplication.context.getString(R.string.error_get_rides_history_no_raids));
                    default:
                        throw new HistoryException(ClientApplication.context.getString(R.string.error_general));
                }
            } else {
                // The HTTP status is appended to the general error, for example "<general error> :
                // 404".
                throw new HistoryException(ClientApplication.context.getString(R.string.error_general) + " : " + response.code());
            }
        } catch (IOException e) {
            // Network failures lose their cause: the trace is printed and a fixed connection
            // message is thrown.
            e.printStackTrace();
            throw new HistoryException("No se ha podido conectar con el servidor. Revise su conexión a Internet.");
        }
    }

    @Override
    public GetServiceResultData getService(int serviceId) throws HistoryException {

        Map<String, Integer> parameters = new HashMap<>();
        // The request body holds only idService, and no token header is sent.
        parameters.put("idService", serviceId);

        Log.d(TAG, "GetService -> " + parameters.toString());

        try {
            Response<GetServiceResponse> response = ApiClient.getApiClient().getService(parameters).execute();

            if (response.code() == 200) {

                switch (ErrorCodeEnum.getError(response.body().getGetServiceResult().getErrorCode())) {
                    case SUCCESS:
                        return response.body().getGetServiceResult().getResult();
                    case EMPTY_DATA:
                        // An unknown or empty service gets its own no-data message.
                        throw new HistoryException(ClientApplication.context.getString(R.string.error_get_service_no_data));
                    default:
                        throw new HistoryException(ClientApplication.context.getString(R.string.error_general));
                }
            } else {
                throw new HistoryException(ClientApplication.context.getString(R.string.error_general) + " : " + response.code());
            }

        } catch (IOException e) {
            e.printStackTrace();
            throw new HistoryException("No se ha podido conectar con el servidor. Revise su conexión a Internet.");
        }

    }

    @Override
    public List<GetServiceTraceResultData> getServiceTrace(int serviceId) throws HistoryException {

        Map<String, Integer> parameters = new HashMap<>();
        // Same request shape as getService, sent to the trace endpoint.
        parameters.put("idService", serviceId);

        Log.d(TAG, "GetServiceTrace -> " + parameters.toString());

        try {
            Response<GetServiceTraceResponse> response = ApiClient.getApiClient().getServiceTrace(parameters).execute();
            if (response.code() == 200) {

                switch (ErrorCodeEnum.getError(response.body().getGetServiceTraceResult().getErrorCode())) {
                    case SUCCESS:
                        // The trace list is returned as the server sent it.
                        return response.body().getGetServiceTraceResult().getResult();
                    case EMPTY_DATA:
                        // A service without a trace raises its own message rather than returning
                        // an empty list.
                        throw new HistoryException(ClientApplication.context.getString(R.string.error_get_service_trace_no_data));
                    default:
                        throw new HistoryException(ClientApplication.context.getString(R.string.error_general));
                }

            } else {
                throw new HistoryException(ClientApplication.context.getString(R.string.error_general) + " : " + response.code());
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw new HistoryException("No se ha podido conectar con el servidor. Revise su conexión a Internet.");
        }

    }

}
