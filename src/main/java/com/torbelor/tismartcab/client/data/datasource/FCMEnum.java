/*
 * Maps the integer action codes carried by FCM messages to named actions, and getFCMEnum turns a
 * received code into one of them.
 */
package com.torbelor.tismartcab.client.data.datasource;

/**
 * Actions received from FCM
 */
public enum FCMEnum {
    ERROR(0), DRIVER_CANCEL_SERVICE(3), DRIVER_ARRIVED(4), CLIENT_ONBOARD(5), END_ROUTE(6), LOG_OUT(13),
    CANCEL_RESERVE(15),
    DRIVER_UNASSIGNED(16),
    DRIVER_REASSIGNED(18),
    NEW_CONFIGURATION(19),
    WAITING_COSTS(31),
    INBOX(33);

    private int value;

    FCMEnum(int value) {
        this.value = value;
    }

    /**
     * Scans every constant. A code with no match, such as 7, yields ERROR, the same constant that
     * code 0 maps to.
     */
    public static FCMEnum getFCMEnum(int code) {
        for (FCMEnum fcme : values()) {
            if (fcme.value == code) {
                return fcme;
            }
        }
        return ERROR;
    }
}
