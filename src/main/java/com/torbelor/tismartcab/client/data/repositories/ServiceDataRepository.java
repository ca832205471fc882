/*
 * Carries out the client's ride lifecycle: price quotes, taxi and delivery requests, driver
 * selection, cancellations, panic alerts, cost-center lookups and URL shortening. Each method asks
 * the factory for a REST-backed ServiceDataStore and builds a request body where the store needs
 * one. It then calls the store and either returns the value directly or passes it through
 * ServiceDataMapper into a domain entity. Several bodies also read shared app state, namely the
 * logged-in account id from ClientApplication and the referential price from ShareAppPreferences.
 * No method catches exceptions, so store failures reach the caller as thrown.
 */
package com.torbelor.tismartcab.client.data.repositories;

import com.google.android.gms.maps.model.LatLng;
import com.torbelor.tismartcab.client.data.datasource.DataStoreEnum;
import com.torbelor.tismartcab.client.data.datasource.factory.ServiceDataStoreFactory;
import com.torbelor.tismartcab.client.data.datasource.factory.interfaces.ServiceDataStore;
import com.torbelor.tismartcab.client.data.datasource.preferences.ShareAppPreferences;
import com.torbelor.tismartcab.client.data.exception.NoDriversFoundException;
import com.torbelor.tismartcab.client.data.exception.PaymentException;
import com.torbelor.tismartcab.client.data.exception.ServiceException;
import com.torbelor.tismartcab.client.data.exception.UserEnterpriseException;
import com.torbelor.tismartcab.client.data.mapper.ServiceDataMapper;
import com.torbelor.tismartcab.client.data.model.request.service.DeliveryRequestData;
import com.torbelor.tismartcab.client.data.model.request.service.GeneratePanicRequestData;
import com.torbelor.tismartcab.client.data.model.request.service.GetReferencialPriceMayaRequestData;
import com.torbelor.tismartcab.client.data.model.request.service.GetReferencialPriceTaximetroRequestData;
import com.torbelor.tismartcab.client.data.model.request.service.RequestTaxiRequestData;
import com.torbelor.tismartcab.client.data.model.request.service.RequestTaxiRequestDataDelivery;
import com.torbelor.tismartcab.client.data.model.request.service.SelectDriverToRideRequestData;
import com.torbelor.tismartcab.client.data.model.response.service.data.GetCurrentRequestResultData;
import com.torbelor.tismartcab.client.domain.entities.CenterCostEntity;
import com.torbelor.tismartcab.client.domain.entities.CostEntity;
import com.torbelor.tismartcab.client.domain.entities.DeliveryEntity;
import com.torbelor.tismartcab.client.domain.entities.DriverEntity;
import com.torbelor.tismartcab.client.domain.entities.RequestEntity;
import com.torbelor.tismartcab.client.domain.entities.ServiceEntity;
import com.torbelor.tismartcab.client.domain.entities.TinyUrlEntity;
import com.torbelor.tismartcab.client.domain.repositories.ServiceRepository;
import com.torbelor.tismartcab.client.presentation.ClientApplication;

import java.io.IOException;
import java.util.List;

public class ServiceDataRepository implements ServiceRepository {
    private final ServiceDataStoreFactory serviceDataStoreFactory;
    private final ServiceDataMapper serviceDataMapper;

    public ServiceDataRepository(ServiceDataStoreFactory serviceDataStoreFactory,
                                 ServiceDataMapper serviceDataMapper) {
        this.serviceDataStoreFactory = serviceDataStoreFactory;
        this.serviceDataMapper = serviceDataMapper;
    }

    @Override
    public ServiceEntity getCurrentServiceInformation(String code) throws ServiceException {
        // The code is forwarded as given, and the mapper turns the store's current-service result
        // into a ServiceEntity.
        ServiceDataStore serviceDataStore = this.serviceDataStoreFactory.create(DataStoreEnum.REST);
        return this.serviceDataMapper.transformCurrentServiceInformationResultDataToServiceEntity(serviceDataStore.getCurrentServiceInformation(code));
    }

