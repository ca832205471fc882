/*
 * Declares ride-history reads: a paged list of ServiceEntity for a client, a single ServiceEntity
 * looked up by an int named idClient, and the TraceEntity points of a service id.
 */
package com.torbelor.tismartcab.client.domain.repositories;

import com.torbelor.tismartcab.client.data.exception.HistoryException;
import com.torbelor.tismartcab.client.domain.entities.ServiceEntity;
import com.torbelor.tismartcab.client.domain.entities.TraceEntity;

import java.util.List;

public interface HistoryRepository {
    List<ServiceEntity> getRidesHistory(int idClient, int page) throws HistoryException;

    ServiceEntity getService(int idClient) throws HistoryException;

    List<TraceEntity> getServiceTrace(int serviceId) throws HistoryException;
}
