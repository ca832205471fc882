package com.torbelor.tismartcab.client.data.datasource.factory;

import com.torbelor.tismartcab.client.data.datasource.DataStoreEnum;
import com.torbelor.tismartcab.client.data.datasource.factory.interfaces.PlaceDataStore;
import com.torbelor.tismartcab.client.data.datasource.rest.PlaceRestDataStore;

/**
 * Factory for PlaceDataStore implementations that needs no context.
 */
public class PlaceDataStoreFactory {

    /*
     * Constructor for placeDataStorefactory
     */
    public PlaceDataStoreFactory() {
    }

    /*
     * method to get a specified data store
     *
     * @param dataStoreType
     *            of data to get
     * @return PlaceRestDataStore or null
     */

    public PlaceDataStore create(DataStoreEnum dataStoreType) {

        /*
         * Determine and set the data store.
         *
         * Set the REST (PlaceRestDataStore) based on online platform.
         */
        PlaceDataStore placeDataStore = null;
        // Only REST yields a store. Other types return null, and a null type throws
        // NullPointerException.
        switch (dataStoreType) {
            case REST:
                placeDataStore = new PlaceRestDataStore();
                break;
        }
        return placeDataStore;
    }
}
