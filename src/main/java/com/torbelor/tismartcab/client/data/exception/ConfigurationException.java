/*
 * Checked exception holding only a message string, with no other state.
 */
package com.torbelor.tismartcab.client.data.exception;

public class ConfigurationException extends Exception {

    public ConfigurationException(String msg) {
        super(msg);
    }
}