    @Override
    public CostEntity getCostsReferential(LatLng initialLatLng, LatLng finalLatLng, int idServiceType, int idVehicleType, int idPayType) throws ServiceException {
        ServiceDataStore serviceDataStore = this.serviceDataStoreFactory.create(DataStoreEnum.REST);
        GetReferencialPriceMayaRequestData body = new GetReferencialPriceMayaRequestData();
        // A missing endpoint is sent as 0.0/0.0 instead of being rejected: with finalLatLng null
        // and initialLatLng at (-12.05, -77.04), the body carries Ini (-12.05, -77.04) and Fin
        // (0.0, 0.0).
        body.setFinLatitude(finalLatLng == null ? 0.0D : finalLatLng.latitude);
        body.setFinLongitude(finalLatLng == null ? 0.0D : finalLatLng.longitude);
        body.setIniLatitude(initialLatLng == null ? 0.0D : initialLatLng.latitude);
        body.setIniLongitude(initialLatLng == null ? 0.0D : initialLatLng.longitude);
        body.setServiceTypeId(idServiceType);
        body.setVehicleTypeId(idVehicleType);
        body.setPaymentTypeId(idPayType);
        // The client id comes from the current account, not from a parameter, so getAccount() must
        // not return null or the call fails with a NullPointerException.
        body.setIdClient(ClientApplication.getAccount().getAccountId());
        return this.serviceDataMapper.transformCostReferentialResultDataToCostEntity(serviceDataStore.getCostsReferential(body));
    }

    /**
     * The parameters interleave the coordinates as initialLatitude, finalLatitude,
     * initialLongitude, finalLongitude, and the service, pay and vehicle type ids arrive as
     * doubles, so callers must pass values in exactly this order.
     */
    @Override
    public int requestTaxi(int idTaxiRequest, String initialDescription, String finalDescription, double initialLatitude, Double finalLatitude, double initialLongitude, Double finalLongitude, double idServiceType, double idPayType, double idVehicleType, double searchDistance, int idDeliveryRequest, String centerCostCode) throws ServiceException, PaymentException, UserEnterpriseException, NoDriversFoundException {
        ServiceDataStore serviceDataStore = this.serviceDataStoreFactory.create(DataStoreEnum.REST);
        // A positive idDeliveryRequest selects the delivery body and the requestTaxiDelivery
        // endpoint, while 0 or any negative value falls to the plain taxi request. For example, 42
        // sends a RequestTaxiRequestDataDelivery carrying 42, whereas 0 sends a
        // RequestTaxiRequestData with no delivery id.
        if(idDeliveryRequest>0){
            RequestTaxiRequestDataDelivery body = new RequestTaxiRequestDataDelivery();
            body.setIdRequest(idTaxiRequest);
            // The account id is sent in its String form, and a null account stops the request with
            // a NullPointerException.
            body.setIdClient(String.valueOf(ClientApplication.getAccount().getAccountId()));
            body.setDescriptionFrom(initialDescription);
            body.setDescriptionTo(finalDescription);
            body.setLatitudeFrom(initialLatitude);
            body.setLatitudeTo(finalLatitude);
            body.setLongitudeFrom(initialLongitude);
            body.setLongitudeTo(finalLongitude);
            body.setIdServiceType(idServiceType);
            body.setIdPaymentType(idPayType);
            body.setIdVehicleType(idVehicleType);
            body.setSearchDistance(searchDistance);
            body.setIdDeliveryRequest(idDeliveryRequest);
            body.setCenterCostCode(centerCostCode);
            // The referential price is read from preferences at send time, so it is the last
            // stored quote and not anything computed in this method. The plain branch below does
            // the same.
            body.setReferentialPrice(ShareAppPreferences.getInstance(ClientApplication.context).getReferentialPrice());
            return serviceDataStore.requestTaxiDelivery(body);
        } else {
            // This body gets the same fields as the delivery branch except idDeliveryRequest,
            // which it does not carry.
            RequestTaxiRequestData body = new RequestTaxiRequestData();
            body.setIdRequest(idTaxiRequest);
            body.setIdClient(String.valueOf(ClientApplication.getAccount().getAccountId()));
            body.setDescriptionFrom(initialDescription);
            body.setDescriptionTo(finalDescription);
            body.setLatitudeFrom(initialLatitude);
            body.setLatitudeTo(finalLatitude);
            body.setLongitudeFrom(initialLongitude);
            body.setLongitudeTo(finalLongitude);
            body.setIdServiceType(idServiceType);
            body.setIdPaymentType(idPayType);
            body.setIdVehicleType(idVehicleType);
            body.setSearchDistance(searchDistance);
            body.setCenterCostCode(centerCostCode);
            body.setReferentialPrice(ShareAppPreferences.getInstance(ClientApplication.context).getReferentialPrice());
            return serviceDataStore.requestTaxi(body);
        }
    }

    @Override
    public void cancelRequest(int idRequest) throws ServiceException {
        ServiceDataStore serviceDataStore = this.serviceDataStoreFactory.create(DataStoreEnum.REST);
        // Nothing is returned, so success is shown only by the absence of a ServiceException.
        serviceDataStore.cancelRequest(idRequest);
    }


    @Override
    public void cancelRide(int idService) throws ServiceException {
        ServiceDataStore serviceDataStore = this.serviceDataStoreFactory.create(DataStoreEnum.REST);
        // This works like cancelRequest, but it is keyed by a service id instead of a request id.
        serviceDataStore.cancelRide(idService);
    }

