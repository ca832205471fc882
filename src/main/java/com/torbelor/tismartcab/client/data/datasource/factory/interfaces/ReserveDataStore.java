/*
 * Declares reservation calls: reserveTaxi books from a request object and returns an int, and
 * getCurrentReserveInformation reads the current reservation.
 */
package com.torbelor.tismartcab.client.data.datasource.factory.interfaces;

import com.torbelor.tismartcab.client.data.exception.PaymentException;
import com.torbelor.tismartcab.client.data.exception.ReserveException;
import com.torbelor.tismartcab.client.data.exception.UserEnterpriseException;
import com.torbelor.tismartcab.client.data.model.request.reserve.ReserveTaxiRequestData;
import com.torbelor.tismartcab.client.data.model.response.reserve.data.CurrentReserveInformationResultData;

/**
 * Interfaz ReserveDataStore.
 */
public interface ReserveDataStore {
    /**
     * Declares PaymentException and UserEnterpriseException besides ReserveException, so callers
     * can treat payment and enterprise-user failures apart from reservation errors.
     */
    int reserveTaxi(ReserveTaxiRequestData reserveTaxiRequestData) throws ReserveException, PaymentException, UserEnterpriseException;
    CurrentReserveInformationResultData getCurrentReserveInformation() throws ReserveException;
}
