/*
 * Reads and updates a client's search radius through a REST-backed RadiusDataStore, which it
 * obtains from the factory on each call. Reads pass through RadiusDataMapper to become a list of
 * RadiusEntity, while the update returns the store's String reply as is. RadiusException from the
 * store is not caught here.
 */
package com.torbelor.tismartcab.client.data.repositories;

import com.torbelor.tismartcab.client.data.datasource.DataStoreEnum;
import com.torbelor.tismartcab.client.data.datasource.factory.RadiusDataStoreFactory;
import com.torbelor.tismartcab.client.data.datasource.factory.interfaces.RadiusDataStore;
import com.torbelor.tismartcab.client.data.exception.RadiusException;
import com.torbelor.tismartcab.client.data.mapper.RadiusDataMapper;
import com.torbelor.tismartcab.client.domain.entities.RadiusEntity;
import com.torbelor.tismartcab.client.domain.repositories.RadiusRepository;

import java.util.List;

public class RadiusDataRepository implements RadiusRepository {
    private final RadiusDataStoreFactory dataStoreFactory;
    private final RadiusDataMapper radiusDataMapper;

    public RadiusDataRepository(RadiusDataStoreFactory dataStoreFactory,
                                RadiusDataMapper radiusDataMapper) {
        this.dataStoreFactory = dataStoreFactory;
        this.radiusDataMapper = radiusDataMapper;
    }

    @Override
    public List<RadiusEntity> getRadiusSearchByIdClient(int idClient) throws RadiusException {
        final RadiusDataStore dataStore = this.dataStoreFactory.create(DataStoreEnum.REST);

        // The store's radius-km list for the client is mapped in one step, so the mapper's output
        // is exactly the list the caller gets.
        return this.radiusDataMapper.transformRadioSearchClientResponseDatatoRadiusEntity(dataStore.getListRadioKm(idClient));
    }

    @Override
    public String updateRadiusSearch(int idClient, int radius) throws RadiusException {
        final RadiusDataStore dataStore = this.dataStoreFactory.create(DataStoreEnum.REST);
        // The radius is forwarded without any range check here, so any limits are left to the
        // store.
        return dataStore.updateRadio(idClient,radius);
    }
}
