/*
 * Declares reservation access: creating a reservation returns an int, and reading the current
 * reservation returns a ServiceEntity. Creation can fail in three distinct ways: ReserveException,
 * PaymentException or UserEnterpriseException.
 */
package com.torbelor.tismartcab.client.domain.repositories;

import com.torbelor.tismartcab.client.data.exception.PaymentException;
import com.torbelor.tismartcab.client.data.exception.ReserveException;
import com.torbelor.tismartcab.client.data.exception.UserEnterpriseException;
import com.torbelor.tismartcab.client.domain.entities.ServiceEntity;

public interface ReserveRepository {
    /**
     * Check the parameter order: idCenterCost comes before idPromo here, while
     * ReserveTaxiInteractor.execute takes idPromo first.
     */
    int reserveTaxi( int idClient, int idCenterCost, int idPromo, double oLatitude, double oLongitude,
                    double dLatitude, double dLongitude, String oAddress, String dAddress, String reserveDate, String reserveTime
    ) throws ReserveException, PaymentException, UserEnterpriseException;

    ServiceEntity getCurrentReserveInformation() throws ReserveException;
}