    @Override
    public List<CostEntity> getCosts(int idService) throws ServiceException {
        ServiceDataStore serviceDataStore = this.serviceDataStoreFactory.create(DataStoreEnum.REST);
        // The store's cost results for the service are mapped into a CostEntity list in one step.
        return this.serviceDataMapper.transformCostResultDataToCostEntityList(serviceDataStore.getCosts(idService));
    }

    @Override
    public void generatePanic(int idService, double currentLatitude, double currentLongitude) throws ServiceException {
        ServiceDataStore serviceDataStore = this.serviceDataStoreFactory.create(DataStoreEnum.REST);
        // Only the service id and the position passed in are sent, because this method reads no
        // location source itself.
        GeneratePanicRequestData body = new GeneratePanicRequestData();
        body.setCurrentLatitude(currentLatitude);
        body.setCurrentLongitude(currentLongitude);
        body.setIdService(idService);
        serviceDataStore.generatePanic(body);
    }

    @Override
    public DriverEntity getDriverAppliedToRequest(int idRequest, int idDriver) throws ServiceException {
        ServiceDataStore serviceDataStore = this.serviceDataStoreFactory.create(DataStoreEnum.REST);
        // This fetches one driver for a given request and driver pair, while the method below
        // fetches every driver that applied to the request.
        return this.serviceDataMapper.transformDriverAppliedToRequestResultDataToDriverEntity(serviceDataStore.getDriverAppliedToRequest(idRequest,idDriver));
    }

    @Override
    public List<DriverEntity> getDriversAppliedToRequest(int idRequest) throws ServiceException {
        ServiceDataStore serviceDataStore = this.serviceDataStoreFactory.create(DataStoreEnum.REST);
        return this.serviceDataMapper.transformLstDriverAppliedToRequestResultDataToLstDriverEntity(serviceDataStore.getDriversAppliedToRequest(idRequest));
    }

    @Override
    public int selectDriverToRide(int driverId, int idRequest, int eta) throws ServiceException, IOException {
        ServiceDataStore serviceDataStore = this.serviceDataStoreFactory.create(DataStoreEnum.REST);
        SelectDriverToRideRequestData body = new SelectDriverToRideRequestData();
        body.setIdDriver(driverId);
        body.setIdRequest(idRequest);
        // The ETA is set only when positive: for eta 0 or a negative value, setEta is never called
        // and the body keeps its own default, while eta 7 sends 7.
        if(eta>0) {
            body.setEta(eta);
        }
        // The store may also throw IOException, which this method declares and passes on.
        return serviceDataStore.selectDriverToRide(body);
    }

    @Override
    public RequestEntity getCurrentRequest() throws ServiceException {
        ServiceDataStore serviceDataStore = this.serviceDataStoreFactory.create(DataStoreEnum.REST);
        // The result is copied into a RequestEntity by hand instead of through the mapper, and
        // only the request id and the seconds missing are carried over.
        GetCurrentRequestResultData getCurrentRequestResultData = serviceDataStore.getCurrentRequest();
        RequestEntity requestEntity = new RequestEntity();
        requestEntity.setRequestId(getCurrentRequestResultData.getIdRequest());
        requestEntity.setSecondsMissing(getCurrentRequestResultData.getSecondsMissing());
        return requestEntity;
    }

    @Override
    public void cancelReserve(int idReserve) throws ServiceException {
        ServiceDataStore serviceDataStore = this.serviceDataStoreFactory.create(DataStoreEnum.REST);
        serviceDataStore.cancelReserve(idReserve);
    }

    @Override
    public void transferRequest(int idRequest, boolean isTransfer) throws ServiceException {
        ServiceDataStore serviceDataStore = this.serviceDataStoreFactory.create(DataStoreEnum.REST);
        // isTransfer is forwarded unchanged, so its effect is decided by the store.
        serviceDataStore.transferRequest(idRequest,isTransfer);
    }

