/*
 * Requests payment for a service through PaymentRepository. excute stores the callback and service
 * id and hands this interactor to the interactor executor, which calls run. run calls
 * generatePayment and posts onPaymentSuccess. On a PaymentException it prints the exception and
 * posts onPaymentError with the service id and message, both through the main-thread executor.
 */
package com.torbelor.tismartcab.client.domain.interactor.implementations;

import com.torbelor.tismartcab.client.data.exception.PaymentException;
import com.torbelor.tismartcab.client.domain.executor.InteractorExecutor;
import com.torbelor.tismartcab.client.domain.executor.MainThreadExecutor;
import com.torbelor.tismartcab.client.domain.interactor.AbstractInteractor;
import com.torbelor.tismartcab.client.domain.interactor.interfaces.GeneratePaymentInteractor;
import com.torbelor.tismartcab.client.domain.repositories.PaymentRepository;

public class GeneratePaymentInteractorImpl extends AbstractInteractor implements GeneratePaymentInteractor {

    private GeneratePaymentInteractor.Callback callback;
    private PaymentRepository repository;
    private int idService;

    public GeneratePaymentInteractorImpl(InteractorExecutor interactorExecutor, MainThreadExecutor mainThreadExecutor, PaymentRepository repository) {
        super(interactorExecutor, mainThreadExecutor);
        this.repository = repository;
    }

    @Override
    public void run() {
        try {
            repository.generatePayment(this.idService);


            getMainThreadExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    callback.onPaymentSuccess();
                }
            });

        } catch (final PaymentException ex) {
            ex.printStackTrace();
            getMainThreadExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    // The service id is passed along with the message, while onPaymentSuccess
                    // receives no arguments.
                    callback.onPaymentError(idService, ex.getMessage());
                }
            });
        }
    }

    @Override
    public void excute(Callback callback, int idService) {
        this.callback = callback;
        this.idService = idService;
        getInteractorExecutor().run(this);
    }
}
