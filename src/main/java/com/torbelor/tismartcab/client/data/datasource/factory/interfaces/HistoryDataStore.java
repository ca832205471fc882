/*
 * Declares ride-history reads: a list of past rides chosen by limit and offset, and, for one ride
 * id, its trace entries and its service details. Each declares HistoryException.
 */
package com.torbelor.tismartcab.client.data.datasource.factory.interfaces;

import com.torbelor.tismartcab.client.data.exception.HistoryException;
import com.torbelor.tismartcab.client.data.model.response.history.data.GetRidesHistoryResultData;
import com.torbelor.tismartcab.client.data.model.response.history.data.GetServiceResultData;
import com.torbelor.tismartcab.client.data.model.response.history.data.GetServiceTraceResultData;

import java.util.List;

/**
 * Interfaz HistoryDataStore.
 */
public interface HistoryDataStore {
    List<GetRidesHistoryResultData> getRidesHistory(int limit, int offset) throws HistoryException;
    /**
     * Trace and service details for the same ride come from separate calls keyed by the same int
     * id.
     */
    List<GetServiceTraceResultData> getServiceTrace(int idRide) throws HistoryException;
    GetServiceResultData getService(int idRide) throws HistoryException;
}
