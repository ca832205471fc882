/*
 * Checked exception holding only a message string, with no other state.
 */
package com.torbelor.tismartcab.client.data.exception;

public class ServiceException extends Exception {

    public ServiceException(String msg) {
        super(msg);
    }
}
