/*
 * Contract for paying a request; the entry point is excute, and its errors carry a code and a
 * message.
 */
package com.torbelor.tismartcab.client.domain.interactor.interfaces;

public interface GeneratePaymentInteractor {
    void excute(Callback callback, int request);

    public interface Callback {
        void onPaymentSuccess();
        void onPaymentError(int code, String message);
    }
}
