/*
 * Builds the configuration data store for a requested source. Only REST yields an object, a
 * ConfigurationRestDataStore; every other source gives null.
 */
package com.torbelor.tismartcab.client.data.datasource.factory;

import com.torbelor.tismartcab.client.data.datasource.DataStoreEnum;
import com.torbelor.tismartcab.client.data.datasource.factory.interfaces.ConfigurationDataStore;
import com.torbelor.tismartcab.client.data.datasource.rest.ConfigurationRestDataStore;

public class ConfigurationDataStoreFactory {

    public ConfigurationDataStoreFactory() {
    }

    public ConfigurationDataStore create(DataStoreEnum dataStoreType) {
        ConfigurationDataStore configurationDataStore = null;
        // DB, PREFERENCES and ACCOUNT match no case, so the initial null is returned unchanged.
        switch (dataStoreType) {
            case REST:
                configurationDataStore = new ConfigurationRestDataStore();
                break;
        }
        return configurationDataStore;
    }
}
