/*
 * Enumerates nine block kinds, GENERAL through CURRENCY, as plain constants.
 */
package com.torbelor.tismartcab.client.domain.entities.enums;

public enum BlockType {
	GENERAL,
	CAR_FEATURE,
	PAYMENT_TYPE,
	SERVICE_TYPE,
	SERVICE_TYPE_REFF,
	VEHICLE,
	CONTACTUS,
	DELIVERY_TYPE,
	CURRENCY;
}
