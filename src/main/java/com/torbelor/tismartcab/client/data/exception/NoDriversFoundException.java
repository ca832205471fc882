/*
 * Checked exception carrying a message plus the integer request id passed in, which getIdRequest
 * returns unchanged.
 */
package com.torbelor.tismartcab.client.data.exception;

public class NoDriversFoundException extends Exception {

    private int idRequest;

    public NoDriversFoundException(String msg,int idRequest) {
        super(msg);
        this.idRequest = idRequest;
    }

    public int getIdRequest(){
        return this.idRequest;
    }
}
