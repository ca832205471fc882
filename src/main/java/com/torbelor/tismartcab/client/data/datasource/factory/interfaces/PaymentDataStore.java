/*
 * Declares two payment calls keyed by an int service id. Each returns an int and declares
 * PaymentException.
 */
package com.torbelor.tismartcab.client.data.datasource.factory.interfaces;

import com.torbelor.tismartcab.client.data.exception.PaymentException;

/**
 * Interfaz PaymentDataStore.
 */
public interface PaymentDataStore {
    int generatePayment(int serviceId) throws PaymentException;
    int getPaymentPending(int serviceId) throws PaymentException;
}
