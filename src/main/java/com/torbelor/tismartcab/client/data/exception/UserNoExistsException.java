/*
 * Checked exception whose message is always a fixed Spanish text saying the user is not
 * registered.
 */
package com.torbelor.tismartcab.client.data.exception;

public class UserNoExistsException extends Exception {

    public UserNoExistsException() {
        super("El usuario no está registrado");
    }

}
