/*
 * Four constants for a message's status: SENDING, SENT, RECEIVED, FAILED.
 */
package com.torbelor.tismartcab.client.domain.entities.enums;

public enum MessageStatus {

	SENDING, SENT, RECEIVED, FAILED
}
