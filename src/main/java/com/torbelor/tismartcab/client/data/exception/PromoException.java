/*
 * Checked exception holding only a message string, with no other state.
 */
package com.torbelor.tismartcab.client.data.exception;

public class PromoException extends Exception {
    public PromoException(String msg) {
        super(msg);
    }
}
