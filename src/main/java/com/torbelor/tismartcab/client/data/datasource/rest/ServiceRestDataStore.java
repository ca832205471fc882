/*
 * Wraps the app's taxi, delivery, panic, cost-centre and URL-shortening server calls behind the
 * ServiceDataStore interface, each one a blocking Retrofit call made with execute(), so callers
 * must stay off Android's main thread. Every method builds its own parameter map or request object
 * and sends it through the shared ApiClient, or through TinyUrlApiClient for short links. It then
 * checks the HTTP answer and maps the server's numeric error code through ErrorCodeEnum to either
 * a return value or a typed exception with a Spanish user-facing message. The methods share no
 * instance state; they read static ClientApplication fields instead: the logged-in account for
 * token headers and ids, the context for string resources, the configuration list and the last
 * known client location. Network IOExceptions are turned into ServiceException with a connection
 * message, except in selectDriverToRide and getNameCenterCost, which rethrow IOException.
 */
package com.torbelor.tismartcab.client.data.datasource.rest;

import android.location.Location;
import android.util.Log;

import com.torbelor.tismartcab.client.R;
import com.torbelor.tismartcab.client.data.datasource.ErrorCodeEnum;
import com.torbelor.tismartcab.client.data.datasource.factory.interfaces.ServiceDataStore;
import com.torbelor.tismartcab.client.data.datasource.rest.api.ApiClient;
import com.torbelor.tismartcab.client.data.datasource.rest.api.TinyUrlApiClient;
import com.torbelor.tismartcab.client.data.exception.NoDriversFoundException;
import com.torbelor.tismartcab.client.data.exception.PaymentException;
import com.torbelor.tismartcab.client.data.exception.ServiceException;
import com.torbelor.tismartcab.client.data.exception.UserEnterpriseException;
import com.torbelor.tismartcab.client.data.model.request.service.DeliveryRequestData;
import com.torbelor.tismartcab.client.data.model.request.service.GeneratePanicRequestData;
import com.torbelor.tismartcab.client.data.model.request.service.GetReferencialPriceMayaRequestData;
import com.torbelor.tismartcab.client.data.model.request.service.GetReferencialPriceTaximetroRequestData;
import com.torbelor.tismartcab.client.data.model.request.service.RequestTaxiRequestData;
import com.torbelor.tismartcab.client.data.model.request.service.RequestTaxiRequestDataDelivery;
import com.torbelor.tismartcab.client.data.model.request.service.SelectDriverToRideRequestData;
import com.torbelor.tismartcab.client.data.model.response.delivery.DeliverySecurityCode;
import com.torbelor.tismartcab.client.data.model.response.service.CancelRequestResponse;
import com.torbelor.tismartcab.client.data.model.response.service.CancelReserveResponse;
import com.torbelor.tismartcab.client.data.model.response.service.CancelRideResponse;
import com.torbelor.tismartcab.client.data.model.response.service.GeneratePanicResponse;
import com.torbelor.tismartcab.client.data.model.response.service.GetCenterCostResponse;
import com.torbelor.tismartcab.client.data.model.response.service.GetCostsReferentialResponse;
import com.torbelor.tismartcab.client.data.model.response.service.GetCostsResponse;
import com.torbelor.tismartcab.client.data.model.response.service.GetCurrentPeakHourResponse;
import com.torbelor.tismartcab.client.data.model.response.service.GetCurrentRequestResponse;
import com.torbelor.tismartcab.client.data.model.response.service.GetCurrentServiceInformationResponse;
import com.torbelor.tismartcab.client.data.model.response.service.GetDefaultCenterCostResponse;
import com.torbelor.tismartcab.client.data.model.response.service.GetDriversAppliedToRequestResponse;
import com.torbelor.tismartcab.client.data.model.response.service.GetRequestDriverResponse;
import com.torbelor.tismartcab.client.data.model.response.service.GetTinyUrlResponse;
import com.torbelor.tismartcab.client.data.model.response.service.RequestTaxiResponse;
import com.torbelor.tismartcab.client.data.model.response.service.RequestTaxiResponseV3;
import com.torbelor.tismartcab.client.data.model.response.service.SelectDriverToRideResponse;
import com.torbelor.tismartcab.client.data.model.response.service.TaximetroResponse;
import com.torbelor.tismartcab.client.data.model.response.service.TransferRequestResponse;
import com.torbelor.tismartcab.client.data.model.response.service.data.CenterCostResultData;
import com.torbelor.tismartcab.client.data.model.response.service.data.CostReferentialResultData;
import com.torbelor.tismartcab.client.data.model.response.service.data.CostResultData;
import com.torbelor.tismartcab.client.data.model.response.service.data.CurrentServiceInformationResultData;
import com.torbelor.tismartcab.client.data.model.response.service.data.DeliveryRequestResult;
import com.torbelor.tismartcab.client.data.model.response.service.data.DriverAppliedToRequestResultData;
import com.torbelor.tismartcab.client.data.model.response.service.data.GetCurrentRequestResultData;
import com.torbelor.tismartcab.client.domain.entities.ConfigurationEntity;
import com.torbelor.tismartcab.client.presentation.ClientApplication;
import com.torbelor.tismartcab.client.presentation.utils.CurrencyUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import retrofit2.Response;

