/*
 * Reads the client's current reservation and creates taxi reservations through the remote API.
 * Both calls run synchronously, reject any unsuccessful status or missing body, then switch on the
 * error code mapped from the result wrapper. The current-reservation call sends the account's
 * email along with its token header, and returns null when the server reports EMPTY_DATA. Booking
 * maps several server codes to distinct exception types and messages, so callers can tell pending
 * payments, card refusals and enterprise-user errors apart from other failures.
 */
package com.torbelor.tismartcab.client.data.datasource.rest;

import android.util.Log;

import com.torbelor.tismartcab.client.R;
import com.torbelor.tismartcab.client.data.datasource.ErrorCodeEnum;
import com.torbelor.tismartcab.client.data.datasource.factory.interfaces.ReserveDataStore;
import com.torbelor.tismartcab.client.data.datasource.rest.api.ApiClient;
import com.torbelor.tismartcab.client.data.exception.PaymentException;
import com.torbelor.tismartcab.client.data.exception.ReserveException;
import com.torbelor.tismartcab.client.data.exception.UserEnterpriseException;
import com.torbelor.tismartcab.client.data.model.request.reserve.ReserveTaxiRequestData;
import com.torbelor.tismartcab.client.data.model.response.reserve.GetCurrentReserveInformationResponse;
import com.torbelor.tismartcab.client.data.model.response.reserve.ReserveTaxiResponse;
import com.torbelor.tismartcab.client.data.model.response.reserve.data.CurrentReserveInformationResultData;
import com.torbelor.tismartcab.client.presentation.ClientApplication;

import java.io.IOException;
import java.util.HashMap;

import retrofit2.Response;

public class ReserveRestDataStore implements ReserveDataStore {

    private static final String TAG = ReserveRestDataStore.class.getName();

    @Override
    public CurrentReserveInformationResultData getCurrentReserveInformation() throws ReserveException {

        Log.d(TAG, "Begin GetCurrentReserveInformation");

        HashMap<String, String> request = new HashMap<>();
        request.put("email", ClientApplication.getAccount().getEmail());

        try {
            // The account's token header goes with the request as a separate argument; reserveTaxi
            // passes no such header.
            Response<GetCurrentReserveInformationResponse> response = ApiClient.getApiClient().getCurrentReserveInformation(ClientApplication.getAccount().getTokenHeader(), request).execute();
            if (!response.isSuccessful() || response.body() == null) {
                throw new ReserveException(ClientApplication.context.getString(R.string.error_general));
            }

            switch (ErrorCodeEnum.getError(response.body().getGetCurrentReserveInformationResult().getErrorCode())) {
                case SUCCESS:
                    return response.body().getGetCurrentReserveInformationResult().getResult();
                case EMPTY_DATA:
                    // EMPTY_DATA is returned as null rather than thrown, so callers must handle a
                    // null result.
                    return null;
                default:
                    throw new ReserveException(ClientApplication.context.getString(R.string.error_general));
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw new ReserveException("No se ha podido conectar con el servidor. Revise su conexión a Internet.");
        }
    }

    @Override
    public int reserveTaxi(ReserveTaxiRequestData request) throws ReserveException, PaymentException, UserEnterpriseException {

        Log.d(TAG, "Begin ReserveTaxi");

        HashMap<String, ReserveTaxiRequestData> hashMap = new HashMap<>();
        // The request object is nested under the key serviceDC rather than sent as flat fields.
        hashMap.put("serviceDC", request);

        try {
            Response<ReserveTaxiResponse> response = ApiClient.getApiClient().reserveTaxi(hashMap).execute();
            if (!response.isSuccessful() || response.body() == null) {
                // An unsuccessful status or empty body gets the same message as an unrecognised
                // error code.
                throw new ReserveException("No se pudo crear su reserva");
            }
            switch (ErrorCodeEnum.getError(response.body().getReserveTaxiResult().getErrorCode())) {
                case SUCCESS:
                    return response.body().getReserveTaxiResult().getResult();
                case NOT_BASE_FARE:
                    throw new ReserveException("No existe costo referencial para esta zona");
                case PENDING_PAYMENT:
                    // For PENDING_PAYMENT the wrapper's int result is passed into the
                    // PaymentException, so the caller gets that number with the message. A card
                    // refusal passes 0 instead.
                    throw new PaymentException("Tiene un pago pendiente", response.body().getReserveTaxiResult().getResult());
                case NOT_USER_ENTERPSISE:
                    // UserEnterpriseException is built with no message, so callers tell this case
                    // apart by its type.
                    throw new UserEnterpriseException();
                case PAYMENT_PLATFORM_REFUSED:
                    throw new PaymentException("La plataforma de pagos ha rechazado su tarjeta", 0);
                case ENTERPRISE_CLIENT_NO_CREDIT:
                    throw new ReserveException("No cuenta con suficiente crédito empresarial");
                default:
                    throw new ReserveException("No se pudo crear su reserva");
            }
        } catch (IOException e) {
            // Printed here because the ReserveException thrown next keeps only a message, not the
            // IOException as its cause.
            e.printStackTrace();
            throw new ReserveException("No se ha podido conectar con el servidor. Revise su conexión a Internet.");
        }
    }
}
