/*
 * Subclasses GpsService with no added members, giving this app flavor its own GPS service class.
 */
package com.torbelor.companyvipcars.cliente.data.datasource.services;

import com.torbelor.tismartcab.client.data.datasource.services.GpsService;

public class GpsServiceFlavor extends GpsService {
}