/**
 * Holds no fields besides the log tag, so one instance can serve every call; each method keeps its
 * request, response and result in locals.
 */
public class ServiceRestDataStore implements ServiceDataStore {
    private static final String TAG = ServiceRestDataStore.class.getName();

    @Override
    public CurrentServiceInformationResultData getCurrentServiceInformation(String email) throws ServiceException {

        Log.d(TAG, "Begin CurrentServiceInformation");

        // Map keys are passed to the API call exactly as written, so a key must match the field
        // name that endpoint expects.
        HashMap<String, String> params = new HashMap<>();
        params.put("email", email);

        // Starting at null lets the EMPTY_DATA branch hand back null, meaning the server has no
        // current service for this email.
        CurrentServiceInformationResultData result = null;

        try {

            Response<GetCurrentServiceInformationResponse> response =
                    ApiClient.getApiClient().getCurrentServiceInformation(
                            ClientApplication.getAccount().getTokenHeader(),
                            params).execute();
            // Runs before any body() dereference, so the chained getters in the switch never start
            // from a null body and an HTTP error surfaces as the generic server message.
            throwIfNoAnswer(response);

            // Only SUCCESS and EMPTY_DATA count as normal outcomes here; callers must treat a null
            // return as "nothing in progress", while every other code throws.
            switch (ErrorCodeEnum.getError(response.body().getCurrentServiceInformationResult().getErrorCode())) {
                case SUCCESS:
                    result = response.body().getCurrentServiceInformationResult().getResult();
                    break;
                case EMPTY_DATA:
                    result = null;
                    break;
                default:
                    throw new ServiceException("El servidor no está disponible en estos momentos. Intentelo nuevamente");
            }

            return result;

        } catch (IOException e) {
            e.printStackTrace();
            throw new ServiceException("No se ha podido conectar con el servidor. Revise su conexión a Internet.");
        }

    }

    /**
     * Sent without a token header, with the whole request object wrapped under the single key
     * "request". Unlike getCurrentServiceInformation, EMPTY_DATA is an error here with its own
     * resource message, so a normal return always comes from SUCCESS.
     */
    @Override
    public CostReferentialResultData getCostsReferential(GetReferencialPriceMayaRequestData client) throws ServiceException {

        Log.d(TAG, "Begin getCostsReferential");

        HashMap<String, Object> params = new HashMap<>();
        params.put("request", client);

        CostReferentialResultData result = null;

        try {
            Response<GetCostsReferentialResponse> response = ApiClient.getApiClient().getCostsReferential(params).execute();
            throwIfNoAnswer(response);

            switch (ErrorCodeEnum.getError(response.body().getGetCostsReferentialResult().getErrorCode())) {
                case SUCCESS:
                    result = response.body().getGetCostsReferentialResult().getResult();
                    break;
                case EMPTY_DATA:
                    // Messages come from string resources through the static
                    // ClientApplication.context, so that context must be set before this method
                    // runs.
                    throw new ServiceException(ClientApplication.context
                            .getString(R.string.error_get_cost_referential_data));
                default:
                    throw new ServiceException(ClientApplication.context
                            .getString(R.string.error_general));
            }

            return result;
        } catch (java.io.IOException ex) {
            ex.printStackTrace();
            throw new ServiceException("No se ha podido conectar con el servidor. Revise su conexión a Internet.");
        }
    }


