/*
 * Declares the ride-request operations. These cover requesting a taxi or delivery, cancelling or
 * transferring requests, rides and reserves, reading and selecting drivers who applied, and
 * reading the current request and service. They also cover prices, costs and cost centers, panic
 * alerts, short URLs and delivery registration. Every method declares ServiceException, and some
 * add PaymentException, UserEnterpriseException, NoDriversFoundException or IOException.
 */
package com.torbelor.tismartcab.client.data.datasource.factory.interfaces;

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
import com.torbelor.tismartcab.client.data.model.response.service.GetTinyUrlResponse;
import com.torbelor.tismartcab.client.data.model.response.service.data.CenterCostResultData;
import com.torbelor.tismartcab.client.data.model.response.service.data.CostReferentialResultData;
import com.torbelor.tismartcab.client.data.model.response.service.data.CostResultData;
import com.torbelor.tismartcab.client.data.model.response.service.data.CurrentServiceInformationResultData;
import com.torbelor.tismartcab.client.data.model.response.service.data.DriverAppliedToRequestResultData;
import com.torbelor.tismartcab.client.data.model.response.service.data.GetCurrentRequestResultData;

import java.io.IOException;
import java.util.List;

/**
 * Interfaz ServiceDataStore.
 */
public interface ServiceDataStore {
    /**
     * Declares four exception types, so callers can catch NoDriversFoundException, or a payment or
     * enterprise-user failure, apart from general service errors.
     */
    int requestTaxi(RequestTaxiRequestData requestTaxiRequestData) throws ServiceException, PaymentException, UserEnterpriseException, NoDriversFoundException;
    /**
     * Same exception set and int result as requestTaxi, but takes the delivery request type.
     */
    int requestTaxiDelivery(RequestTaxiRequestDataDelivery requestTaxiRequestData) throws ServiceException, PaymentException, UserEnterpriseException, NoDriversFoundException;
    void cancelRequest(int requestId) throws ServiceException;
    List<DriverAppliedToRequestResultData> getDriversAppliedToRequest(int requestId) throws ServiceException;
    /**
     * Narrows getDriversAppliedToRequest to one driver by pairing the request id with a driver id.
     */
    DriverAppliedToRequestResultData getDriverAppliedToRequest(int requestId, int driverId) throws ServiceException;
    GetCurrentRequestResultData getCurrentRequest() throws ServiceException;
    GetTinyUrlResponse getTinyUrl(String url) throws ServiceException;
    void transferRequest(int requestId, boolean regenerable) throws ServiceException;
    void generatePanic(GeneratePanicRequestData generatePanicRequestData) throws ServiceException;
    /**
     * Returns a boxed Double, so callers that unbox it must allow for a possible null.
     */
    Double getCurrentPeakHour() throws ServiceException;
    CostReferentialResultData getCostsReferential(GetReferencialPriceMayaRequestData getReferencialPriceMayaRequestData) throws ServiceException;
    /**
     * Also returns a boxed Double rather than a primitive, with the same unboxing concern as
     * getCurrentPeakHour.
     */
    Double getReferencialPrice(GetReferencialPriceTaximetroRequestData getReferencialPriceTaximetroRequestData) throws ServiceException;
    /**
     * Looks up a cost center by enterprise user id and name, and declares IOException and
     * UserEnterpriseException on top of ServiceException.
     */
    CenterCostResultData getNameCenterCost(int userEnterpriseId, String name) throws ServiceException, IOException, UserEnterpriseException;
    /**
     * Keyed by a driver id passed as a String, unlike the int driver id taken by
     * getDriverAppliedToRequest.
     */
    CurrentServiceInformationResultData getCurrentServiceInformation(String driverId) throws ServiceException;
    void cancelRide(int rideId) throws ServiceException;
    List<CostResultData> getCosts(int serviceId) throws ServiceException;
    void cancelReserve(int reserveId) throws ServiceException;
    DeliverySecurityCode registerDelivery(DeliveryRequestData deliveryRequestData) throws ServiceException;
    /**
     * Returns an int and declares IOException alongside ServiceException.
     */
    int selectDriverToRide(SelectDriverToRideRequestData selectDriverToRideRequestData) throws ServiceException, IOException;
    /**
     * Default counterpart of getNameCenterCost: it takes only the enterprise user id and does not
     * declare IOException.
     */
    CenterCostResultData getDefaultCenterCost(int userEnterpriseId) throws ServiceException, UserEnterpriseException;
}
