package com.torbelor.tismartcab.client.data.datasource.factory;

import com.torbelor.tismartcab.client.data.datasource.DataStoreEnum;
import com.torbelor.tismartcab.client.data.datasource.factory.interfaces.ServiceDataStore;
import com.torbelor.tismartcab.client.data.datasource.rest.ServiceRestDataStore;

/**
 * Factory for ServiceDataStore implementations that needs no context.
 */
public class ServiceDataStoreFactory {

    /*
     * Constructor for serviceDataStorefactory
     */
    public ServiceDataStoreFactory() {

    }

    /*
     * method to get a specified data store
     *
     * @param dataStoreEnum of data to get
     * @return data stores
     */

    public ServiceDataStore create(DataStoreEnum dataStoreEnum) {
        /*
         * Determine and set the data store.
         *
         * Set REST (serviceRestDataStore) based on online platform.
         */
        ServiceDataStore serviceDataStore = null;
        // DB and any other non-REST type return null. A null type throws NullPointerException at
        // the switch.
        switch (dataStoreEnum) {
            case DB:
                break;
            case REST:
                serviceDataStore = new ServiceRestDataStore();
                break;
        }
        return serviceDataStore;
    }
}