    /**
     * Submits a taxi request with the account's token and returns the integer the server sends
     * back. Each server code maps to a distinct exception type (ServiceException,
     * PaymentException, UserEnterpriseException, NoDriversFoundException), so the caller can react
     * differently to payment problems, enterprise-account problems and a lack of drivers.
     */
    @Override
    public int requestTaxi(RequestTaxiRequestData requestTaxi) throws ServiceException,
                                                                PaymentException,
                                                                UserEnterpriseException,
                                                                NoDriversFoundException {

    Log.d(TAG, "Begin requestTaxiV2");


            HashMap<String, RequestTaxiRequestData> params = new HashMap<>();
            params.put("requestTaxi", requestTaxi);

        int result;

        try {
            Response<RequestTaxiResponse> response = ApiClient.getApiClient().requestTaxi(
                    ClientApplication.getAccount().getTokenHeader(),
                    params).execute();
            throwIfNoAnswer(response);
            RequestTaxiResponse body = response.body();
            switch (ErrorCodeEnum.getError(body.getRequestTaxiResult().getErrorCode())) {
                case SUCCESS:
                    // getResult() is cast to Integer and then unboxed into the int result.
                    result = (Integer) body.getRequestTaxiResult().getResult();
                    break;
                case EMPTY_DATA:
                    // EMPTY_DATA is reported as no nearby drivers, while NO_DRIVERS_FOUND below
                    // raises a separate exception type.
                    throw new ServiceException("No hay conductores cerca disponibles");
                case NO_DRIVERS_FOUND:
                    // The exception carries the integer the server returned alongside the message,
                    // so the caller still receives that value when no driver is found.
                    throw new NoDriversFoundException("No hay conductores disponibles", (Integer) body.getRequestTaxiResult().getResult());
                case DONT_HAVE_CARD:
                    throw new ServiceException(ClientApplication.context
                            .getString(R.string.error_request_taxi_dont_have_card));
                // REGISTER_NO_VALID returns the server's integer just like SUCCESS, so the return
                // value alone cannot tell the two codes apart.
                case REGISTER_NO_VALID:
                    result = (Integer) body.getRequestTaxiResult().getResult();
                    break;
                case BAD_PARAMETERS:
                    throw new ServiceException("Aún no se establece el costo referencial");
                case NOT_BASE_FARE:
                    throw new ServiceException("No existe costo referencial para esta zona");
                case CARD_MINIMUM_FARE:
                    // The default minimum comes from the card_minimum_fare resource and must parse
                    // as a double; a NumberFormatException is unchecked, so it escapes past the
                    // IOException catch below.
                    double minimumFare = Double.parseDouble(ClientApplication.context.getResources().getString(R.string.card_minimum_fare));
                    // configuration entry 28 overrides the default card minimum fare
                    for (ConfigurationEntity item : ClientApplication.configuration) {
                        // The break makes the first matching configuration entry win. For example,
                        // with a resource value of "5" and an entry 28 holding "7.5", minimumFare
                        // ends as 7.5 and the message shows 7.5 formatted by CurrencyUtils.
                        if (item.getConfigurationID() == 28) {
                            minimumFare = Double.parseDouble(item.getValue());
                            break;
                        }
                    }
                    // The minimum fare is formatted by CurrencyUtils before it is inserted through
                    // %s, so the user sees a currency string rather than a raw double.
                    throw new ServiceException(String.format("El precio mínimo para pagar con tarjeta es de %s. Puede tener un descuento asociado a su cuenta", CurrencyUtils.fullCurrencyFormat(minimumFare)));
                case PENDING_PAYMENT:
                    // Like NO_DRIVERS_FOUND, the pending-payment exception carries the server's
                    // integer result; the refused-card case below passes 0 instead.
                    throw new PaymentException("Tiene un pago pendiente", (Integer) body.getRequestTaxiResult().getResult());
                case NOT_USER_ENTERPSISE:
                    throw new UserEnterpriseException();
                case PAYMENT_PLATFORM_REFUSED:
                    throw new PaymentException("La plataforma de pagos ha rechazado su tarjeta", 0);
                case ENTERPRISE_CLIENT_NO_CREDIT:
                    throw new ServiceException("No cuenta con suficiente crédito empresarial");
                default:
                    throw new ServiceException("El servidor no está disponible en estos momentos. Intentelo nuevamente");
            }

        } catch (IOException e) {
            e.printStackTrace();
            Log.d(TAG, "RequestTaxi -> error de servicios");
            throw new ServiceException("No se ha podido conectar con el servidor. Revise su conexión a Internet.");
        }

        // Every switch branch either assigns result or throws, which is why result is definitely
        // assigned when this return is reached after the try.
        return result;
    }

