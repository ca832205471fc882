/*
 * Implements the driver data store with blocking Retrofit calls to ApiClient. Each method puts its
 * arguments into a map, runs the request on the calling thread with execute(), and turns the reply
 * into a return value or a DriverException. An HTTP 200 alone is not success: the body's errorCode
 * is mapped through ErrorCodeEnum, and only SUCCESS avoids an exception (EMPTY_DATA does too in
 * the two lookups). Non-200 statuses and IOExceptions also become DriverExceptions carrying
 * user-facing text, so callers catch one exception type. Because execute() blocks, Android's main
 * thread cannot run these methods.
 */
package com.torbelor.tismartcab.client.data.datasource.rest;

import android.util.Log;

import com.torbelor.tismartcab.client.R;
import com.torbelor.tismartcab.client.data.datasource.ErrorCodeEnum;
import com.torbelor.tismartcab.client.data.datasource.factory.interfaces.DriverDataStore;
import com.torbelor.tismartcab.client.data.datasource.rest.api.ApiClient;
import com.torbelor.tismartcab.client.data.exception.DriverException;
import com.torbelor.tismartcab.client.data.model.request.service.RateRequestData;
import com.torbelor.tismartcab.client.data.model.response.driver.AddDriverFavoritesResponse;
import com.torbelor.tismartcab.client.data.model.response.driver.GetCurrentPositionDriverResponse;
import com.torbelor.tismartcab.client.data.model.response.driver.GetListNearestRequestClientResponse;
import com.torbelor.tismartcab.client.data.model.response.driver.RateRideResponse;
import com.torbelor.tismartcab.client.data.model.response.driver.data.GetCurrentPositionDriverResultData;
import com.torbelor.tismartcab.client.data.model.response.driver.data.GetListNearestRequestClientResultData;
import com.torbelor.tismartcab.client.presentation.ClientApplication;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

public class DriverRestDataStore implements DriverDataStore {

    /**
     * Log tag, set to the fully qualified class name.
     */
    private static final String TAG = DriverRestDataStore.class.getName();

    @Override
    public void rateRide(int idService, String comment, int rate, int rateType) throws DriverException {
        Map<String, RateRequestData> parameters = new HashMap<>();

        // The rating travels wrapped under the single key "rateRide". The rater's email is read
        // from the signed-in account, so getAccount() must return an account here or the call
        // fails before any request is sent.
        parameters.put("rateRide", new RateRequestData(idService, comment, ClientApplication.getAccount().getEmail(), rate, rateType));

        try {
            // No token header is sent with this request, unlike getCurrentPositionDriver and
            // addDriverFavorites.
            Response<RateRideResponse> response = ApiClient.getApiClient().rateRide(parameters).execute();
            if (response.code() == 200) {

                // A successful rating returns no payload. Every other mapped code, EMPTY_DATA
                // included, is reported as the general error.
                switch (ErrorCodeEnum.getError(response.body().getRateRideResult().getErrorCode())) {
                    case SUCCESS:
                        break;
                    default:
                        throw new DriverException(ClientApplication.context.getString(R.string.error_general));
                }

            } else {
                // The HTTP status is appended to the message, so a 500 reply yields "<general
                // error> : 500".
                throw new DriverException(ClientApplication.context.getString(R.string.error_general) + " : " + response.code());
            }
        } catch (IOException e) {
            // IOException covers connection failures and timeouts. The stack trace is printed and
            // the cause is replaced by a fixed Spanish connection message, so callers never see
            // the original exception.
            e.printStackTrace();
            throw new DriverException("No se ha podido conectar con el servidor. Revise su conexión a Internet.");
        }
    }

