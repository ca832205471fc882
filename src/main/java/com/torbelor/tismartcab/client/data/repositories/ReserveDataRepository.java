/*
 * Books scheduled taxi reservations and reads back the current one, using a REST-backed
 * ReserveDataStore from the factory. reserveTaxi builds a ReserveTaxiRequestData from its
 * arguments plus two values held elsewhere in the app: the logged-in account's id and the
 * referential price stored in ShareAppPreferences. A price must therefore have been stored before
 * reserving if the request is to carry one. Reads go through ReserveDataMapper into a
 * ServiceEntity.
 */
package com.torbelor.tismartcab.client.data.repositories;

import com.torbelor.tismartcab.client.data.datasource.DataStoreEnum;
import com.torbelor.tismartcab.client.data.datasource.factory.ReserveDataStoreFactory;
import com.torbelor.tismartcab.client.data.datasource.factory.interfaces.ReserveDataStore;
import com.torbelor.tismartcab.client.data.datasource.preferences.ShareAppPreferences;
import com.torbelor.tismartcab.client.data.exception.PaymentException;
import com.torbelor.tismartcab.client.data.exception.ReserveException;
import com.torbelor.tismartcab.client.data.exception.UserEnterpriseException;
import com.torbelor.tismartcab.client.data.mapper.ReserveDataMapper;
import com.torbelor.tismartcab.client.data.model.request.reserve.ReserveTaxiRequestData;
import com.torbelor.tismartcab.client.domain.entities.ServiceEntity;
import com.torbelor.tismartcab.client.domain.repositories.ReserveRepository;
import com.torbelor.tismartcab.client.presentation.ClientApplication;

public class ReserveDataRepository implements ReserveRepository {
    private final ReserveDataStoreFactory reserveDataStoreFactory;
    private final ReserveDataMapper reserveDataMapper;

    public ReserveDataRepository(ReserveDataStoreFactory reserveDataStoreFactory,
                                 ReserveDataMapper reserveDataMapper) {
        this.reserveDataStoreFactory = reserveDataStoreFactory;
        this.reserveDataMapper = reserveDataMapper;
    }

    @Override
    public ServiceEntity getCurrentReserveInformation() throws ReserveException {
        ReserveDataStore reserveDataStore = this.reserveDataStoreFactory.create(DataStoreEnum.REST);
        return this.reserveDataMapper.transformCurrentReserveInformationResultDataToServiceEntity(reserveDataStore.getCurrentReserveInformation());
    }

    @Override
    public int reserveTaxi(int idPayType, int idServiceType, int idVehicleType, double initialLatitude, double initialLongitude, double finalLatitude, double finalLongitude, String initialAddress, String finalAddress, String dateService, String timeService) throws ReserveException, PaymentException, UserEnterpriseException {
        ReserveDataStore reserveDataStore = this.reserveDataStoreFactory.create(DataStoreEnum.REST);
        ReserveTaxiRequestData body = new ReserveTaxiRequestData();
        // ClientApplication.getAccount() must return an account here, because a null account ends
        // the call with a NullPointerException before any request is sent.
        body.setIdClient(ClientApplication.getAccount().getAccountId());
        body.setIdPayType(idPayType);
        body.setIdServiceType(idServiceType);
        body.setIdVehicleType(idVehicleType);
        body.setInitialLatitude(initialLatitude);
        body.setInitialLongitude(initialLongitude);
        body.setFinalLatitude(finalLatitude);
        body.setFinalLongitude(finalLongitude);
        body.setInitialAddress(initialAddress);
        body.setFinalAddress(finalAddress);
        body.setDateService(dateService);
        body.setIdCompany("");
        // The price comes from preferences, not from an argument, so the request carries whatever
        // value was last stored there.
        body.setServicePrice(ShareAppPreferences.getInstance(ClientApplication.context).getReferentialPrice());
        body.setReference("");
        body.setTimeService(timeService);
        // The store's int reply is returned unchanged, and ReserveException, PaymentException and
        // UserEnterpriseException all pass through to the caller.
        return reserveDataStore.reserveTaxi(body);
    }
}
