/*
 * Reads ride history, single services and service traces from the REST history store, and
 * HistoryDataMapper converts each result to domain entities. Each method asks the factory for a
 * store on every call and does no caching or validation of its own.
 */
package com.torbelor.tismartcab.client.data.repositories;

import com.torbelor.tismartcab.client.data.datasource.DataStoreEnum;
import com.torbelor.tismartcab.client.data.datasource.factory.HistoryDataStoreFactory;
import com.torbelor.tismartcab.client.data.datasource.factory.interfaces.HistoryDataStore;
import com.torbelor.tismartcab.client.data.exception.HistoryException;
import com.torbelor.tismartcab.client.data.mapper.HistoryDataMapper;
import com.torbelor.tismartcab.client.domain.entities.ServiceEntity;
import com.torbelor.tismartcab.client.domain.entities.TraceEntity;
import com.torbelor.tismartcab.client.domain.repositories.HistoryRepository;

import java.util.List;

public class HistoryDataRepository implements HistoryRepository {

    private final HistoryDataStoreFactory historyDataStoreFactory;
    private final HistoryDataMapper historyDataMapper;

    public HistoryDataRepository(HistoryDataStoreFactory historyDataStoreFactory, HistoryDataMapper historyDataMapper) {

        this.historyDataStoreFactory = historyDataStoreFactory;
        this.historyDataMapper = historyDataMapper;
    }

    @Override
    public List<ServiceEntity> getRidesHistory(int page, int top) throws HistoryException {

        final HistoryDataStore historyDataStore = this.historyDataStoreFactory.create(DataStoreEnum.REST);
        // page and top are passed to the store unchanged, and the returned list is mapped to
        // ServiceEntity objects.
        return historyDataMapper.transformGetRidesHistoryResultDataListToServiceEntityList(historyDataStore.getRidesHistory(page, top));
    }

    @Override
    public ServiceEntity getService(int serviceId) throws HistoryException {

        final HistoryDataStore historyDataStore = this.historyDataStoreFactory.create(DataStoreEnum.REST);
        // The service fetched by id is mapped to a single ServiceEntity.
        return historyDataMapper.transformGetServiceResultDataToServiceEntity(historyDataStore.getService(serviceId));
    }

    @Override
    public List<TraceEntity> getServiceTrace(int serviceId) throws HistoryException {

        final HistoryDataStore historyDataStore = this.historyDataStoreFactory.create(DataStoreEnum.REST);
        // The trace data for the service is mapped to a TraceEntity list; any HistoryException
        // from the store reaches the caller.
        return historyDataMapper.transformGetServiceTraceResultDataListToTraceEntityList(historyDataStore.getServiceTrace(serviceId));
    }
}
