/*
 * Service tiers carrying display labels; valueOfString finds the tier whose label equals the given
 * text.
 */
package com.torbelor.tismartcab.client.domain.entities.enums;

public enum ServiceType {
	ECONOMIC("Econ\u00f3mico"), ESTANDARD("Est\u00e1ndar"), PREMIUM("Premium");
	private String value;
	
	ServiceType(String value){
		this.value = value;
	}
	
	public static ServiceType valueOfString(String value){
		for(ServiceType serviceType: ServiceType.values()){
			if(serviceType.value.equals(value)){
				return serviceType;
			}
		}
		
		// No match, including null input, yields ECONOMIC.
		return ECONOMIC;
	}
}
