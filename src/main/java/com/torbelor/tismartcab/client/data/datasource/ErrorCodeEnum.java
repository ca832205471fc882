/*
 * Maps the string status codes returned by the web services to named constants. getError turns a
 * received code into a constant, and toString gives the code back, so a code and its constant
 * convert both ways.
 */
package com.torbelor.tismartcab.client.data.datasource;

/**
 * Error codes sent by WebServices
 */
public enum ErrorCodeEnum {
    SUCCESS("1.000"),
    // General error
    ERROR("2.000"),
    PERMISSION_ERROR("2.001"),
    // Common codes error
    WARNING("3.000"),
    BAD_PARAMETERS("3.001"),
    OPERATION_TRUNCATE("3.002"),
    EMAIL_EXIST("3.003"),
    EMAIL_DOESNT_EXIST("3.004"),
    NO_EXIST("3.005"),
    EMPTY_DATA("3.006"),
    NOT_APPLIED("3.007"),
    REGISTER_EXIST("3.008"),
    REGISTER_NO_VALID("3.009"),
    TAXI_INACTIVE("3.010"),
    SEND_EMAIL("3.011"),
    DONT_HAVE_CARD("3.012"),
    LOGIN_INVALIDATE("3.013"),
    EMAIL_INVALIDATE("3.014"),
    PASSWORD_INVALIDATE("3.015"),
    INVALID_TOKEN_FACEBOOK("3.016"),
    NOT_BASE_FARE("3.019"),
    CARD_MINIMUM_FARE("3.020"),
    /**
     * Declaration order does not follow code order, and lookup compares values, so constants can
     * be placed anywhere in the list.
     */
    TOKEN_ERROR("4.000"),
    INVALID_STATUS("3.017"),
    SERVICE_CANCELED("3.018"),
    PENDING_PAYMENT("3.026"),
    NOT_USER_ENTERPSISE("3.027"),
    PAYMENT_PLATFORM_REFUSED("3.028"),
    NO_DRIVERS_FOUND("3.029"),
    ENTERPRISE_CLIENT_NO_CREDIT("3.030"),
    USER_INACTIVE("3.031"),
    USER_NO_REGISTERED("3.021"),
    INVALID_TOKEN_ENTERPRISE("3.033"),
    USER_NO_HAS_CREDIT("3.034");
    private String value;

    ErrorCodeEnum(String value) {
        this.value = value;
    }

    /**
     * Scans every constant and compares its stored code by equals. Any code no constant holds,
     * such as "3.022", falls back to the generic ERROR. A null argument also yields ERROR, since
     * equals(null) is false.
     */
    public static ErrorCodeEnum getError(String value1) {
        for (ErrorCodeEnum ece : values()) {
            if (ece.value.equals(value1)) {
                return ece;
            }
        }
        return ERROR;
    }

    /**
     * Returns the wire code rather than the constant name, so logging or concatenating
     * BAD_PARAMETERS shows "3.001".
     */
    @Override
    public String toString() {
        return value;
    }
}