    @Override
    public DeliveryEntity registerDelivery(DeliveryEntity deliveryEntity) throws ServiceException {
        ServiceDataStore serviceDataStore = this.serviceDataStoreFactory.create(DataStoreEnum.REST);
        // body starts as null and is filled only for a non-null entity, so a null deliveryEntity
        // calls the store with a null body.
        DeliveryRequestData body=null;
        if(deliveryEntity !=null){
            body = new DeliveryRequestData();
            body.setIdDeliveryRequest(deliveryEntity.getIdDeliveryRequest());
            body.setSenderFullName(deliveryEntity.getSenderFullName());
            body.setSenderPhone(deliveryEntity.getSenderPhone());
            body.setReceiverFullName(deliveryEntity.getReceiverFullName());
            body.setReceiverDocumentNumber(deliveryEntity.getReceiverDocumentNumber());
            body.setReceiverEmail(deliveryEntity.getReceiverEmail());
            body.setReceiverPhone(deliveryEntity.getReceiverPhone());
            body.setFragile(deliveryEntity.isFragile());
            body.setDangerous(deliveryEntity.isDangerous());
            body.setItemCount(deliveryEntity.getItemCount());
            body.setItemValue(deliveryEntity.getItemValue());
            body.setCommentary(deliveryEntity.getCommentary());
            body.setAddInsurance(deliveryEntity.isAddInsurance());
            // The client id is taken from the current account and not from deliveryEntity.
            body.setIdClient(ClientApplication.getAccount().getAccountId());
            body.setIdDeliveryTypeConfiguration(deliveryEntity.getIdDeliveryTypeConfiguration());
        }
        // The store's reply is mapped and returned, not the entity that was passed in.
        return this.serviceDataMapper.transformDeliveryEntity(serviceDataStore.registerDelivery(body));
    }

    @Override
    public TinyUrlEntity getTinyUrl(String url) throws ServiceException {
        ServiceDataStore serviceDataStore = this.serviceDataStoreFactory.create(DataStoreEnum.REST);
        // The url is forwarded as given, and the mapper wraps the store's reply in a
        // TinyUrlEntity.
        return this.serviceDataMapper.transformGetTinyUrlResponseToTinyUrlEntity(serviceDataStore.getTinyUrl(url));
    }

    @Override
    public double getReferencialPriceTaximetro(Double distance, Double time, Integer idVehicleType, Integer idServiceType,
                                               double originLatitude, double originLongitude, double destinyLatitude, double destinyLongitude) throws ServiceException {

        final ServiceDataStore serviceDataStore = this.serviceDataStoreFactory.create(DataStoreEnum.REST);

        // distance goes into the kilometers field and time into the minutes field: for distance
        // 12.5 and time 18.0, setKilometers receives 12.5 and setMinutes receives 18.0.
        final GetReferencialPriceTaximetroRequestData getReferencialPriceTaximetroRequestData =
                new GetReferencialPriceTaximetroRequestData();
        getReferencialPriceTaximetroRequestData.setIdServiceType(idServiceType);
        getReferencialPriceTaximetroRequestData.setIdVehicleType(idVehicleType);
        getReferencialPriceTaximetroRequestData.setMinutes(time);
        getReferencialPriceTaximetroRequestData.setKilometers(distance);
        getReferencialPriceTaximetroRequestData.setOriginLat(originLatitude);
        getReferencialPriceTaximetroRequestData.setOriginLng(originLongitude);
        getReferencialPriceTaximetroRequestData.setDestinyLat(destinyLatitude);
        getReferencialPriceTaximetroRequestData.setDestinyLng(destinyLongitude);

        // The price is returned as the store gives it and is not written to ShareAppPreferences by
        // this method, even though requestTaxi reads the referential price from there.
        return serviceDataStore.getReferencialPrice(getReferencialPriceTaximetroRequestData);
    }

    @Override
    public double getCurrentPeakHour() throws ServiceException {
        final ServiceDataStore serviceDataStore = this.serviceDataStoreFactory.create(DataStoreEnum.REST);
        return serviceDataStore.getCurrentPeakHour();
    }

    @Override
    public CenterCostEntity getDefaultCenterCost(int idClient) throws ServiceException, UserEnterpriseException {
        final ServiceDataStore serviceDataStore = this.serviceDataStoreFactory.create(DataStoreEnum.REST);
        // Both cost-center lookups share one mapper method, so default and named cost centers
        // arrive as the same CenterCostEntity shape, and UserEnterpriseException from the store
        // passes through.
        CenterCostEntity centerCostEntity = this.serviceDataMapper.transformCenterCostResultDataToCenterCostEntity(serviceDataStore.getDefaultCenterCost(idClient));
        return centerCostEntity;
    }

    @Override
    public CenterCostEntity getNameCenterCost(int idClient, String costCenterCode) throws ServiceException, IllegalArgumentException, IOException, UserEnterpriseException {
        final ServiceDataStore serviceDataStore = this.serviceDataStoreFactory.create(DataStoreEnum.REST);
        // The code and idClient are sent as given, and IllegalArgumentException and IOException
        // are declared alongside the store's exceptions without being caught here.
        CenterCostEntity centerCostEntity = this.serviceDataMapper.transformCenterCostResultDataToCenterCostEntity(serviceDataStore.getNameCenterCost(idClient,costCenterCode));
        return centerCostEntity;
    }
}
