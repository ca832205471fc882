/*
 * Declares two payment calls keyed by client id. Each returns an int and fails with
 * PaymentException.
 */
package com.torbelor.tismartcab.client.domain.repositories;

import com.torbelor.tismartcab.client.data.exception.PaymentException;

public interface PaymentRepository {
    int generatePayment(int idClient) throws PaymentException;
    int getPaymentPending(int idClient) throws PaymentException;
}