    /**
     * Mirrors requestTaxi for delivery requests but uses the V3 response type. Its switch has no
     * EMPTY_DATA case, so that code falls to the default and produces the generic
     * server-unavailable message instead of the no-nearby-drivers one.
     */
    @Override
    public int requestTaxiDelivery(RequestTaxiRequestDataDelivery requestTaxi) throws ServiceException,
            PaymentException,
            UserEnterpriseException,
            NoDriversFoundException {

        Log.d(TAG, "Begin requestTaxiV3-Delivery");

        HashMap<String, RequestTaxiRequestDataDelivery> params = new HashMap<>();
        params.put("requestTaxi", requestTaxi);

        int result;

        try {
            Response<RequestTaxiResponseV3> response = ApiClient.getApiClient().requestTaxiDelivery(
                    null, // sent without a token header
                    params
            ).execute();
            throwIfNoAnswer(response);
            RequestTaxiResponseV3 body = response.body();
            // Apart from the missing EMPTY_DATA branch, the code-to-exception mapping below
            // matches requestTaxi case for case.
            switch (ErrorCodeEnum.getError(body.getRequestTaxiResult().getErrorCode())) {
                case SUCCESS:
                    result = (Integer) body.getRequestTaxiResult().getResult();
                    break;
                case NO_DRIVERS_FOUND:
                    throw new NoDriversFoundException("No hay conductores disponibles", (Integer) body.getRequestTaxiResult().getResult());
                case DONT_HAVE_CARD:
                    throw new ServiceException(ClientApplication.context
                            .getString(R.string.error_request_taxi_dont_have_card));
                case REGISTER_NO_VALID:
                    result = (Integer) body.getRequestTaxiResult().getResult();
                    break;
                case BAD_PARAMETERS:
                    throw new ServiceException("Aún no se establece el costo referencial");
                case NOT_BASE_FARE:
                    throw new ServiceException("No existe costo referencial para esta zona");
                case CARD_MINIMUM_FARE:
                    // Same lookup as in requestTaxi: a resource default overridden by the first
                    // configuration entry with id 28, so both request paths report the same
                    // minimum.
                    double minimumFare = Double.parseDouble(ClientApplication.context.getResources().getString(R.string.card_minimum_fare));
                    // configuration entry 28 overrides the default card minimum fare
                    for (ConfigurationEntity item : ClientApplication.configuration) {
                        if (item.getConfigurationID() == 28) {
                            minimumFare = Double.parseDouble(item.getValue());
                            break;
                        }
                    }
                    throw new ServiceException(String.format("El precio mínimo para pagar con tarjeta es de %s. Puede tener un descuento asociado a su cuenta", CurrencyUtils.fullCurrencyFormat(minimumFare)));
                case PENDING_PAYMENT:
                    throw new PaymentException("Tiene un pago pendiente", (Integer) body.getRequestTaxiResult().getResult());
                case NOT_USER_ENTERPSISE:
                    throw new UserEnterpriseException();
                case PAYMENT_PLATFORM_REFUSED:
                    throw new PaymentException("La plataforma de pagos ha rechazado su tarjeta", 0);
                case ENTERPRISE_CLIENT_NO_CREDIT:
                    throw new ServiceException("No cuenta con suficiente crédito empresarial");
                default:
                    throw new ServiceException("El servidor no está disponible en estos momentos. Intentelo nuevamente");
            }

        } catch (IOException e) {
            e.printStackTrace();
            Log.d(TAG, "RequestTaxi -> error de servicios");
            throw new ServiceException("No se ha podido conectar con el servidor. Revise su conexión a Internet.");
        }

        return result;
    }

    /**
     * Only SUCCESS completes normally; any other code, EMPTY_DATA included, throws the generic
     * server-unavailable message.
     */
    @Override
    public void cancelRequest(int idRequest) throws ServiceException {
        Log.d(TAG, "Begin cancelRequest");

        HashMap<String, Integer> params = new HashMap<>();
        params.put("idRequest", idRequest);


        try {
            Response<CancelRequestResponse> response = ApiClient.getApiClient().cancelRequest(
                    ClientApplication.getAccount().getTokenHeader(),
                    params).execute();
            throwIfNoAnswer(response);

            switch (ErrorCodeEnum.getError(response.body().getCancelRequestResult().getErrorCode())) {
                case SUCCESS:
                    break;
                default:
                    throw new ServiceException("El servidor no está disponible en estos momentos. Intentelo nuevamente");
            }

        } catch (IOException e) {
            e.printStackTrace();
            throw new ServiceException("No se ha podido conectar con el servidor. Revise su conexión a Internet.");
        }

    }

    /**
     * Cancels a running service and sends the client's position when one is known. The server's
     * code is read through getCancelReserveResult, and SUCCESS, SERVICE_CANCELED and
     * INVALID_STATUS all return normally, so cancelling a ride that is already cancelled or in a
     * non-cancellable state raises no error.
     */
    @Override
    public void cancelRide(int idService) throws ServiceException {

        Log.d(TAG, "Begin cancelRide");

        HashMap<String, Object> params = new HashMap<>();
        params.put("idService", idService);
        // The static field is read once into a local, so the null check and both coordinate reads
        // use the same Location object.
        Location location = ClientApplication.clientLocation;
        // With no location, the latitude and longitude keys are left out of the map rather than
        // sent as null.
        if (location != null) {
            params.put("latitude", location.getLatitude());
            params.put("longitude", location.getLongitude());
        }

        try {
            Response<CancelRideResponse> response = ApiClient.getApiClient().cancelRide(
                    ClientApplication.getAccount().getTokenHeader(),
                    params).execute();
            throwIfNoAnswer(response);

            switch (ErrorCodeEnum.getError(response.body().getCancelReserveResult().getErrorCode())) {
                case SUCCESS:
                case SERVICE_CANCELED:
                    break;
                // INVALID_STATUS is accepted silently here, unlike cancelReserve, which turns the
                // same code into an error message.
                case INVALID_STATUS:
                    break;
                default:
                    throw new ServiceException("El servidor no está disponible en estos momentos. Intentelo nuevamente");
            }

        } catch (IOException e) {
            e.printStackTrace();
            throw new ServiceException("No se ha podido conectar con el servidor. Revise su conexión a Internet.");
        }
    }

