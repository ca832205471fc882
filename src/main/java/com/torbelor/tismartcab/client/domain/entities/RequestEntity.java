/*
 * Mutable holder pairing a request id with a secondsMissing count. Both are ints that start at 0
 * after the no-arg constructor, and neither setter checks their range or sign.
 */
package com.torbelor.tismartcab.client.domain.entities;

public class RequestEntity {
    private int requestId;
    private int secondsMissing;

    public RequestEntity() {
    }

    public int getRequestId() {
        return requestId;
    }

    public void setRequestId(int requestId) {
        this.requestId = requestId;
    }

    public int getSecondsMissing() {
        return secondsMissing;
    }

    public void setSecondsMissing(int secondsMissing) {
        this.secondsMissing = secondsMissing;
    }
}
