/*
 * Implements the driver repository by forwarding each request to a REST driver store, which it
 * asks the factory for on every call. DriverDataMapper converts position and nearest-driver
 * results to DriverEntity objects. Rating and favorites calls return nothing and pass their
 * arguments through.
 */
package com.torbelor.tismartcab.client.data.repositories;

import com.torbelor.tismartcab.client.data.datasource.DataStoreEnum;
import com.torbelor.tismartcab.client.data.datasource.factory.DriverDataStoreFactory;
import com.torbelor.tismartcab.client.data.datasource.factory.interfaces.DriverDataStore;
import com.torbelor.tismartcab.client.data.exception.DriverException;
import com.torbelor.tismartcab.client.data.mapper.DriverDataMapper;
import com.torbelor.tismartcab.client.domain.entities.DriverEntity;
import com.torbelor.tismartcab.client.domain.repositories.DriverRepository;

import java.util.List;

public class DriverDataRepository implements DriverRepository {

    private final DriverDataStoreFactory driverDataStoreFactory;
    private final DriverDataMapper driverDataMapper;

    public DriverDataRepository(DriverDataStoreFactory driverDataStoreFactory, DriverDataMapper driverDataMapper) {

        this.driverDataStoreFactory = driverDataStoreFactory;
        this.driverDataMapper = driverDataMapper;
    }

    @Override
    public void rateRide(int serviceId, String comment, int ratingValue) throws DriverException {
        final DriverDataStore driverDataStore = this.driverDataStoreFactory.create(DataStoreEnum.REST);
        // A fourth argument fixed at 1 is added to every rating; the comment and rating value are
        // passed on without checks.
        driverDataStore.rateRide(serviceId, comment, ratingValue, 1);
    }

    @Override
    public DriverEntity getCurrentPositionDriver(String driverId) throws DriverException {
        final DriverDataStore driverDataStore = this.driverDataStoreFactory.create(DataStoreEnum.REST);
        // The current-position result for the driver id becomes a single DriverEntity through the
        // mapper.
        return driverDataMapper.transformGetCurrentPositionDriverResultDataToDriverEntity(driverDataStore.getCurrentPositionDriver(driverId));
    }

    @Override
    public List<DriverEntity> getListNearestRequestClient(double latitude, double longitude, int requestType) throws DriverException {
        final DriverDataStore driverDataStore = this.driverDataStoreFactory.create(DataStoreEnum.REST);
        // Latitude, longitude and request type are forwarded unchanged, and the result list is
        // mapped to a list of DriverEntity.
        return driverDataMapper.transformGetListNearestRequestClientResultDataListToDriverEntityList(driverDataStore.getListNearestRequestClient(latitude, longitude, requestType));
    }

    @Override
    public void addDriverFavorites(String driverId, int driverFavoritesId) throws DriverException {
        final DriverDataStore driverDataStore = this.driverDataStoreFactory.create(DataStoreEnum.REST);
        // Both ids go to the store as given, and nothing is returned.
        driverDataStore.addDriverFavorites(driverId, driverFavoritesId);
    }

}