    /**
     * Returns the cost lines for a service. EMPTY_DATA is an error with its own resource message,
     * so a normal return only follows SUCCESS.
     */
    @Override
    public List<CostResultData> getCosts(int idService) throws ServiceException {
        Log.d(TAG, "Begin getCosts");

        HashMap<String, Integer> params = new HashMap<>();
        params.put("idService", idService);

        List<CostResultData> result;

        try {
            Response<GetCostsResponse> response = ApiClient.getApiClient().getCosts(
                    ClientApplication.getAccount().getTokenHeader(),
                    params).execute();
            throwIfNoAnswer(response);

            switch (ErrorCodeEnum.getError(response.body().getGetCostsResult().getErrorCode())) {
                case SUCCESS:
                    result = response.body().getGetCostsResult().getResult();
                    break;
                case EMPTY_DATA:
                    throw new ServiceException(ClientApplication.context
                            .getString(R.string.error_get_costs_empty_data));
                default:
                    throw new ServiceException(ClientApplication.context
                            .getString(R.string.error_general));
            }

            return result;
        } catch (IOException e) {
            e.printStackTrace();
            throw new ServiceException("No se ha podido conectar con el servidor. Revise su conexión a Internet.");
        }
    }

    /**
     * Raises a panic alert for a service, copying the id and current coordinates out of the
     * request object into a flat map with string keys.
     */
    @Override
    public void generatePanic(GeneratePanicRequestData data) throws ServiceException {

        Log.d(TAG, "Begin GeneratePanicResultData");

        HashMap<String, Object> params = new HashMap<>();
        params.put("idService", data.getIdService());
        params.put("currentLatitude", data.getCurrentLatitude());
        params.put("currentLongitude", data.getCurrentLongitude());
        // isClient is always sent as true from this method.
        params.put("isClient", true);

        try {
            Response<GeneratePanicResponse> response = ApiClient.getApiClient().generatePanic(
                    ClientApplication.getAccount().getTokenHeader(),
                    params).execute();
            throwIfNoAnswer(response);

            switch (ErrorCodeEnum.getError(response.body().getGeneratePanicResult().getErrorCode())) {
                case SUCCESS:
                    Log.d("GeneratePanicResultData", "SUCCESS");
                    break;
                default:
                    throw new ServiceException(ClientApplication.context
                            .getString(R.string.error_general));

            }

        } catch (IOException e) {
            e.printStackTrace();
            throw new ServiceException("No se ha podido conectar con el servidor. Revise su conexión a Internet.");
        }

    }

    /**
     * Fetches drivers who applied to a request, without a token header. EMPTY_DATA returns null
     * rather than an empty list, so callers must check for null before iterating.
     */
    @Override
    public List<DriverAppliedToRequestResultData> getDriversAppliedToRequest(int idRequest) throws ServiceException {
        Log.d(TAG, "Begin getDriversAppliedToRequest");

        HashMap<String, Integer> params = new HashMap<>();
        params.put("idRequest", idRequest);

        List<DriverAppliedToRequestResultData> result;

        try {
            Response<GetDriversAppliedToRequestResponse> response = ApiClient.getApiClient().getDriversAppliedToRequest(
                    params).execute();
            throwIfNoAnswer(response);

            switch (ErrorCodeEnum.getError(response.body().getGetDriversAppliedToRequestResult().getErrorCode())) {
                case SUCCESS:
                    result = response.body().getGetDriversAppliedToRequestResult().getResult();
                    break;
                case EMPTY_DATA:
                    return null;
                default:
                    // The raw numeric error code is logged under the "ER-AL" tag before the
                    // generic exception replaces it with a resource message.
                    Log.d("ER-AL", "getDriversAppliedToRequest - " + response.body().getGetDriversAppliedToRequestResult().getErrorCode());
                    throw new ServiceException(ClientApplication.context
                            .getString(R.string.error_general));
            }

            return result;
        } catch (IOException e) {
            e.printStackTrace();
            throw new ServiceException("No se ha podido conectar con el servidor. Revise su conexión a Internet.");
        }
    }

