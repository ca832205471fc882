/*
 * Checked exception holding only a message string, with no other state.
 */
package com.torbelor.tismartcab.client.data.exception;

public class GoogleException extends Exception {

    public GoogleException(String msg) {
        super(msg);
    }
}
