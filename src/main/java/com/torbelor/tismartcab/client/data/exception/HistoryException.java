/*
 * Checked exception holding only a message string, with no other state.
 */
package com.torbelor.tismartcab.client.data.exception;

public class HistoryException extends Exception {

    public HistoryException(String msg) {
        super(msg);
    }
}
