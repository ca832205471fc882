/*
 * Checked exception holding only a message string, with no other state.
 */
package com.torbelor.tismartcab.client.data.exception;

public class PlaceException extends Exception {

    public PlaceException(String msg) {
        super(msg);
    }
}
