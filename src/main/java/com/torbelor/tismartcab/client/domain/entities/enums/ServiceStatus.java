/*
 * Service states paired with integer codes, with a lookup from code to constant.
 */
package com.torbelor.tismartcab.client.domain.entities.enums;

public enum ServiceStatus {
	WAITING_TAXI(16), ARRIVED_TAXI(17), ONBOARD_TAXI(18), RESUME_PAYMENT(301), WAITING_RESUME_PAYMENT(19);
	public int value;
	
	ServiceStatus(int value){
		this.value =value;
	}
	
	public static ServiceStatus valueOfInt(int value){
		for(ServiceStatus serviceStatus: ServiceStatus.values()){
			if(serviceStatus.value == value){
				return serviceStatus;
			}
		}
		// Unmatched codes, for example 99, map to RESUME_PAYMENT, so callers never get null.
		return RESUME_PAYMENT;
	}
}
