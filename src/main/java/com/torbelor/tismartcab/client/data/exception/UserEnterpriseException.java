/*
 * Checked exception built with no arguments, so its message is null.
 */
package com.torbelor.tismartcab.client.data.exception;

public class UserEnterpriseException extends Exception {

    public UserEnterpriseException() {
        super();
    }
}
