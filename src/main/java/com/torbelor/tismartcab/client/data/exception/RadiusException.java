/*
 * Checked exception holding only a message string, with no other state.
 */
package com.torbelor.tismartcab.client.data.exception;

public class RadiusException extends Exception {

    public RadiusException(String msg) {
        super(msg);
    }
}
