/*
 * Declares the ride data contract: the current request and service, panic alerts, peak-hour and
 * fare estimates, costs and cost centers, and cancelling services, requests and reservations. It
 * also covers short URLs, drivers applied to a request and choosing one, transfers and deliveries.
 * Every method can throw ServiceException, and some add more specific checked exceptions.
 */
package com.torbelor.tismartcab.client.domain.repositories;

import com.google.android.gms.maps.model.LatLng;
import com.torbelor.tismartcab.client.data.exception.NoDriversFoundException;
import com.torbelor.tismartcab.client.data.exception.PaymentException;
import com.torbelor.tismartcab.client.data.exception.ServiceException;
import com.torbelor.tismartcab.client.data.exception.UserEnterpriseException;
import com.torbelor.tismartcab.client.domain.entities.CenterCostEntity;
import com.torbelor.tismartcab.client.domain.entities.CostEntity;
import com.torbelor.tismartcab.client.domain.entities.DeliveryEntity;
import com.torbelor.tismartcab.client.domain.entities.DriverEntity;
import com.torbelor.tismartcab.client.domain.entities.RequestEntity;
import com.torbelor.tismartcab.client.domain.entities.ServiceEntity;
import com.torbelor.tismartcab.client.domain.entities.TinyUrlEntity;

import java.io.IOException;
import java.util.List;

public interface ServiceRepository {
    RequestEntity getCurrentRequest() throws ServiceException;

    ServiceEntity getCurrentServiceInformation(String listIdService) throws ServiceException;

    void generatePanic(int idClient, double latitude, double longitude)throws ServiceException;

    double getCurrentPeakHour()throws ServiceException;

    /**
     * oLongitude and dLongitude are boxed Double while the matching latitudes are primitive
     * double, so only the longitudes can be passed as null. The extra exceptions let a caller
     * separate payment, enterprise-user and no-driver failures.
     */
    int requestTaxi(int idClient, String comment, String oAddress, double oLatitude, Double oLongitude, double dLatitude, Double dLongitude,
                    double originError, double destinationError, double destinyError, double m_rotate, int idPromo, String tokenCms
    )
            throws ServiceException, PaymentException, UserEnterpriseException, NoDriversFoundException;

    /**
     * Mixes boxed Double and Integer parameters with primitive doubles, so only oLatitude,
     * oLongitude, idDestino and idOrigen accept null. The estimate comes back as one double.
     */
    double getReferencialPriceTaximetro(Double oLatitude, Double oLongitude, Integer idDestino, Integer idOrigen, double latitude, double longitude, double qLatitude, double qLongitude)throws ServiceException;

    /**
     * Takes origin and destination as Google Maps LatLng objects, unlike the other methods here,
     * which take separate latitude and longitude values.
     */
    CostEntity getCostsReferential(LatLng origin, LatLng destiny, int idReferential, int idTypeTax, int idClient)throws  ServiceException;

    List<CostEntity> getCosts(int idCenterCost) throws ServiceException;

    void cancelRide(int idService) throws ServiceException;

    /**
     * Besides ServiceException, it declares IllegalArgumentException, IOException and
     * UserEnterpriseException, so callers must handle the checked ones too.
     */
    CenterCostEntity getNameCenterCost(int idCenterCost, String oAddress) throws ServiceException, IllegalArgumentException, IOException, UserEnterpriseException;

    CenterCostEntity getDefaultCenterCost(int idClient) throws ServiceException,UserEnterpriseException;

    void cancelRequest(int idRequest) throws ServiceException;

    void cancelReserve(int idReserve) throws ServiceException;

    TinyUrlEntity getTinyUrl(String url) throws ServiceException;

    /**
     * Lists the drivers recorded against a request id. The next method fetches a single one by
     * driver id.
     */
    List<DriverEntity> getDriversAppliedToRequest(int idRequest) throws  ServiceException;

    DriverEntity getDriverAppliedToRequest(int idRequest, int idDriver) throws  ServiceException;

    /**
     * Declares IOException in addition to ServiceException, so callers must handle both checked
     * exceptions.
     */
    int selectDriverToRide(int id_request, int id_driver, int idClient) throws ServiceException, IOException;

    void transferRequest(int idRequest, boolean risHasAccepted) throws ServiceException;

    DeliveryEntity registerDelivery(DeliveryEntity deliveryEntity) throws ServiceException;

}
