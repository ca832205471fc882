/*
 * Checked exception holding only a message string, with no other state.
 */
package com.torbelor.tismartcab.client.data.exception;

public class CardException extends Exception {

    public CardException(String msg) {
        super(msg);
    }
}
