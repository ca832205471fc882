/*
 * Checked exception holding only a message string, with no other state.
 */
package com.torbelor.tismartcab.client.data.exception;

public class ReserveException extends Exception {

    public ReserveException(String msg) {
        super(msg);
    }
}
