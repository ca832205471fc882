/*
 * Checked exception holding only a message string, with no other state.
 */
package com.torbelor.tismartcab.client.data.exception;

public class InboxException extends Exception {

    public InboxException(String msg) {
        super(msg);
    }
}
