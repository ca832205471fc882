/*
 * Subclasses MqttService with no added members, giving this app flavor its own MQTT service class.
 */
package com.torbelor.companyvipcars.cliente.data.datasource.services;

import com.torbelor.tismartcab.client.data.datasource.services.MqttService;

public class MqttServiceFlavor extends MqttService {
}