    @Override
    public GetCurrentPositionDriverResultData getCurrentPositionDriver(String email) throws DriverException {
        Map<String, String> parameters = new HashMap<>();

        parameters.put("email", email);

        Log.d(TAG, "GetCurrentPositionDriver -> " + parameters.toString());

        try {
            // This lookup is authenticated with the account's token header, and the driver is
            // identified by the email in the body.
            Response<GetCurrentPositionDriverResponse> response = ApiClient.getApiClient().getCurrentPositionDriver(ClientApplication.getAccount().getTokenHeader(), parameters).execute();
            if (response.code() == 200) {

                switch (ErrorCodeEnum.getError(response.body().getGetCurrentPositionDriverResult().getErrorCode())) {
                    case SUCCESS:
                        return response.body().getGetCurrentPositionDriverResult().getResult();
                    case EMPTY_DATA:
                        // EMPTY_DATA is not an error here: the method returns null, so callers
                        // must check for null before using the position.
                        return null;
                    default:
                        // The raw server error code is logged under its own tag before the general
                        // error hides it.
                        Log.d("ER-AL", "selectDriverToRideRequestData - " + response.body().getGetCurrentPositionDriverResult().getErrorCode());
                        throw new DriverException(ClientApplication.context.getString(R.string.error_general));
                }

            } else {
                // A non-200 status here reports the connection message, not the general error plus
                // status code used by the other methods.
                throw new DriverException("No se ha podido conectar con el servidor. Revise su conexión a Internet.");
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw new DriverException("No se ha podido conectar con el servidor. Revise su conexión a Internet.");
        }
    }

    @Override
    public List<GetListNearestRequestClientResultData> getListNearestRequestClient(
            Double latitude, Double longitude, int serviceType) throws DriverException {

        // Coordinates and service type share one Object map, so the boxed Double and Integer
        // values are serialized as they are.
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("latitude", latitude);
        parameters.put("longitude", longitude);
        parameters.put("serviceType", serviceType);

        Log.d(TAG, "GetListNearestRequestClientResultData -> " + parameters.toString());

        try {
            // Sent without a token header.
            Response<GetListNearestRequestClientResponse> response = ApiClient.getApiClient().getListNearestRequestClient(parameters).execute();

            if (response.code() == 200) {

                switch (ErrorCodeEnum.getError(response.body().getGetListNearestRequestClientResult().getErrorCode())) {
                    case SUCCESS:
                        return response.body().getGetListNearestRequestClientResult().getResult();
                    case EMPTY_DATA:
                        // No nearby requests gives null, not an empty list. Callers must handle
                        // both null and a possibly empty SUCCESS list.
                        return null;
                    default:
                        throw new DriverException(ClientApplication.context.getString(R.string.error_general));
                }

            } else {
                throw new DriverException(ClientApplication.context.getString(R.string.error_general) + " : " + response.code());
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw new DriverException("No se ha podido conectar con el servidor. Revise su conexión a Internet.");
        }

    }

    @Override
    public void addDriverFavorites(String email, int idDriver) throws DriverException {
        Map<String, Object> parameters = new HashMap<>();

        parameters.put("email", email);
        parameters.put("idDriver", idDriver);

        Log.d(TAG, "AddDriverFavorites -> " + parameters.toString());

        try {

            // Adding a favorite is authenticated with the account's token header, while the email
            // to add to comes from the caller.
            Response<AddDriverFavoritesResponse> response = ApiClient.getApiClient().addDriverFavorites(ClientApplication.getAccount().getTokenHeader(), parameters).execute();

            if (response.code() == 200) {

                switch (ErrorCodeEnum.getError(response.body().getAddDriverFavoritesResult().getErrorCode())) {
                    case SUCCESS:
                        break;
                    // REGISTER_EXIST is the duplicate case: the driver is already a favorite, and
                    // it gets its own message instead of the general one.
                    case REGISTER_EXIST:
                        throw new DriverException(ClientApplication.context.getString(R.string.error_add_driver_favorites_register_exists));
                    // EMPTY_DATA falls through to default, so it is reported as the general error.
                    case EMPTY_DATA:
                    default:
                        throw new DriverException(ClientApplication.context.getString(R.string.error_general));
                }

            } else {
                throw new DriverException(ClientApplication.context.getString(R.string.error_general) + " : " + response.code());
            }

        } catch (IOException e) {
            e.printStackTrace();
            throw new DriverException("No se ha podido conectar con el servidor. Revise su conexión a Internet.");
        }

    }

}
