/*
 * Checked exception holding only a message string, with no other state.
 */
package com.torbelor.tismartcab.client.data.exception;

public class DriverException extends Exception {

    public DriverException(String msg) {
        super(msg);
    }
}
