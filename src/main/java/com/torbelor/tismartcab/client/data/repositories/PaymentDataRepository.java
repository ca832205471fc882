/*
 * Forwards payment generation and pending-payment lookups for a service id to the REST payment
 * store and returns its integer results unchanged.
 */
package com.torbelor.tismartcab.client.data.repositories;

import com.torbelor.tismartcab.client.data.datasource.DataStoreEnum;
import com.torbelor.tismartcab.client.data.datasource.factory.PaymentDataStoreFactory;
import com.torbelor.tismartcab.client.data.exception.PaymentException;
import com.torbelor.tismartcab.client.data.mapper.PaymentDataMapper;
import com.torbelor.tismartcab.client.domain.repositories.PaymentRepository;

public class PaymentDataRepository implements PaymentRepository {

    private final PaymentDataStoreFactory paymentDataStoreFactory;
    private final PaymentDataMapper paymentDataMapper;

    public PaymentDataRepository(PaymentDataStoreFactory paymentDataStoreFactory, PaymentDataMapper paymentDataMapper) {

        this.paymentDataStoreFactory = paymentDataStoreFactory;
        this.paymentDataMapper = paymentDataMapper;
    }


    @Override
    public int generatePayment(int serviceId) throws PaymentException {
        // No mapping applies; the int is whatever the store reports for this service id.
        return this.paymentDataStoreFactory.create(DataStoreEnum.REST).generatePayment(serviceId);
    }

    @Override
    public int getPaymentPending(int serviceId) throws PaymentException {
        // Same pattern as generatePayment: a REST store is requested on each call and its int
        // result is returned as it is.
        return this.paymentDataStoreFactory.create(DataStoreEnum.REST).getPaymentPending(serviceId);
    }
}
