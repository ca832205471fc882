package com.torbelor.tismartcab.client.data.datasource.factory;

import com.torbelor.tismartcab.client.data.datasource.DataStoreEnum;
import com.torbelor.tismartcab.client.data.datasource.factory.interfaces.ReserveDataStore;
import com.torbelor.tismartcab.client.data.datasource.rest.ReserveRestDataStore;

/**
 * Factory for ReserveDataStore implementations that needs no context.
 */
public class ReserveDataStoreFactory {

    /*
     * Constructor for reserveDataStorefactory
     */
    public ReserveDataStoreFactory() {

    }

    /*
     * method to get a specified data store
     *
     * @param dataStoreEnum
     *            of data to get
     * @return data stores
     */

    public ReserveDataStore create(DataStoreEnum dataStoreEnum) {
        /*
         * Determine and set the data store.
         *
         * Set REST (ReserveRestDataStore) based on online platform.
         */
        ReserveDataStore reserveDataStore = null;
        // DB and any other non-REST type return null. A null type throws NullPointerException at
        // the switch.
        switch (dataStoreEnum) {
            case DB:
                break;
            case REST:
                reserveDataStore = new ReserveRestDataStore();
                break;
        }
        return reserveDataStore;
    }
}
