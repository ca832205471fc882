/*
 * Checked exception carrying a message; the token service catches it from registerDevice.
 */
package com.torbelor.tismartcab.client.data.exception;

public class AccountException extends Exception {

    public AccountException(String msg) {
        super(msg);
    }
}
