/*
 * Checked exception carrying a message and an optional integer service id. The message-only
 * constructor leaves the id at 0, which getIdService then returns.
 */
package com.torbelor.tismartcab.client.data.exception;

public class PaymentException extends Exception {

    private int idService;

    public PaymentException(String msg) {
        super(msg);
    }

    public PaymentException(String msg, int idService) {
        super(msg);
        this.idService = idService;
    }

    public int getIdService(){
        return this.idService;
    }
}
