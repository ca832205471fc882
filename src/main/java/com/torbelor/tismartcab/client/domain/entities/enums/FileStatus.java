/*
 * Three file states as constants: PLAYING, PAUSED and STOPED.
 */
package com.torbelor.tismartcab.client.domain.entities.enums;

public enum FileStatus {
	PLAYING,
	PAUSED,
	STOPED;
}
