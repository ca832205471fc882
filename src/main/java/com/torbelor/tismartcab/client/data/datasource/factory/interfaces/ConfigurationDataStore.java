/*
 * Declares a single configuration read, returned as ConfigurationResultData and failing through
 * ConfigurationException.
 */
package com.torbelor.tismartcab.client.data.datasource.factory.interfaces;

import com.torbelor.tismartcab.client.data.exception.ConfigurationException;
import com.torbelor.tismartcab.client.data.model.response.configuration.data.ConfigurationResultData;

/**
 * Interfaz ConfigurationDataStore.
 */
public interface ConfigurationDataStore {

    ConfigurationResultData getConfiguration() throws ConfigurationException;
}
