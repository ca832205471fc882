/*
 * Requests a payment for a service and reads a user's pending-payment value, each through one
 * blocking ApiClient call. Both methods require HTTP 200, map the body's errorCode through
 * ErrorCodeEnum, and return the integer result on SUCCESS. Other codes, non-200 statuses and
 * IOExceptions become a PaymentException with user-facing text. Neither request sends a token
 * header.
 */
package com.torbelor.tismartcab.client.data.datasource.rest;

import android.util.Log;

import com.torbelor.tismartcab.client.R;
import com.torbelor.tismartcab.client.data.datasource.ErrorCodeEnum;
import com.torbelor.tismartcab.client.data.datasource.factory.interfaces.PaymentDataStore;
import com.torbelor.tismartcab.client.data.datasource.rest.api.ApiClient;
import com.torbelor.tismartcab.client.data.exception.PaymentException;
import com.torbelor.tismartcab.client.data.model.response.payment.GeneratePaymentResponse;
import com.torbelor.tismartcab.client.data.model.response.payment.GetPaymentPendingResponse;
import com.torbelor.tismartcab.client.presentation.ClientApplication;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Response;

public class PaymentRestDataStore implements PaymentDataStore {

    /**
     * Log tag, set to the fully qualified class name.
     */
    private static final String TAG = PaymentRestDataStore.class.getName();

    @Override
    public int generatePayment(int idService) throws PaymentException {
        Map<String, Object> parameters = new HashMap<>();

        parameters.put("serviceId", idService);
        parameters.put("userId", ClientApplication.getAccount().getAccountId());
        // The token travels in the body as tokenId instead of as a request header.
        parameters.put("tokenId", ClientApplication.getAccount().getTokenHeader());

        // The log line is built by hand from serviceId and userId and leaves tokenId out, unlike
        // the other methods, which log the whole map.
        Log.d(TAG, "GeneratePayment -> serviceId=" + idService + ", userId=" + parameters.get("userId"));

        try {

            Response<GeneratePaymentResponse> response = ApiClient.getApiClient().generatePayment(parameters).execute();
            if (response.code() == 200) {
                switch (ErrorCodeEnum.getError(response.body().getGeneratePaymentResult().getErrorCode())) {
                    case SUCCESS:
                        return response.body().getGeneratePaymentResult().getResult();
                    // OPERATION_TRUNCATE has its own user message, separate from the general
                    // error.
                    case OPERATION_TRUNCATE:
                        throw new PaymentException(ClientApplication.context.getString(R.string.error_generate_payment_truncate));
                    default:
                        throw new PaymentException(ClientApplication.context.getString(R.string.error_general));
                }
            } else {
                // The HTTP status is appended, so a 503 reply reads "<general error> : 503".
                throw new PaymentException(ClientApplication.context.getString(R.string.error_general) + " : " + response.code());
            }

        } catch (IOException e) {
            e.printStackTrace();
            throw new PaymentException("No se ha podido conectar con el servidor. Revise su conexión a Internet.");
        }

    }

    @Override
    public int getPaymentPending(int idClient) throws PaymentException {
        Map<String, Object> parameters = new HashMap<>();

        // The user id comes from the caller here, not from the account as in generatePayment.
        parameters.put("userId", idClient);

        Log.d(TAG, "GetPaymentPending -> " + parameters.toString());

        try {

            Response<GetPaymentPendingResponse> response = ApiClient.getApiClient().getPaymentPending(parameters).execute();
            if (response.code() == 200) {
                switch (ErrorCodeEnum.getError(response.body().getGetPaymentPendingResult().getErrorCode())) {
                    case SUCCESS:
                        return response.body().getGetPaymentPendingResult().getResult();
                    case EMPTY_DATA:
                        // EMPTY_DATA is returned as 0, so callers cannot tell "nothing pending"
                        // apart from a SUCCESS result of 0.
                        return 0;
                    default:
                        throw new PaymentException(ClientApplication.context.getString(R.string.error_general));
                }
            } else {
                throw new PaymentException(ClientApplication.context.getString(R.string.error_general) + " : " + response.code());
            }

        } catch (IOException e) {
            // Connection failures are printed and replaced by the fixed connection message.
            e.printStackTrace();
            throw new PaymentException("No se ha podido conectar con el servidor. Revise su conexión a Internet.");
        }

    }

}