    /**
     * Looks up one driver's application by request id and driver id; EMPTY_DATA yields null
     * instead of an exception.
     */
    @Override
    public DriverAppliedToRequestResultData getDriverAppliedToRequest(int idRequest, int idDriver) throws ServiceException {
        Log.d(TAG, "Begin getDriverAppliedToRequest");

        HashMap<String, Integer> params = new HashMap<>();
        params.put("idRequest", idRequest);
        params.put("idDriver", idDriver);

        DriverAppliedToRequestResultData result = null;

        try {
            Response<GetRequestDriverResponse> response = ApiClient.getApiClient().getDriverAppliedToRequest(
                    params).execute();
            throwIfNoAnswer(response);

            switch (ErrorCodeEnum.getError(response.body().getGetDriverAppliedToRequestResult().getErrorCode())) {
                case SUCCESS:
                    result = response.body().getGetDriverAppliedToRequestResult().getResult();
                    break;
                case EMPTY_DATA:
                    result = null;
                    break;
                default:
                    Log.d("ER-AL", "getDriverAppliedToRequest - " + response.body().getGetDriverAppliedToRequestResult().getErrorCode());
                    throw new ServiceException(ClientApplication.context
                            .getString(R.string.error_general));
            }

            return result;
        } catch (IOException e) {
            e.printStackTrace();
            throw new ServiceException("No se ha podido conectar con el servidor. Revise su conexión a Internet.");
        }
    }

    /**
     * Confirms the chosen driver and returns the server's integer result. This method mutates the
     * caller's requestService before sending, and unlike most methods here it surfaces connection
     * failures as IOException, so callers must catch both exception types.
     */
    @Override
    public int selectDriverToRide(SelectDriverToRideRequestData requestService) throws ServiceException, IOException {

        Log.d(TAG, "Begin selectDriverToRide");

        int result;
        // The latitude and longitude set by the caller are always overwritten: with the current
        // location when known, otherwise with explicit nulls, so the setters accept null.
        Location location = ClientApplication.clientLocation;
        if (location != null) {
            requestService.setLatitude(location.getLatitude());
            requestService.setLongitude(location.getLongitude());
        } else {
            requestService.setLatitude(null);
            requestService.setLongitude(null);
        }

        HashMap<String, SelectDriverToRideRequestData> params = new HashMap<>();
        params.put("requestService", requestService);

        try {

            Response<SelectDriverToRideResponse> response = ApiClient.getApiClient().selectDriverToRide(params).execute();
            throwIfNoAnswer(response);

            switch (ErrorCodeEnum.getError(response.body().getSelectDriverToRideResult().getErrorCode())) {
                case SUCCESS:
                    result = response.body().getSelectDriverToRideResult().getResult();
                    break;
                case EMPTY_DATA:
                    throw new ServiceException(ClientApplication.context
                            .getString(R.string.error_select_driver_to_ride_empty_data));
                // USER_NO_HAS_CREDIT gets its own resource message; any other non-success code is
                // logged and mapped to the general error.
                case USER_NO_HAS_CREDIT:
                    throw new ServiceException(ClientApplication.context
                            .getString(R.string.error_user_no_has_credit));
                default:
                    Log.d("ER-AL", "selectDriverToRideRequestData - " + response.body().getSelectDriverToRideResult().getErrorCode());
                    throw new ServiceException(ClientApplication.context
                            .getString(R.string.error_general));
            }

        } catch (IOException e) {
            e.printStackTrace();
            // A new IOException carries the connection message in place of the original exception.
            throw new IOException("No se ha podido conectar con el servidor. Revise su conexión a Internet.");
        }

        return result;
    }

    /**
     * Reads the client's current request using the logged-in account id as idClient. Only SUCCESS
     * returns a value; every other code, EMPTY_DATA included, throws.
     */
    @Override
    public GetCurrentRequestResultData getCurrentRequest() throws ServiceException {

        Log.d(TAG, "Begin getCurrentRequest");

        HashMap<String, Integer> params = new HashMap<>();
        params.put("idClient", ClientApplication.getAccount().getAccountId());

        try {

            Response<GetCurrentRequestResponse> response = ApiClient.getApiClient().getCurrentRequest(params).execute();
            throwIfNoAnswer(response);

            switch (ErrorCodeEnum.getError(response.body().getGetCurrentRequestResultData().getErrorCode())) {
                case SUCCESS:
                    return response.body().getGetCurrentRequestResultData().getResult();
                default:
                    throw new ServiceException("El servidor no está disponible en estos momentos. Intentelo nuevamente");
            }

        } catch (IOException e) {
            e.printStackTrace();
            throw new ServiceException("No se ha podido conectar con el servidor. Revise su conexión a Internet.");
        }

    }


