/*
 * Declares the main backend's endpoints as a Retrofit interface, which ApiClient implements at
 * runtime, with each relative path extending its base URL. Every method is a POST that returns an
 * unsent Call, so nothing reaches the network until the caller executes or enqueues it, and a Call
 * can run only once. Most bodies are a Map, which Gson writes as a JSON object whose keys the
 * caller chooses, often a single key wrapping a request object. Some endpoints take a session
 * token through a TokenHeader header, while login takes an EnterpriseLoginToken header.
 */
package com.torbelor.tismartcab.client.data.datasource.rest.api.interfaces;

import com.torbelor.tismartcab.client.data.model.request.account.EditProfileRequestData;
import com.torbelor.tismartcab.client.data.model.request.account.LoginRequestData;
import com.torbelor.tismartcab.client.data.model.request.account.RegisterRequestData;
import com.torbelor.tismartcab.client.data.model.request.card.RegisterCardRequestData;
import com.torbelor.tismartcab.client.data.model.request.place.AddAddressFavoritesRequest;
import com.torbelor.tismartcab.client.data.model.request.reserve.ReserveTaxiRequestData;
import com.torbelor.tismartcab.client.data.model.request.service.GetReferencialPriceTaximetroRequestData;
import com.torbelor.tismartcab.client.data.model.request.service.RateRequestData;
import com.torbelor.tismartcab.client.data.model.request.service.RequestTaxiRequestData;
import com.torbelor.tismartcab.client.data.model.request.service.RequestTaxiRequestDataDelivery;
import com.torbelor.tismartcab.client.data.model.request.service.SelectDriverToRideRequestData;
import com.torbelor.tismartcab.client.data.model.response.account.EditProfileResponse;
import com.torbelor.tismartcab.client.data.model.response.account.GetProfileResponse;
import com.torbelor.tismartcab.client.data.model.response.account.LoginResponse;
import com.torbelor.tismartcab.client.data.model.response.account.RecoverPasswordResponse;
import com.torbelor.tismartcab.client.data.model.response.account.RegisterDeviceResponse;
import com.torbelor.tismartcab.client.data.model.response.account.RegisterResponse;
import com.torbelor.tismartcab.client.data.model.response.card.DeleteCardResponse;
import com.torbelor.tismartcab.client.data.model.response.card.GetCardListResponse;
import com.torbelor.tismartcab.client.data.model.response.card.RegisterCardResponse;
import com.torbelor.tismartcab.client.data.model.response.card.SetDefaultCardResponse;
import com.torbelor.tismartcab.client.data.model.response.change_password.ChangePasswordResponse;
import com.torbelor.tismartcab.client.data.model.response.configuration.ConfigurationResponse;
import com.torbelor.tismartcab.client.data.model.response.driver.AddDriverFavoritesResponse;
import com.torbelor.tismartcab.client.data.model.response.driver.GetCurrentPositionDriverResponse;
import com.torbelor.tismartcab.client.data.model.response.driver.GetListNearestRequestClientResponse;
import com.torbelor.tismartcab.client.data.model.response.driver.RateRideResponse;
import com.torbelor.tismartcab.client.data.model.response.history.GetRidesHistoryResponse;
import com.torbelor.tismartcab.client.data.model.response.history.GetServiceResponse;
import com.torbelor.tismartcab.client.data.model.response.history.GetServiceTraceResponse;
import com.torbelor.tismartcab.client.data.model.response.payment.GeneratePaymentResponse;
import com.torbelor.tismartcab.client.data.model.response.payment.GetPaymentPendingResponse;
import com.torbelor.tismartcab.client.data.model.response.place.AddAddressFavoritesResponse;
import com.torbelor.tismartcab.client.data.model.response.place.GetAddressFavoritesResponse;
import com.torbelor.tismartcab.client.data.model.response.place.GetLastServicesAddressesResponse;
import com.torbelor.tismartcab.client.data.model.response.place.RemoveAddressFavoritesResponse;
import com.torbelor.tismartcab.client.data.model.response.place.UpdateAddressFavoritesResponse;
import com.torbelor.tismartcab.client.data.model.response.promo.ChargePromotionClientResponse;
import com.torbelor.tismartcab.client.data.model.response.promo.GetPromotionResponse;
import com.torbelor.tismartcab.client.data.model.response.promo.GetValidatePromotionResponse;
import com.torbelor.tismartcab.client.data.model.response.radius.RadioSearchClientResponse;
import com.torbelor.tismartcab.client.data.model.response.radius.UpdateRadioSearchResponse;
import com.torbelor.tismartcab.client.data.model.response.register.GetTermsAndConditionsResponse;
import com.torbelor.tismartcab.client.data.model.response.reserve.GetCurrentReserveInformationResponse;
import com.torbelor.tismartcab.client.data.model.response.reserve.ReserveTaxiResponse;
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
import com.torbelor.tismartcab.client.data.model.response.service.RequestTaxiResponse;
import com.torbelor.tismartcab.client.data.model.response.service.RequestTaxiResponseV3;
import com.torbelor.tismartcab.client.data.model.response.service.SelectDriverToRideResponse;
import com.torbelor.tismartcab.client.data.model.response.service.TaximetroResponse;
import com.torbelor.tismartcab.client.data.model.response.service.TransferRequestResponse;
import com.torbelor.tismartcab.client.data.model.response.service.data.DeliveryRequestResult;
import com.torbelor.tismartcab.client.data.model.response.token.TokenResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface IApiClient {

    /**
     * A one-entry map from a key to LoginRequestData is sent as a JSON object in which that key
     * wraps the login fields.
     */
    @POST("SecurityService.svc/Login")
    Call<LoginResponse> loginData(@Header("EnterpriseLoginToken") String enterpriseLoginToken, @Body Map<String, LoginRequestData> parameter);

    /**
     * Account creation sends no header at all; its only input is the wrapped RegisterRequestData.
     */
    @POST("SecurityService.svc/CreateUser")
    Call<RegisterResponse> registerClient(@Body Map<String, RegisterRequestData> parameter);

    /**
     * Needs the session token in TokenHeader. With Object values, Gson writes each value by its
     * runtime type, so an Integer becomes a JSON number and a String a JSON string.
     */
    @POST("SecurityService.svc/GetUserInformation")
    Call<GetProfileResponse> getProfile(@Header("TokenHeader") String token, @Body Map<String, Object> parameter);

    /**
     * No TokenHeader is sent here, unlike getProfile; only the wrapped EditProfileRequestData goes
     * out.
     */
    @POST("SecurityService.svc/EditUser")
    Call<EditProfileResponse> editProfile(@Body Map<String, EditProfileRequestData> parameter);

    /**
     * Password change, like recoverPassword below, sends a loose Object map and no token header.
     */
    @POST("SecurityService.svc/ChangePassword")
    Call<ChangePasswordResponse> changePassword(@Body Map<String, Object> parameter);

    @POST("SecurityService.svc/RecoverPassword")
    Call<RecoverPasswordResponse> recoverPassword(@Body Map<String, Object> parameter);

    /**
     * Device registration needs the session token in TokenHeader.
     */
    @POST("SecurityService.svc/SetDevicePerPerson")
    Call<RegisterDeviceResponse> registerDevice(@Header("TokenHeader") String token, @Body Map<String, Object> parameter);

    /**
     * The body is a String-to-String map, so every value goes out as a JSON string, even one that
     * looks numeric.
     */
    @POST("TokenService.svc/GetToken")
    Call<TokenResponse> getToken(@Body Map<String, String> parameter);

    /**
     * With no parameters, Retrofit sends this POST with an empty body.
     */
    @POST("MainService.svc/getTerms")
    Call<GetTermsAndConditionsResponse> getTermsAndConditions();

    /**
     * Also takes no parameters and so sends an empty POST body.
     */
    @POST("MainService.svc/GetConfigurationApp")
    Call<ConfigurationResponse> getConfigurationApp();

    // --------------------------------------------------------------------------------------------------
    // CARDS
    // --------------------------------------------------------------------------------------------------

    @POST("MainService.svc/RegisterCard")
    Call<RegisterCardResponse> registerCard(@Body Map<String, RegisterCardRequestData> parameter);

    /**
     * Card list takes an Integer-valued map, so ids go out as JSON numbers, while setDefaultCard
     * and deleteCard below send String values.
     */
    @POST("MainService.svc/CardList")
    Call<GetCardListResponse> getCardList(@Body Map<String, Integer> parameter);

    @POST("MainService.svc/SetDefaultCard")
    Call<SetDefaultCardResponse> setDefaultCard(@Body Map<String, String> parameter);

    @POST("MainService.svc/DeleteCard")
    Call<DeleteCardResponse> deleteCard(@Body Map<String, String> parameter);

    // --------------------------------------------------------------------------------------------------
    // PROMOTION
    // --------------------------------------------------------------------------------------------------

    @POST("MainService.svc/GetPromotion")
    Call<GetPromotionResponse> getPromotion(@Body Map<String, Object> parameter);

    /**
     * The promotion read, validate and charge calls all share the Object map, so the caller
     * decides each field's JSON type, and none of them sends a token header.
     */
    @POST("MainService.svc/GetValidatePromotion")
    Call<GetValidatePromotionResponse> getValidatePromotion(@Body Map<String, Object> parameter);

    @POST("MainService.svc/ChargePromotionClient")
    Call<ChargePromotionClientResponse> chargePromotionClient(@Body Map<String, Object> parameter);

    // --------------------------------------------------------------------------------------------------
    // PLACE
    // --------------------------------------------------------------------------------------------------

    @POST("ClientService.svc/GetLastServicesAddresses")
    Call<GetLastServicesAddressesResponse> getLastServicesAddresses(@Body Map<String, Object> parameter);

    /**
     * Adding a favorite uses the typed AddAddressFavoritesRequest, while update and remove below
     * take loose Object maps.
     */
    @POST("ClientService.svc/AddAddressFavorites")
    Call<AddAddressFavoritesResponse> addAddressFavorites(@Body Map<String, AddAddressFavoritesRequest> parameter);

    @POST("ClientService.svc/UpdateAddressFavorites")
    Call<UpdateAddressFavoritesResponse> updateAddressFavorites(@Body Map<String, Object> parameter);

    @POST("ClientService.svc/RemoveAddressFavorites")
    Call<RemoveAddressFavoritesResponse> removeAddressFavorites(@Body Map<String, Object> parameter);

    /**
     * The method for fetching favorites is named GetAddressFavoritesResponse, so callers invoke it
     * by that name.
     */
    @POST("ClientService.svc/GetAddressFavorites")
    Call<GetAddressFavoritesResponse> GetAddressFavoritesResponse(@Body Map<String, Object> parameter);

    // --------------------------------------------------------------------------------------------------
    // DRIVERS
    // --------------------------------------------------------------------------------------------------

    @POST("ClientService.svc/AddDriverFavorites")
    Call<AddDriverFavoritesResponse> addDriverFavorites(@Header("TokenHeader") String token, @Body Map<String, Object> parameter);

    /**
     * Needs TokenHeader and sends String-valued fields.
     */
    @POST("ClientService.svc/GetCurrentPositionDriver")
    Call<GetCurrentPositionDriverResponse> getCurrentPositionDriver(@Header("TokenHeader") String token, @Body Map<String, String> parameter);

    /**
     * Rating posts to RideService rather than ClientService and carries no token header.
     */
    @POST("RideService.svc/RateRide")
    Call<RateRideResponse> rateRide(@Body Map<String, RateRequestData> parameter);

    /**
     * Calls a DriverService path with an Object map and no token header.
     */
    @POST("DriverService.svc/GetListNearestRequestClient")
    Call<GetListNearestRequestClientResponse> getListNearestRequestClient(@Body Map<String, Object> parameter);

    // --------------------------------------------------------------------------------------------------
    // SERVICES
    // --------------------------------------------------------------------------------------------------

    @POST("RideService.svc/GetCurrentServiceInformation")
    Call<GetCurrentServiceInformationResponse> getCurrentServiceInformation(@Header("TokenHeader") String token, @Body Map<String, String> parameter);

    /**
     * The method name drops the V2 suffix of the path it calls; getCosts and selectDriverToRide
     * below do the same.
     */
    @POST("RideService.svc/GetCostsReferentialV2")
    Call<GetCostsReferentialResponse> getCostsReferential(@Body Map<String, Object> parameter);

    /**
     * This is the only endpoint whose body is a bare object instead of a Map, so Gson writes the
     * request fields at the top level with no wrapping key.
     */
    @POST("RideService.svc/GetCostReferentialTaximeter")
    Call<TaximetroResponse> getReferecialPriceTaximetro(@Body GetReferencialPriceTaximetroRequestData parameter);

    /**
     * Cost lookup needs TokenHeader plus an Integer-valued map.
     */
    @POST("RideService.svc/GetCostsV2")
    Call<GetCostsResponse> getCosts(@Header("TokenHeader") String token, @Body Map<String, Integer> parameter);

    @POST("ClientService.svc/SelectDriverToRideV2")
    Call<SelectDriverToRideResponse> selectDriverToRide(@Body Map<String, SelectDriverToRideRequestData> parameter);

    /**
     * The cost-center list and the default cost center below differ in map value type: Object
     * here, Integer there.
     */
    @POST("ClientService.svc/GetCostCenter")
    Call<GetCenterCostResponse> getCenterCost(@Body Map<String, Object> parameter);

    @POST("ClientService.svc/GetDefaultCostCenter")
    Call<GetDefaultCenterCostResponse> getDefaultCostCenter(@Body Map<String, Integer> parameter);

    /**
     * Calls version 2 of the ride request with RequestTaxiRequestData, while requestTaxiDelivery
     * below calls version 3 with the delivery request type and its own response class; both need
     * TokenHeader.
     */
    @POST("ClientService.svc/RequestTaxiV2")
    Call<RequestTaxiResponse> requestTaxi(@Header("TokenHeader") String token, @Body Map<String, RequestTaxiRequestData> parameter);

    @POST("ClientService.svc/RequestTaxiV3")
    Call<RequestTaxiResponseV3> requestTaxiDelivery(@Header("TokenHeader") String token, @Body Map<String, RequestTaxiRequestDataDelivery> parameter);

    /**
     * Calls GetRequestDriver, a different endpoint from getDriversAppliedToRequest even though
     * both take the same Integer map shape.
     */
    @POST("ClientService.svc/GetRequestDriver")
    Call<GetRequestDriverResponse> getDriverAppliedToRequest(@Body Map<String, Integer> parameter);

    /**
     * Trace and service detail both take Integer-valued maps, written as JSON numbers, with no
     * token header.
     */
    @POST("RideService.svc/GetServiceTrace")
    Call<GetServiceTraceResponse> getServiceTrace(@Body Map<String, Integer> parameter);

    @POST("RideService.svc/GetService")
    Call<GetServiceResponse> getService(@Body Map<String, Integer> parameter);

    /**
     * Reservation takes a wrapped ReserveTaxiRequestData; cancelReserve below takes an Integer map
     * and, unlike cancelRequest and cancelRide, no token header.
     */
    @POST("ClientService.svc/ReserveTaxi")
    Call<ReserveTaxiResponse> reserveTaxi(@Body Map<String, ReserveTaxiRequestData> parameter);

    @POST("ClientService.svc/CancelReserve")
    Call<CancelReserveResponse> cancelReserve(@Body Map<String, Integer> parameter);

    /**
     * Cancelling a request needs TokenHeader, as cancelRide does.
     */
    @POST("ClientService.svc/CancelRequest")
    Call<CancelRequestResponse> cancelRequest(@Header("TokenHeader") String token, @Body Map<String, Integer> parameter);

    @POST("ClientService.svc/GetCurrentRequest")
    Call<GetCurrentRequestResponse> getCurrentRequest(@Body Map<String, Integer> parameter);

    /**
     * Transfer sends an Object map with no token header.
     */
    @POST("ClientService.svc/TransferRequest")
    Call<TransferRequestResponse> transferRequest(@Body Map<String, Object> parameter);

    @POST("ClientService.svc/CancelRide")
    Call<CancelRideResponse> cancelRide(@Header("TokenHeader") String token, @Body Map<String, Object> parameter);

    /**
     * The panic call posts to RideService with the session token in TokenHeader.
     */
    @POST("RideService.svc/GeneratePanic")
    Call<GeneratePanicResponse> generatePanic(@Header("TokenHeader") String token, @Body Map<String, Object> parameter);

    /**
     * Ride history needs TokenHeader; every other input goes in the Object map.
     */
    @POST("RideService.svc/GetRidesHistory")
    Call<GetRidesHistoryResponse> getRidesHistory(@Header("TokenHeader") String token, @Body Map<String, Object> parameter);

    /**
     * The reply type comes from the response data package instead of being one of the Response
     * classes used elsewhere.
     */
    @POST("ClientService.svc/RegisterDeliverySecurityCode")
    Call<DeliveryRequestResult> registerDelivery(@Body Map<String, Object> parameter);

    // --------------------------------------------------------------------------------------------------
    // PAYMENTS
    // --------------------------------------------------------------------------------------------------

    @POST("MainService.svc/GetPaymentPending")
    Call<GetPaymentPendingResponse> getPaymentPending(@Body Map<String, Object> parameter);

    /**
     * Payment generation, like getPaymentPending, sends an Object map and no token header.
     */
    @POST("MainService.svc/GeneratePayment")
    Call<GeneratePaymentResponse> generatePayment(@Body Map<String, Object> parameter);

    // --------------------------------------------------------------------------------------------------
    // RADIUS
    // --------------------------------------------------------------------------------------------------

    @POST("ClientService.svc/GetRadioSearchClient")
    Call<RadioSearchClientResponse> getRadioSearchResponse(@Body Map<String, Integer> parameter);

    /**
     * Updates the search radius with an Integer map, the same body shape that
     * getRadioSearchResponse reads with.
     */
    @POST("ClientService.svc/UpdateRadioSearchClient")
    Call<UpdateRadioSearchResponse> updateRadioSearchResponse(@Body Map<String, Integer> parameter);

    // --------------------------------------------------------------------------------------------------
    // OTHERS
    // --------------------------------------------------------------------------------------------------

    @POST("ClientService.svc/GetCurrentPeakHour")
    Call<GetCurrentPeakHourResponse> getCurrentPeakHour();

    /**
     * Calls GetDriversAppliedToRequest, which is not the GetRequestDriver path used by
     * getDriverAppliedToRequest.
     */
    @POST("ClientService.svc/GetDriversAppliedToRequest")
    Call<GetDriversAppliedToRequestResponse> getDriversAppliedToRequest(@Body Map<String, Integer> parameter);

    /**
     * Reserve details need TokenHeader and String-valued fields.
     */
    @POST("RideService.svc/GetCurrentReserveInformation")
    Call<GetCurrentReserveInformationResponse> getCurrentReserveInformation(@Header("TokenHeader") String token, @Body Map<String, String> parameter);
}
