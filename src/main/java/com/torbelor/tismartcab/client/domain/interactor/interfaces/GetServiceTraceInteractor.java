/*
 * Contract for the recorded trace of a service by id, answering with a list of TraceEntity or with
 * an error message.
 */
package com.torbelor.tismartcab.client.domain.interactor.interfaces;

import com.torbelor.tismartcab.client.domain.entities.TraceEntity;

import java.util.List;

public interface GetServiceTraceInteractor {
    void execute(Callback callback, int serviceId);

    public interface Callback {
        void onGetServiceTraceSuccess(List<TraceEntity> traces);
        void onGetServiceTraceError(String message);
    }
}
