/*
 * Gives five person and app attributes fixed slot numbers 1 to 5, exposed as value.
 */
package com.torbelor.tismartcab.client.presentation.utils.enums;

public enum AnalyticsCustomDimension {
    ID_PERSON(1),
    NAME(2),
    EMAIL(3),
    CELLPHONE(4),
    APP_NAME(5);

    public int value;

    AnalyticsCustomDimension(int value) {
        this.value = value;
    }
}
