/*
 * Names integer codes as constants, each carrying its code in value; the codes are not contiguous.
 */
package com.torbelor.tismartcab.client.presentation.main.view.model;

public enum  FCMType {
    ERROR(0),
    DRIVER_CANCEL_SERVICE(3),
    DRIVER_ARRIVED(4),
    CLIENT_ONBOARD(5),
    END_ROUTE(6),
    LOG_OUT(13),
    CANCEL_RESERVE(15),
    DRIVER_UNASSIGNED(16),
    DRIVER_REASSIGNED(18),
    NEW_CONFIGURATION(19),
    WAITING_COSTS(31);

    public final int value;

    FCMType(int value) {
        this.value = value;
    }

    /**
     * Scans every constant in turn; an unmatched code such as 7, or 0 itself, returns ERROR, so
     * callers never get null.
     */
    public static FCMType getFCMType(int value){
        FCMType[] result = FCMType.values();
        for (FCMType aResult : result) {
            if (aResult.value == value) {
                return aResult;
            }
        }

        return ERROR;
    }

}