    /**
     * Cancels a reservation without a token header; only SUCCESS returns normally.
     */
    @Override
    public void cancelReserve(int idReserve) throws ServiceException {

        Log.d(TAG, "Begin cancelReserve");

        HashMap<String, Integer> params = new HashMap<>();
        params.put("idReserve", idReserve);

        try {

            Response<CancelReserveResponse> response = ApiClient.getApiClient().cancelReserve(params).execute();
            throwIfNoAnswer(response);

            switch (ErrorCodeEnum.getError(response.body().getCancelReserveResult().getErrorCode())) {
                case SUCCESS:
                    break;
                case INVALID_STATUS:
                    // INVALID_STATUS is shown to the user as "taxi drivers already notified", so
                    // the reserve can no longer be cancelled.
                    throw new ServiceException("No se puede cancelar la reserva porque ya se notificó a los taxistas");
                default:
                    throw new ServiceException("El servidor no está disponible en estos momentos. Intentelo nuevamente");
            }

        } catch (IOException e) {
            e.printStackTrace();
            throw new ServiceException("No se ha podido conectar con el servidor. Revise su conexión a Internet.");
        }
    }

    /**
     * Asks the server to hand a request over to an operator; the cancelRequest flag travels with
     * it. Any non-success code throws a message about the failed transfer.
     */
    @Override
    public void transferRequest(int idRequest, boolean cancelRequest) throws ServiceException {

        Log.d(TAG, "Begin transferRequest");

        HashMap<String, Object> params = new HashMap<>();
        params.put("idRequest", idRequest);
        params.put("cancelRequest", cancelRequest);
        Log.d("transferRequest", params.toString());

        try {
            Response<TransferRequestResponse> response = ApiClient.getApiClient().transferRequest(params).execute();
            throwIfNoAnswer(response);

            switch (ErrorCodeEnum.getError(response.body().getTransferRequestResult().getErrorCode())) {
                case SUCCESS:
                    break;
                default:
                    throw new ServiceException("No se ha podido transferir su solicitud a un operador.");
            }

        } catch (IOException e) {
            e.printStackTrace();
            throw new ServiceException("No se ha podido conectar con el servidor. Revise su conexión a Internet.");
        }

    }

    /**
     * Registers a delivery and, on SUCCESS, returns the security code object from the response;
     * any other code throws the same message text as transferRequest.
     */
    @Override
    public DeliverySecurityCode registerDelivery(DeliveryRequestData deliveryRequestDC) throws ServiceException {

        Log.d(TAG, "RegisterDelivery");

        HashMap<String, Object> params = new HashMap<>();
        params.put("deliveryRequestDC", deliveryRequestDC);
        Log.d("RegisterDelivery",params.toString());
        try {
            Response<DeliveryRequestResult> response = ApiClient.getApiClient().registerDelivery(params).execute();
            throwIfNoAnswer(response);

            switch (ErrorCodeEnum.getError(response.body().getSecurityCodeResponseData().getErrorCode())) {
                case SUCCESS:
                    return response.body().getSecurityCodeResponseData().getResult();
                default:
                    throw new ServiceException("No se ha podido transferir su solicitud a un operador.");
            }

        } catch (IOException e) {
            e.printStackTrace();
            throw new ServiceException("No se ha podido conectar con el servidor. Revise su conexión a Internet.");
        }

    }

    /**
     * Shortens a URL through TinyUrlApiClient instead of ApiClient, so throwIfNoAnswer and
     * ErrorCodeEnum are not used. The plain-text response body becomes the short URL, and the
     * GetTinyUrlResponse is built locally with the original long URL and the state "OK".
     */
    @Override
    public GetTinyUrlResponse getTinyUrl(String longUrl) throws ServiceException {
        try {

            Response<String> response = TinyUrlApiClient.getTinyUrlApiClient()
                    .getTinyUrl(longUrl)
                    .execute();

            // Only status 200 counts as success, which is stricter than isSuccessful(): a 201 or
            // 204 also takes the throwing branch.
            if (response.code() == 200) {
                GetTinyUrlResponse tinyUrlResponse = new GetTinyUrlResponse();
                tinyUrlResponse.setShorturl(response.body());
                tinyUrlResponse.setLongurl(longUrl);
                tinyUrlResponse.setState("OK");
                return tinyUrlResponse;
            }else {
                throw new ServiceException("");
            }

        } catch (IOException e) {
            e.printStackTrace();
            throw new ServiceException("");
        }
    }

    /**
     * Asks for a taximeter reference price, passing the request object directly as the call
     * argument instead of wrapping it in a map; only SUCCESS returns the Double.
     */
    @Override
    public Double getReferencialPrice(GetReferencialPriceTaximetroRequestData referencialPriceTaximetroRequestData) throws ServiceException {

        try {
            Response<TaximetroResponse> response = ApiClient.getApiClient().getReferecialPriceTaximetro(referencialPriceTaximetroRequestData).execute();
            throwIfNoAnswer(response);

            switch (ErrorCodeEnum.getError(response.body().getTaxiDoubleResponseData().getErrorCode())) {
                case SUCCESS:
                    return response.body().getTaxiDoubleResponseData().getResult();
                default:
                    throw new ServiceException("El servidor no está disponible en estos momentos. Intentelo nuevamente");
            }

        } catch (IOException e) {
            e.printStackTrace();
            throw new ServiceException("No se ha podido conectar con el servidor. Revise su conexión a Internet.");
        }
    }

    /**
     * Reads the current peak-hour value. This method checks only isSuccessful() rather than
     * calling throwIfNoAnswer, and its messages come from the error_server and error_internet
     * resources.
     */
    @Override
    public Double getCurrentPeakHour() throws ServiceException {

        try {

            Response<GetCurrentPeakHourResponse> response = ApiClient.getApiClient().getCurrentPeakHour().execute();
            if(response.isSuccessful()) {
                switch (ErrorCodeEnum.getError(response.body().getPeakHourResult().getErrorCode())) {
                    case SUCCESS:
                        return response.body().getPeakHourResult().getResult();
                    default:
                        // Breaking out of the switch sends every non-SUCCESS code to the single
                        // throw below, the same path as an HTTP error status.
                        break;
                }
            }
            throw new ServiceException(ClientApplication.context.getString(R.string.error_server));
        } catch (IOException e) {
            e.printStackTrace();
            throw new ServiceException(ClientApplication.context.getString(R.string.error_internet));
        }
    }

    /**
     * Returns the account's default cost centre, taking idClient from the logged-in account.
     * NOT_USER_ENTERPSISE becomes UserEnterpriseException so callers can tell non-enterprise
     * accounts from other failures.
     */
    @Override
    public CenterCostResultData getDefaultCenterCost(int id) throws ServiceException,UserEnterpriseException{
        HashMap<String, Integer> params = new HashMap<>();
        params.put("idClient", ClientApplication.getAccount().getAccountId());
        try {
            Response<GetDefaultCenterCostResponse> response = ApiClient.getApiClient().getDefaultCostCenter(params).execute();
            if(response.isSuccessful()) {
                switch (ErrorCodeEnum.getError(response.body().getGetDefaultCentercostResultData().getErrorCode())) {
                    case SUCCESS:
                        return response.body().getGetDefaultCentercostResultData().getResult();
                    case NOT_USER_ENTERPSISE:
                        throw new UserEnterpriseException();
                    default:
                        throw new ServiceException(ClientApplication.context.getString(R.string.error_general));
                }
            }
            // Reached only when the HTTP status is not successful; server codes are all handled
            // inside the switch, which returns or throws.
            throw new ServiceException("No se ha podido conectar con el servidor. Revise su conexión a Internet.");
        } catch (IOException e) {
            e.printStackTrace();
            throw new ServiceException(ClientApplication.context.getString(R.string.error_internet));
        }
    }

    /**
     * Looks up a cost centre by client id and code. REGISTER_EXIST becomes an
     * IllegalArgumentException without a message, which is unchecked even though it is declared,
     * and connection failures are rethrown as IOException carrying the error_internet resource
     * message.
     */
    @Override
    public CenterCostResultData getNameCenterCost(int idClient, String codeName) throws ServiceException,
            IllegalArgumentException,
            IOException,
            UserEnterpriseException {
        HashMap<String,Object> params = new HashMap<>();
        params.put("idClient",idClient);
        params.put("code",codeName);
        try {
            Response<GetCenterCostResponse> response = ApiClient.getApiClient().getCenterCost(params).execute();
            if(response.isSuccessful()) {
                switch (ErrorCodeEnum.getError(response.body().getGetCenterCostResultData().getErrorCode())){
                    case SUCCESS:
                        return response.body().getGetCenterCostResultData().getResult();
                    case NOT_USER_ENTERPSISE:
                        throw new UserEnterpriseException();
                    case REGISTER_EXIST:
                        throw new IllegalArgumentException();
                    default:
                        throw new ServiceException(ClientApplication.context.getString(R.string.error_general));
                }
            }
            // Reached only when the HTTP status is not successful, since every branch of the
            // switch above returns or throws.
            throw new ServiceException("No se ha podido conectar con el servidor. Revise su conexión a Internet.");
        } catch (IOException e) {
            e.printStackTrace();
            throw new IOException(ClientApplication.context.getString(R.string.error_internet));
        }
    }

    /*** An error answer of the server (HTTP error status, no body) ***/
    private static void throwIfNoAnswer(Response<?> response) throws ServiceException {
        // isSuccessful() accepts only statuses 200 to 299, and the null check also rejects a
        // successful status that arrives with an empty body; callers depend on this so that
        // response.body() is non-null in their switch.
        if (!response.isSuccessful() || response.body() == null) {
            throw new ServiceException("El servidor no está disponible en estos momentos. Intentelo nuevamente");
        }
    }
}
